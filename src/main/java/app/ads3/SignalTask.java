/*
 * Runs as an AsyncJob that sends one ping for a slot id through a pinger built from a signal
 * token.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.internal.ads.AdsRuntime;
import com.google.android.gms.internal.ads.SignalPinger;

public final class SignalTask extends AsyncJob {

    private final SignalPinger client;
    private final String slotId;

    public SignalTask(Context context, String path, String slotId) {

        // The token is created once here, so every execute of this task reuses it.
        String generatedToken = AdsRuntime.getInstance().createSignalToken(context, path);

        client = new SignalPinger(generatedToken);

        this.slotId = slotId;
    }

    @Override
    public final void execute() {

        client.ping(this.slotId);
    }

}
