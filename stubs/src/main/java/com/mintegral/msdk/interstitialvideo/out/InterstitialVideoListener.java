/*
 * Stand-in for the Mintegral ad SDK's interstitial video listener.
 */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String placementId);

    void onVideoLoadSuccess(String placementId);

    void onVideoLoadFail(String placementId);

    void onShowFail(String placementId);

    void onAdShow();

    void onAdClose(boolean isCompleteView);

    void onVideoAdClicked(String placementId);

    void onVideoComplete(String placementId);

    void onEndcardShow(String placementId);
}
