/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here), under the name the
 * app uses: the ads runtime, here only its signal token generator. */
package o3;

import android.content.Context;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    private t_2() {
    }

    public static t_2 q() {
        return INSTANCE;
    }

    /** A token for the path, made from the package name. */
    public String y(Context context, String path) {
        return context.getPackageName() + ":" + path;
    }
}
