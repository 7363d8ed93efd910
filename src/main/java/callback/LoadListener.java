/*
 * Exactly two callbacks; the loaded ad arrives untyped as Object, so receivers cast it.
 */
package callback;

import com.google.android.gms.ads.LoadAdError;

/** Told how an ad load ended. */
public interface LoadListener {
    void onFailure(LoadAdError loadError);

    void onSuccess(Object ad);
}
