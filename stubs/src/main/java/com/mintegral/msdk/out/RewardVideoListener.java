/*
 * Stand-in for the Mintegral ad SDK's reward video listener.
 */
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onLoadSuccess(String placementId);

    void onVideoLoadSuccess(String placementId);

    void onVideoLoadFail(String placementId);

    void onShowFail(String placementId);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String RewardInfo, float RewardAmount);

    void onVideoAdClicked(String placementId);

    void onVideoComplete(String placementId);

    void onEndcardShow(String placementId);
}
