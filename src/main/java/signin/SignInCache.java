/*
 * Process-wide cache that reads a stored GoogleSignInAccount from the private SharedPreferences
 * file com.google.android.gms.signin. getInstance creates one instance lazily under a static lock,
 * built from the application context; getDefaultAccount reads a key and then parses the JSON
 * stored under the name derived from that key.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.common.base.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInCache {

    private static SignInCache instance;
    private static final Lock instanceLock = new ReentrantLock();
    /**
     * Guards each prefs read; the two reads in getDefaultAccount take and release it separately.
     */
    private final Lock prefsLock = new ReentrantLock();
    private final SharedPreferences prefs;

    SignInCache(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; once the instance exists, contexts passed later are
     * ignored.
     */
    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();

        try {
            if (instance == null)
                instance = new SignInCache(context.getApplicationContext());
        } finally {
            instanceLock.unlock();
        }

        return instance;
    }

    /**
     * Joins with a colon: googleSignInAccount and key abc give googleSignInAccount:abc.
     */
    private static final String buildKey(String prefix, String suffix) {
        return prefix + ":" + suffix;
    }

    /**
     * Returns null when the default key is absent or empty, when nothing is stored under the
     * derived name, or when the JSON fails to parse.
     */
    public GoogleSignInAccount getDefaultAccount() {
        String key = getString("defaultGoogleSignInAccount");
        boolean isEmpty = TextUtils.isEmpty(key);
        GoogleSignInAccount googleSignInAccount = null;
        if (!isEmpty) {
            String value = getString(buildKey("googleSignInAccount", key));
            if (value != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.fromJson(value);
                } catch (JSONException e) {
                }
            }
        }
        return googleSignInAccount;
    }

    protected final String getString(String key) {
        this.prefsLock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            this.prefsLock.unlock();
        }
    }
}
