package app.ads4;

import android.content.Context;

import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.ie0;
import com.google.android.gms.internal.ads.lk0;
import com.google.android.gms.internal.ads.xz;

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
        hy.c(context);
        if((Boolean) xz.h.e() && (Boolean) AdSettings.getInstance().get(hy.q8)) {
            lk0.b.execute(new AdLoadRunnable(context, request, config, callback));
            return;
        }

        new ie0(context, request, config == null ? null : config.getData()).b(callback);
    }


    public String getVersion(){
        return  versionInfo.getVersionString();
    }

}
