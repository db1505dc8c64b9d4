package com.lorsavan.unityplugin;

import android.content.Intent;

/**
 * Receives MyActivity's callbacks once registered with LifeCycleEnventsDispatcher.
 */
public interface LifeCycleListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
