/*
 * Holds the ad network identifiers as string constants. ScreenADUtils.loadMGAds reads the four
 * Mintegral values: the app id and key to start the Mintegral SDK, and the reward and interstitial
 * ids to build its two video handlers. The Vungle app id and placements used at runtime come in as
 * arguments to LoadVGScreenAD.
 */
package com.lorsavan.unityplugin;

public class AdsId {

    public static final String Admob_AppId = "YOUR_ADMOB_APP_ID";

    public static final String Admob_BannerId = "YOUR_ADMOB_BANNER_ID";

    public static final String Admob_InterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

    public static final String Admob_RewardedId = "YOUR_ADMOB_REWARDED_ID";

    public static final String Admob_PublisherId = "YOUR_ADMOB_PUBLISHER_ID";

    public static final String Chartboost_AppId = "YOUR_CHARTBOOST_APP_ID";
    public static final String Chartboost_SignatureId = "YOUR_CHARTBOOST_SIGNATURE";

    /**
     * Mintegral_AppId and Mintegral_AppKey go together into getMTGConfigurationMap, so they must
     * belong to the same Mintegral app.
     */
    public static final String Mintegral_AppId = "YOUR_MINTEGRAL_APP_ID";
    public static final String Mintegral_AppKey = "YOUR_MINTEGRAL_APP_KEY";

    public static final String Mintegral_InterstitialId = "YOUR_MINTEGRAL_INTERSTITIAL_ID";
    public static final String Mintegral_RewardedId = "YOUR_MINTEGRAL_REWARDED_ID";

    public static final String Vungle_AppId = "YOUR_VUNGLE_APP_ID";

    public static final String Vungle_InterstitialPlacement = "YOUR_VUNGLE_INTERSTITIAL_PLACEMENT";

    public static final String Vungle_RewardedPlacement = "YOUR_VUNGLE_REWARDED_PLACEMENT";

}
