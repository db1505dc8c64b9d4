/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which the game's host
 * supplies on a device. This plain view renders nothing; it keeps the activity that made it and
 * logs each message sent to the game's scripts, under the tag "Unity", as "object.method(arg)".
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
