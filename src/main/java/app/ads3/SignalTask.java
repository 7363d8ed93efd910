package app.ads3;

import android.content.Context;

import com.google.android.gms.internal.ads.cl0;

public final class SignalTask extends AsyncJob {

    private final cl0 client;
    private final String slotId;

    public SignalTask(Context context, String path, String slotId) {

        // The token is built once here; every execute call reuses this same client.
        String generatedToken = o3.t_2.q().y(context, path);

        client = new cl0(generatedToken);

        this.slotId = slotId;
    }

    @Override
    public final void execute() {

        client.p(this.slotId);
    }

}
