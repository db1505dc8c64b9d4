/*
 * Loads and shows interstitial and rewarded video ads from Mintegral and Vungle, choosing the
 * network by the static isCNUser flag. loadMGAds starts Mintegral and creates both of its
 * handlers. LoadVGScreenAD starts Vungle with placements supplied by the caller. The show methods
 * dereference the Mintegral handlers, so loadMGAds must run first. HasRewardAD records which
 * reward source is ready in rewardADType, and ShowRewardAD reads it to pick the network. Results
 * reach Unity only through UtilsForUnity: HideLoaddingDialog, OnWaittingTaskFinished and, after a
 * fully watched reward video, RewardVideoComplete.
 */
package com.lorsavan.unityplugin;

import android.content.Intent;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class ScreenADUtils implements LifeCycleListener {
    private static ScreenADUtils instance = null;

    /**
     * Defaults to true, so only Mintegral is used until something sets it to false; being static,
     * it is read by every call.
     */
    public static boolean isCNUser = true;

    /**
     * Both placement ids stay null until LoadVGScreenAD runs; they are set before Vungle init is
     * posted, so later calls can already read them.
     */
    private String vungleRewardPlacementid = null;
    private String vungleScreenPlacementid = null;
    /**
     * Set only by HasRewardAD: -1 means nothing is ready, 0 means the first-choice source
     * (Mintegral for CN users, otherwise Vungle), and 1 means the Mintegral fallback outside CN.
     * ShowRewardAD treats 2 as "do nothing", but HasRewardAD never sets it.
     */
    private int rewardADType = -1;

    private MTGRewardVideoHandler mMTGRewardVideoHandler = null;

    private MTGInterstitialVideoHandler mMtgInterstitalVideoHandler = null;

    public static ScreenADUtils getInstance() {
        if (instance == null) {
            instance = new ScreenADUtils();
            LifeCycleEnventsDispatcher.getInstance().addListener(instance);
        }

        return instance;
    }

    /**
     * Vungle.init runs on the UI thread. Init errors are dropped without any call back to Unity,
     * and auto-cache notices are ignored.
     */
    public void LoadVGScreenAD(final String appId, String rewardplacementid, String screenplacementid) {
        vungleRewardPlacementid = rewardplacementid;
        vungleScreenPlacementid = screenplacementid;

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Vungle.init(appId, UnityPlayer.currentActivity.getApplicationContext(), new InitCallback() {
                    @Override
                    public void onSuccess() {
                        // Each placement is loaded once here. After that, each show path reloads
                        // its own placement after use.
                        Vungle.loadAd(vungleRewardPlacementid, null);
                        Vungle.loadAd(vungleScreenPlacementid, null);
                    }

                    @Override
                    public void onError(Throwable cause) {
                    }

                    @Override
                    public void onAutoCacheAdAvailable(String placementId) {

                    }
                });
            }
        });
    }

    /**
     * Everything runs on the UI thread, after any earlier posted loadMGAds task, so the Mintegral
     * handlers exist by then. Each branch hides the loading dialog, directly or through an ad
     * callback.
     */
    public void ShowScreenAD() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // CN users get Mintegral only. If it is not ready, a load is started for the next
                // call and the dialog is hidden so the game does not wait.
                if (isCNUser) {
                    if (mMtgInterstitalVideoHandler.isReady()) {
                        mMtgInterstitalVideoHandler.show();
                    } else {
                        mMtgInterstitalVideoHandler.load();
                        UtilsForUnity.HideLoaddingDialog();
                    }
                } else {
                    if (Vungle.canPlayAd(vungleScreenPlacementid)) {
                        // Outside CN, Vungle is tried first; every callback hides the dialog, and
                        // the end of an ad reloads the placement for the next time.
                        Vungle.playAd(vungleScreenPlacementid, new AdConfig(), new PlayAdCallback() {
                            @Override
                            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                                Vungle.loadAd(vungleScreenPlacementid, null);
                                UtilsForUnity.HideLoaddingDialog();
                            }

                            @Override
                            public void onAdStart(String id) {
                                UtilsForUnity.HideLoaddingDialog();
                            }

                            @Override
                            public void onError(String id, Throwable cause) {
                                UtilsForUnity.HideLoaddingDialog();
                            }
                        });
                    } else {
                        // Vungle is not ready, so Mintegral is tried instead, and a Vungle load is
                        // also started so either source may be ready next time.
                        if (mMtgInterstitalVideoHandler.isReady()) {
                            mMtgInterstitalVideoHandler.show();
                        } else {
                            mMtgInterstitalVideoHandler.load();
                        }

                        Vungle.loadAd(vungleScreenPlacementid, null);
                        UtilsForUnity.HideLoaddingDialog();
                    }
                }
            }
        });
    }

    /**
     * Reads rewardADType as the last HasRewardAD call left it, so callers should check HasRewardAD
     * first. Example: outside CN with Vungle not ready but Mintegral ready, HasRewardAD sets 1 and
     * Mintegral shows; with -1, the dialog is hidden and the waiting task ends at once.
     */
    public void ShowRewardAD() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCNUser) {
                    if (rewardADType == 0) {
                        mMTGRewardVideoHandler.show("1");
                    } else {
                        // No reward video is available, so Unity's wait is released without a
                        // reward.
                        UtilsForUnity.HideLoaddingDialog();
                        UtilsForUnity.OnWaittingTaskFinished();
                    }
                } else {
                    if (rewardADType == 0) {
                        Vungle.playAd(vungleRewardPlacementid, new AdConfig(), new PlayAdCallback() {
                            @Override
                            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                                // Only the reward placement's events finish the waiting task. A
                                // completed view grants the reward before the task is finished.
                                if (id.equalsIgnoreCase(vungleRewardPlacementid)) {
                                    if (completed) {
                                        UtilsForUnity.RewardVideoComplete();
                                    }
                                    UtilsForUnity.OnWaittingTaskFinished();
                                }
                                UtilsForUnity.HideLoaddingDialog();

                                // Load the placement again so it can be played next time
                                Vungle.loadAd(vungleRewardPlacementid, null);
                            }

                            @Override
                            public void onAdStart(String id) {
                                UtilsForUnity.HideLoaddingDialog();
                            }

                            @Override
                            public void onError(String id, Throwable cause) {
                                // A play error on the reward placement ends the wait with no
                                // reward.
                                if (id.equalsIgnoreCase(vungleRewardPlacementid)) {
                                    UtilsForUnity.OnWaittingTaskFinished();
                                }
                                UtilsForUnity.HideLoaddingDialog();
                            }
                        });
                    } else if (rewardADType == 1) {
                        mMTGRewardVideoHandler.show("1");
                    } else if (rewardADType != 2) {
                        UtilsForUnity.HideLoaddingDialog();
                        UtilsForUnity.OnWaittingTaskFinished();
                    }
                }

                // Runs right after show or play is called, not when the ad ends. It resets
                // rewardADType, and if nothing is ready it starts a Mintegral reward load.
                HasRewardAD();
            }
        });
    }

    /**
     * Side effects: resets and sets rewardADType. When nothing is ready it starts a Mintegral
     * reward load. Vungle reloads are never started here.
     */
    public boolean HasRewardAD() {
        rewardADType = -1;
        if (isCNUser) {
            if (mMTGRewardVideoHandler.isReady()) {
                rewardADType = 0;
                return true;
            }
        } else {
            // Outside CN, Vungle has priority. With both sources ready the result is 0, so
            // ShowRewardAD plays Vungle.
            if (Vungle.canPlayAd(vungleRewardPlacementid)) {
                rewardADType = 0;
                return true;
            }

            if (mMTGRewardVideoHandler.isReady()) {
                rewardADType = 1;
                return true;
            }
        }

        // Reached only when no source is ready. The load result comes later, so this call still
        // returns false.
        mMTGRewardVideoHandler.load();
        return false;
    }

   /**
    * One UI-thread task starts the SDK, then creates, wires and starts loading each handler, so
    * the handlers are assigned before any show task posted later runs. Nothing calls back to Unity
    * until an ad event arrives.
    */
   public void loadMGAds() {
       UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
               sdk.init(sdk.getMTGConfigurationMap(AdsId.Mintegral_AppId, AdsId.Mintegral_AppKey), UnityPlayer.currentActivity);

               mMTGRewardVideoHandler = new MTGRewardVideoHandler(UnityPlayer.currentActivity, AdsId.Mintegral_RewardedId);
               mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                   @Override
                   public void onLoadSuccess(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onVideoLoadSuccess(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onVideoLoadFail(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   // A failed show ends Unity's wait the same way a closed ad does, but without a
                   // reward.
                   @Override
                   public void onShowFail(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                       UtilsForUnity.OnWaittingTaskFinished();
                   }

                   @Override
                   public void onAdShow() {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onAdClose(boolean isCompleteView, String RewardInfo, float RewardAmount) {
                       // Reward only when the video was watched to the end
                       if (isCompleteView) {
                           UtilsForUnity.RewardVideoComplete();
                       }

                       UtilsForUnity.HideLoaddingDialog();
                       // Each close releases Unity's wait, whether or not the reward was granted.
                       UtilsForUnity.OnWaittingTaskFinished();
                       // Load the next reward video so HasRewardAD can find it ready
                       mMTGRewardVideoHandler.load();
                   }

                   @Override
                   public void onVideoAdClicked(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onVideoComplete(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onEndcardShow(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }
               });
               // First reward load. HasRewardAD returns false for CN users until it finishes.
               mMTGRewardVideoHandler.load();

               mMtgInterstitalVideoHandler = new MTGInterstitialVideoHandler(UnityPlayer.currentActivity, AdsId.Mintegral_InterstitialId);
               mMtgInterstitalVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
                   @Override
                   public void onLoadSuccess(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onVideoLoadSuccess(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onVideoLoadFail(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onShowFail(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onAdShow() {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onAdClose(boolean isCompleteView) {
                       // A closed interstitial only requests the next one; the loading dialog was
                       // already hidden when the ad showed.
                       mMtgInterstitalVideoHandler.load();
                   }

                   @Override
                   public void onVideoAdClicked(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onVideoComplete(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }

                   @Override
                   public void onEndcardShow(String placementId) {
                       UtilsForUnity.HideLoaddingDialog();
                   }
               });
               mMtgInterstitalVideoHandler.load();
           }
       });
   }

    public void LoadGoogleScreenAD(String adId) {
    }

    /**
     * Like the other lifecycle hooks below, this does nothing. Dispatcher registration has no
     * effect on ad behaviour.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
