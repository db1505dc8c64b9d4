/*
 * Checks the Play Games sign-in and leaderboard calls that the game makes through UtilsForUnity,
 * using the in-memory sign-in and leaderboard classes. Sign-in is driven by taking the
 * activity-for-result the call starts and feeding a result back with Robolectric. An "account"
 * extra signs that name in, and a result without it counts as cancelled. The base class sets
 * ScreenADUtils.isCNUser true before each test, so tests that need sign-in clear it first.
 */
package com.lorsavan.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.justmegame.tankfire3d.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameCenterUtilsTest extends UnityGameTestBase {
    @Test
    public void loginGameCenterSignsInThroughTheSignInScreen() {
        ScreenADUtils.isCNUser = false;
        UtilsForUnity.LoginGameCenter();

        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9000, signIn.requestCode);
        // The "account" extra makes GoogleSignInApi record "player" as the signed-in account, and
        // GoogleSignInAccount.toString gives that name back below.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("account", "player"));

        assertEquals("player", String.valueOf(GoogleSignIn.getLastSignedInAccount(activity)));
        // Expects the popups view to be the activity's content root, because a View's toString
        // includes its id name, android:id/content.
        assertTrue(logged("Games").get(0).contains("android:id/content"));

        // A second login while an account is already signed in should start no sign-in screen.
        UtilsForUnity.LoginGameCenter();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void loginGameCenterDoesNothingForCnUsers() {
        UtilsForUnity.LoginGameCenter();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cancelledSignInIsLoggedAndSignsNobodyIn() {
        ScreenADUtils.isCNUser = false;
        UtilsForUnity.LoginGameCenter();

        Intent signInScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signInScreen, Activity.RESULT_CANCELED, new Intent());
        // Both cancelled forms are covered: an intent without "account" gives a failed result, and
        // a null intent gives no result at all.
        shadowOf(activity).receiveResult(signInScreen, Activity.RESULT_CANCELED, null);

        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertFalse(logged(".......onActivityResult").isEmpty());
    }

    @Test
    public void postScoreSubmitsOnlyWhenSignedIn() {
        // The score of 50 is posted before sign-in and should be dropped, so the leaderboard
        // intent opened after sign-in carries no "score" extra.
        UtilsForUnity.PostScore(50, "levels");
        signIn();
        UtilsForUnity.ShowLeaderboard("levels");
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.hasExtra("score"));

        // LeaderboardsClient keeps the highest score for each leaderboard, so 120 is the score the
        // intent should report.
        UtilsForUnity.PostScore(120, "levels");
        UtilsForUnity.ShowLeaderboard("levels");
        assertEquals(120, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("score", 0));
    }

    @Test
    public void showLeaderboardStartsTheLeaderboardScreenWhenSignedIn() {
        signIn();
        UtilsForUnity.ShowLeaderboard("levels");

        IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, leaderboard.requestCode);
        assertEquals("levels", leaderboard.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void showLeaderboardExplainsWhenNotSignedIn() {
        UtilsForUnity.ShowLeaderboard("levels");

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.gamehelper_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private void signIn() {
        ScreenADUtils.isCNUser = false;
        UtilsForUnity.LoginGameCenter();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("account", "player"));
    }
}
