/*
 * Stand-in for the sign-in library's GoogleSignInAccount (not served here): only the static
 * factory that restores an account from its stored JSON, under the name the app uses.
 */
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final JSONObject json;

    private GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    /** Restores an account from its JSON; bad JSON throws JSONException. */
    public static GoogleSignInAccount n(String json) throws JSONException {
        return json == null ? null : new GoogleSignInAccount(new JSONObject(json));
    }

    public String getEmail() {
        return json.optString("email", null);
    }
}
