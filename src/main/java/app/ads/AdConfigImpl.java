/*
 * Stores one int ad type and returns it boxed as an Integer from getData; the type is 0 until
 * setType is called.
 */
package app.ads;

import app.ads5.AdConfig;

/** Ad settings that hold only the ad type; the type is also the data handed to a loader. */
public class AdConfigImpl implements AdConfig {
    private int type;

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Object getData() {
        return type;
    }
}
