/*
 * Abstract image asset with a drawable, a URI and a scale. Width and height return -1 unless a
 * subclass overrides them.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

@Deprecated
public abstract class NativeImage {

    public abstract Drawable getDrawable();

    public abstract Uri getUri();

    public abstract double getScale();

    public int getWidth() {
        return -1;
    }

    public int getHeight() {
        return -1;
    }
}
