/*
 * Stand-in for the sign-in library's GoogleSignInAccount (not served here): only the static
 * factory that restores an account from its stored JSON.
 */
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }

    /** Restores an account from its JSON; bad JSON throws JSONException. */
    public static GoogleSignInAccount fromJson(String json) throws JSONException {
        if (json == null) {
            return null;
        }
        new JSONObject(json);
        return new GoogleSignInAccount();
    }
}
