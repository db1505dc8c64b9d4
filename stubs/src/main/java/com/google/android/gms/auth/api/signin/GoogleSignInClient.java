/*
 * Stand-in for Google sign-in's client. Silent sign-in gives the signed-in account, or fails with
 * SIGN_IN_REQUIRED while there is none; the sign-in intent starts the (absent) sign-in screen.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.signedInAccount == null) {
            return new Task<>(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_REQUIRED));
        }
        return new Task<>(GoogleSignIn.signedInAccount, null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
