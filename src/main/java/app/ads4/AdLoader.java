/*
 * Loads an ad either by queuing the load on a background executor or by running it on the calling
 * thread, depending on two switches. An AdLoader instance only reports version text from its
 * VersionInfo.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdLoadRequest;
import com.google.android.gms.internal.ads.FeatureFlags;
import com.google.android.gms.internal.ads.LoadSwitches;

import app.ads5.AdConfig;
import ads.AdType;

import app.ads2.VersionInfo;
import app.ads2.AdLoadCallback;
import app.ads2.AdSettings;

public class AdLoader {
    private final VersionInfo versionInfo;

    public AdLoader(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }


    public static void loadAd(Context context, AdType request, AdConfig config,
                              AdLoadCallback callback){
        // Initializes the flags before either switch is read.
        FeatureFlags.initialize(context);
        // The load goes off-thread only when both LoadSwitches.BACKGROUND and the
        // BACKGROUND_LOADING setting are true. The setting is cast to Boolean and unboxed by &&,
        // so a null or non-Boolean value throws here.
        if(LoadSwitches.BACKGROUND.get() && (Boolean) AdSettings.getInstance().get(FeatureFlags.BACKGROUND_LOADING)) {
            AdExecutors.BACKGROUND.execute(new AdLoadRunnable(context, request, config, callback));
            // Returning here keeps the load from also running on this thread below.
            return;
        }

        new AdLoadRequest(context, request, config == null ? null : config.getData()).load(callback);
    }


    public String getVersion(){
        return  versionInfo.getVersionString();
    }

}
