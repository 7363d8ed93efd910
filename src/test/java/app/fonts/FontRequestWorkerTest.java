package app.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FontRequestWorkerTest {

    @Test
    public void missingProviderFailsAndCachedFontIsServed() {
        List<FontRequestWorker.FontResult> results = new ArrayList<>();
        FontRequest absent = new FontRequest("no.such.provider", "no.such.package", "acumin", Collections.emptyList());
        assertNull(FontRequestWorker.getFont(RuntimeEnvironment.getApplication(), absent, results::add, 0, -1));
        assertEquals(-1, results.get(0).statusCode);

        FontRequest cached = new FontRequest("fonts.provider", "fonts.package", "cached", Collections.emptyList());
        FontRequestWorker.typefaceCache.put(cached.getIdentifier() + "-0", Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, FontRequestWorker.getFont(RuntimeEnvironment.getApplication(), cached, results::add, 0, 500));
        assertSame(Typeface.MONOSPACE, FontRequestWorker.getFontAsync(RuntimeEnvironment.getApplication(), cached, 0, null, results::add));
        assertEquals(0, results.get(2).statusCode);
    }
}
