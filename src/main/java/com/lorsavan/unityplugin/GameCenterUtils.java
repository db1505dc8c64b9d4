/*
 * Signs the player into Google Play Games and submits scores to leaderboards or shows them for the
 * Unity activity. A lazily created singleton registers itself with LifeCycleEnventsDispatcher, so
 * onActivityResult receives the result of the interactive sign-in screen it starts.
 * loginGameCenter first tries a silent sign-in and opens the sign-in screen only when the error
 * says sign-in is required. Each successful path ends by pointing Games popups at the activity's
 * content view. PostScore and ShowLeaderboard look up the cached account on every call instead of
 * keeping one, so either sign-in path makes them work.
 */
package com.lorsavan.unityplugin;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.justmegame.tankfire3d.R;
import com.unity3d.player.UnityPlayer;

public class GameCenterUtils implements LifeCycleListener {
    private static GameCenterUtils instance = null;

    /**
     * The dispatcher registration happens only when the instance is created, so the singleton is
     * added as a listener once.
     */
    public static GameCenterUtils getInstance() {
        if (instance == null) {
            instance = new GameCenterUtils();
            LifeCycleEnventsDispatcher.getInstance().addListener(instance);
        }

        return instance;
    }

    /**
     * Only RC_SIGN_IN is acted on in onActivityResult; the leaderboard screen's result comes back
     * with RC_LEADERBOARD_UI and is ignored.
     */
    private final int RC_SIGN_IN = 9000;
    private final int RC_LEADERBOARD_UI = 9001;

    private GoogleSignInClient mGoogleSignInClient;

    private GameCenterUtils() {
        // Plain games sign-in with no extra scopes; the client is built once, from the activity
        // that is current when getInstance first runs.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.
                Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).
                build();
        mGoogleSignInClient = GoogleSignIn.getClient(UnityPlayer.currentActivity, signInOptions);
    }

    /**
     * Uses the account that Google Sign-In caches on the device, so an earlier session counts as
     * signed in without a network call.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity) != null;
    }

    public void loginGameCenter() {
        if (!isSignedIn()) {
            // Silent sign-in needs no UI when the player has already consented. Binding the
            // listener to the activity runs it on the main thread.
            mGoogleSignInClient.silentSignIn().addOnCompleteListener(UnityPlayer.currentActivity,
                    new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                // The signed in account is stored in the task's result.
                                GoogleSignInAccount signedInAccount = task.getResult();

                                // Gives Games a view over which it draws its popups for this
                                // account.
                                Games.getGamesClient(UnityPlayer.currentActivity, signedInAccount)
                                        .setViewForPopups(UnityPlayer.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content));

                            } else {
                                // Player will need to sign-in explicitly via UI.
                                ApiException apiException = (ApiException) task.getException();
                                // A null exception, or any status other than SIGN_IN_REQUIRED,
                                // shows no UI; only a non-null exception is logged.
                                if (null != apiException && apiException.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_REQUIRED) {
                                    // The result comes back with RC_SIGN_IN through
                                    // onActivityResult below.
                                    UnityPlayer.currentActivity.startActivityForResult(
                                            mGoogleSignInClient.getSignInIntent(),
                                            RC_SIGN_IN);
                                } else {
                                    if (null != apiException) {
                                        Log.e(".......loginGameCenter", apiException.toString());
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fire and forget: nothing is reported when the player is not signed in or the submit fails.
     */
    public void PostScore(int score, String leaderboardId) {
        if (isSignedIn()) {
            // submitScore takes a long, so the int score widens without loss.
            Games.getLeaderboardsClient(UnityPlayer.currentActivity, GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity))
                    .submitScore(leaderboardId, score);
        }
    }

    public void ShowLeaderboard(String leaderboardId) {
        if (isSignedIn()) {
            // Only success is listened for; if the leaderboard intent cannot be obtained, nothing
            // is shown and nothing is logged.
            Games.getLeaderboardsClient(UnityPlayer.currentActivity, GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity)).
                    getLeaderboardIntent(leaderboardId).
                    addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            UnityPlayer.currentActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                    });
        } else {
            // When the player is not signed in, this shows a tip and does not start sign-in.
            showTipsDialog(R.string.gamehelper_not_available);
        }
    }

    /**
     * A modal dialog with the system alert title and an OK button that only dismisses it.
     */
    private void showTipsDialog(int resId) {
        new AlertDialog.Builder(UnityPlayer.currentActivity).
                setTitle(android.R.string.dialog_alert_title).
                setMessage(resId).
                setPositiveButton(android.R.string.ok, null).
                show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // This result arrives through MyActivity and the dispatcher. A failure, including the
            // player cancelling or closing the screen without a result, is only logged. Calling
            // loginGameCenter again retries.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result and a failed result take the same logging branch; String.valueOf turns
            // a null result into the text "null" instead of throwing.
            if (null != result && result.isSuccess()) {
                GoogleSignInAccount signedInAccount = result.getSignInAccount();

                // The popup view is set only when the successful result actually carries an
                // account.
                if (null != signedInAccount) {
                    Games.getGamesClient(UnityPlayer.currentActivity, signedInAccount)
                            .setViewForPopups(UnityPlayer.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content));

                }
            } else {
                Log.e(".......onActivityResult", String.valueOf(result));
            }
        }
    }

    /**
     * The remaining lifecycle hooks are empty; this class reacts to activity results only.
     */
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
