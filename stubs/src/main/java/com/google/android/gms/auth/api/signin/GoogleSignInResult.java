/*
 * Stand-in for Google sign-in's result: the signed-in account, or none when sign-in failed.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    @Override
    public String toString() {
        return isSuccess() ? "Signed in: " + account : "Sign-in failed or cancelled";
    }
}
