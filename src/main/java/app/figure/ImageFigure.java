/*
 * Holds an optional bitmap and draws it with the figure's own paint.
 */
package app.figure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A bitmap scaled into its bounds; without a bitmap the bounds are filled with the paint colour.
 */
public class ImageFigure extends BaseFigure {
    private Bitmap bitmap;

    public ImageFigure(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // A null source rectangle means the whole bitmap is scaled to fill the bounds,
            // whatever its aspect ratio.
            canvas.drawBitmap(bitmap, null, bounds, paint);
        } else {
            canvas.drawRect(bounds, paint);
        }
    }
}
