/*
 * Forwards the Unity activity's lifecycle callbacks and activity results to
 * LifeCycleEnventsDispatcher, so plugin singletons such as GameCenterUtils and ScreenADUtils can
 * react to them. Start-side events are forwarded after the superclass call and stop-side events
 * before it. Listeners therefore see the activity already started on the way up and still running
 * on the way down.
 */
package com.lorsavan.unityplugin;

import android.content.Intent;
import android.os.Bundle;

import com.justmegame.tankfire3d.UnityPlayerActivity;

public class MyActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the only route by which the Games sign-in result reaches GameCenterUtils.
        LifeCycleEnventsDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifeCycleEnventsDispatcher.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifeCycleEnventsDispatcher.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        LifeCycleEnventsDispatcher.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        LifeCycleEnventsDispatcher.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LifeCycleEnventsDispatcher.getInstance().onDestroy();
        super.onDestroy();
    }
}
