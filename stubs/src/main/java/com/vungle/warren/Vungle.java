/*
 * Stand-in for the Vungle ad SDK. init succeeds when there is a connected network, else it fails;
 * once it has succeeded, loadAd makes a placement ready. playAd plays a ready placement to its end
 * (logged under the tag "Vungle"; a completed view, no click) and leaves it not ready; playing a
 * placement that is not ready is an error.
 */
package com.vungle.warren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Set<String> readyPlacements = new HashSet<>();
    private static boolean initialized;

    public static void init(String appId, Context context, InitCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        initialized = network != null && network.isConnected();
        if (initialized) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalStateException("No network"));
        }
    }

    /** The project passes no load callback. */
    public static void loadAd(String placementId, Object callback) {
        if (initialized) {
            readyPlacements.add(placementId);
        }
    }

    public static boolean canPlayAd(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!readyPlacements.remove(placementId)) {
            callback.onError(placementId, new IllegalStateException("Placement not ready: " + placementId));
            return;
        }
        Log.i("Vungle", "Playing " + placementId);
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
