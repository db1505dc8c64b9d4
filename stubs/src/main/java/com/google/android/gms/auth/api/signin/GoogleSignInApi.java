/*
 * Stand-in for Google sign-in's result reader. The sign-in screen's result intent names the
 * account in its "account" extra; reading it signs that account in. No account in it (the
 * player cancelled) is a failed result, and no intent at all gives no result (null).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String name = data.getStringExtra("account");
        if (name == null) {
            return new GoogleSignInResult(null);
        }
        GoogleSignIn.signedInAccount = new GoogleSignInAccount(name);
        return new GoogleSignInResult(GoogleSignIn.signedInAccount);
    }
}
