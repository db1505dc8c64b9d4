/*
 * Checks how UtilsForUnity picks and plays interstitial and reward ads for CN and non-CN users,
 * and what it tells the game. Plays are seen through the "Mintegral" and "Vungle" log tags. Game
 * messages are read through messagesDuring, which keeps only the messages sent during one call.
 * Going offline before InitAD is expected to keep ads from loading.
 */
package com.lorsavan.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vungle.warren.Vungle;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScreenADUtilsTest extends UnityGameTestBase {
    /**
     * Messages in the form messagesToGame returns them. Every show call is expected to send HIDE,
     * and a finished reward must send REWARD_DONE before WAIT_DONE.
     */
    private static final String REWARD_DONE = "JustMeCrossPlatform.RewardVideoComplete(RewardVideoComplete)";
    private static final String HIDE = "JustMeCrossPlatform.HideLoaddingDialog(HideLoaddingDialog)";
    private static final String WAIT_DONE = "JustMeCrossPlatform.OnWaittingTaskFinished(OnWaittingTaskFinished)";

    @Test
    public void cnInitADLoadsTheMintegralInterstitialAgainAfterEachShow() {
        UtilsForUnity.InitAD();

        UtilsForUnity.ShowScreenAD();
        UtilsForUnity.ShowScreenAD();

        // Two plays after a single InitAD show that each show loads the next interstitial.
        assertEquals(Arrays.asList("Playing " + AdsId.Mintegral_InterstitialId, "Playing " + AdsId.Mintegral_InterstitialId),
                logged("Mintegral"));
    }

    @Test
    public void cnRewardADPlaysAndRewardsTheGame() {
        UtilsForUnity.InitAD();

        assertTrue(UtilsForUnity.HasRewardAD());
        List<String> sent = messagesDuring(UtilsForUnity::ShowRewardAD);

        assertEquals(Collections.singletonList("Playing " + AdsId.Mintegral_RewardedId), logged("Mintegral"));
        assertRewardedThenWaitEnded(sent);
        assertTrue(UtilsForUnity.HasRewardAD());
    }

    @Test
    public void cnWithNothingReadyStartsALoadAndOnlyEndsTheWait() {
        setOnline(false);
        UtilsForUnity.InitAD();

        assertTrue(messagesDuring(UtilsForUnity::ShowScreenAD).contains(HIDE));
        assertFalse(UtilsForUnity.HasRewardAD());
        assertOnlyWaitEnded(messagesDuring(UtilsForUnity::ShowRewardAD));

        assertTrue(logged("Mintegral").isEmpty());
        setOnline(true);
        // Right after going online, the first HasRewardAD call is expected to find nothing and
        // start a load, which the second call then finds ready.
        assertFalse(UtilsForUnity.HasRewardAD());
        assertTrue(UtilsForUnity.HasRewardAD());
    }

    @Test
    public void loadVGScreenADLoadsBothPlacements() {
        // Both placement ids should be loaded and playable after one call.
        UtilsForUnity.LoadVGScreenAD("app", "reward", "screen");

        assertTrue(Vungle.canPlayAd("reward"));
        assertTrue(Vungle.canPlayAd("screen"));
    }

    @Test
    public void nonCnInitADPlaysTheVungleScreenPlacementAndLoadsItAgain() {
        ScreenADUtils.isCNUser = false;
        UtilsForUnity.InitAD();

        UtilsForUnity.ShowScreenAD();
        UtilsForUnity.ShowScreenAD();

        // InitAD is expected to use these placement names as they stand, with the default one for
        // the interstitial.
        assertEquals(Arrays.asList("Playing YOUR_DEFAULT_PLACEMENT_ID", "Playing YOUR_DEFAULT_PLACEMENT_ID"), logged("Vungle"));
        assertTrue(logged("Mintegral").isEmpty());
    }

    @Test
    public void nonCnFallsBackToMintegralWhenVungleCannotPlay() {
        ScreenADUtils.isCNUser = false;
        setOnline(false);
        // Offline during InitAD, Vungle loads nothing; once back online, the Mintegral fallback
        // can load when it is first asked for.
        UtilsForUnity.InitAD();
        setOnline(true);

        // Each first call finds nothing ready and loads the Mintegral ad; the next one uses it.
        UtilsForUnity.ShowScreenAD();
        UtilsForUnity.ShowScreenAD();
        assertFalse(UtilsForUnity.HasRewardAD());
        assertTrue(UtilsForUnity.HasRewardAD());
        List<String> sent = messagesDuring(UtilsForUnity::ShowRewardAD);

        // Vungle never played, because nothing was loaded for it while offline.
        assertTrue(logged("Vungle").isEmpty());
        assertEquals(Arrays.asList("Playing " + AdsId.Mintegral_InterstitialId, "Playing " + AdsId.Mintegral_RewardedId),
                logged("Mintegral"));
        assertRewardedThenWaitEnded(sent);
    }

    @Test
    public void nonCnRewardPrefersVungleAndOnlyTheRewardPlacementRewards() {
        ScreenADUtils.isCNUser = false;
        UtilsForUnity.InitAD();

        assertTrue(UtilsForUnity.HasRewardAD());
        assertRewardedThenWaitEnded(messagesDuring(UtilsForUnity::ShowRewardAD));
        assertEquals(Collections.singletonList("Playing YOUR_REWARD_PLACEMENT_ID"), logged("Vungle"));

        List<String> sent = messagesDuring(UtilsForUnity::ShowScreenAD);
        // Only the reward placement rewards: the interstitial sends neither REWARD_DONE nor
        // WAIT_DONE.
        assertFalse(sent.contains(REWARD_DONE));
        assertFalse(sent.contains(WAIT_DONE));
        assertTrue(logged("Mintegral").isEmpty());
    }

    @Test
    public void nonCnWithNothingReadyHasNoRewardAndOnlyEndsTheWait() {
        setOnline(false);
        ScreenADUtils.isCNUser = false;
        // With isCNUser false and no network, neither ad network should play anything.
        UtilsForUnity.InitAD();

        assertTrue(messagesDuring(UtilsForUnity::ShowScreenAD).contains(HIDE));
        assertFalse(UtilsForUnity.HasRewardAD());
        assertOnlyWaitEnded(messagesDuring(UtilsForUnity::ShowRewardAD));

        assertTrue(logged("Mintegral").isEmpty());
        assertTrue(logged("Vungle").isEmpty());
    }

    /**
     * Works because the log only grows during a test, so the sublist past the earlier size is
     * exactly what this call sent.
     */
    private static List<String> messagesDuring(Runnable call) {
        int before = messagesToGame().size();
        call.run();
        List<String> messages = messagesToGame();
        return messages.subList(before, messages.size());
    }

    private static void assertRewardedThenWaitEnded(List<String> sent) {
        assertTrue(sent.contains(HIDE));
        assertTrue(sent.contains(REWARD_DONE));
        // indexOf returns -1 when WAIT_DONE is missing, so this check also fails when the wait
        // never ends.
        assertTrue(sent.indexOf(REWARD_DONE) < sent.indexOf(WAIT_DONE));
    }

    private static void assertOnlyWaitEnded(List<String> sent) {
        assertTrue(sent.contains(HIDE));
        assertTrue(sent.contains(WAIT_DONE));
        assertFalse(sent.contains(REWARD_DONE));
    }
}
