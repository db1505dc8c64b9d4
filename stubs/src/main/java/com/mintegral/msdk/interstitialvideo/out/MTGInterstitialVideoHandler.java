/*
 * Stand-in for the Mintegral ad SDK's interstitial video, for one unit id. load makes the ad ready
 * when there is a connected network, else the load fails. show plays a ready ad to its end (logged
 * under the tag "Mintegral") and leaves it not ready; show with none ready fails.
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class MTGInterstitialVideoHandler {
    private final Context context;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onVideoLoadFail(unitId);
            return;
        }
        ready = true;
        listener.onLoadSuccess(unitId);
        listener.onVideoLoadSuccess(unitId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(unitId);
            return;
        }
        ready = false;
        Log.i("Mintegral", "Playing " + unitId);
        listener.onAdShow();
        listener.onVideoComplete(unitId);
        listener.onAdClose(true);
    }
}
