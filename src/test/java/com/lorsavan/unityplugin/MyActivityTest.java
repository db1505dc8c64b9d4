/*
 * Checks that MyActivity puts a Unity player on screen as the current activity and forwards its
 * lifecycle callbacks and results to LifeCycleEnventsDispatcher's listeners. The second test
 * records each forwarded call as a string, so one comparison checks both the calls and their
 * order.
 */
package com.lorsavan.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyActivityTest extends UnityGameTestBase {
    @Test
    public void startShowsTheUnityPlayerOnMyActivity() {
        // UnityPlayer.currentActivity is expected to be the activity the base class started.
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void lifecycleAndResultsReachEveryRegisteredListener() {
        final List<String> calls = new ArrayList<>();
        LifeCycleListener recorder = new LifeCycleListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result " + requestCode + " " + resultCode + " " + data.getAction());
            }

            public void onStart() {
                calls.add("start");
            }

            public void onResume() {
                calls.add("resume");
            }

            public void onPause() {
                calls.add("pause");
            }

            public void onStop() {
                calls.add("stop");
            }

            public void onDestroy() {
                calls.add("destroy");
            }
        };
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).create();
        // Registered after create(), so the recorder's list begins with the start call that
        // follows.
        LifeCycleEnventsDispatcher.getInstance().addListener(recorder);

        controller.start().resume();
        shadowOf(controller.get()).callOnActivityResult(7, Activity.RESULT_OK, new Intent("done"));
        controller.pause().stop().destroy();

        // -1 is Activity.RESULT_OK and "done" is the intent's action, so the result entry reads
        // "result 7 -1 done" and must fall between resume and pause.
        assertEquals(Arrays.asList("start", "resume", "result 7 -1 done", "pause", "stop", "destroy"), calls);
    }
}
