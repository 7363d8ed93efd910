/*
 * Robolectric test for the font request worker. A request to an unknown provider must report
 * status -1 and return null. A registered provider whose package signature matches the request's
 * certificate serves a font that the async call then returns from cache. The provider answers
 * every query with one fixed row and serves a font file copied from assets into the cache
 * directory.
 */
package app.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontRequestWorkerTest {

    /** A font provider that serves the app's font file at weight 700. */
    public static class BoldFontProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with file id 1, weight 700, not italic and result code 0. The query
            // arguments are ignored, so every request gets this font.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "file_id", "font_ttc_index", "font_weight", "font_italic", "result_code"});
            cursor.addRow(new Object[] {1, 1, 0, 700, 0, 0});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the copied file read-only for any uri. The file exists only after the test
            // copies it from assets, so opening it before that throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "acumin.ttf"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void missingProviderFailsAndAGoodFontIsFetchedThenServedFromTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<FontRequestWorker.FontResult> results = new ArrayList<>();
        FontRequest absent = new FontRequest("no.such.provider", "no.such.package", "acumin", Collections.emptyList());
        // The callback gets a single result with status -1, and no typeface is returned.
        assertNull(FontRequestWorker.getFont(app, absent, results::add, 0, -1));
        assertEquals(-1, results.get(0).statusCode);

        try (InputStream in = app.getAssets().open("fonts/acumin.ttf")) {
            Files.copy(in, new File(app.getCacheDir(), "acumin.ttf").toPath());
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = "fonts.provider";
        info.packageName = app.getPackageName();
        info.name = BoldFontProvider.class.getName();
        // Creating the provider with this info and registering it with the package manager lets
        // the worker resolve the fonts.provider authority.
        Robolectric.buildContentProvider(BoldFontProvider.class).create(info);
        Shadows.shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // The package's signature uses the same bytes the request lists as its certificate, so the
        // two can match.
        byte[] certificate = {1, 2, 3};
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};
        FontRequest bold = new FontRequest("fonts.provider", app.getPackageName(), "acumin bold",
                Collections.singletonList(Collections.singletonList(certificate)));

        // The request asks for bold at weight 500, but the typeface takes weight 700 from the
        // provider's row.
        Typeface typeface = FontRequestWorker.getFont(app, bold, results::add, Typeface.BOLD, 500);
        assertEquals(0, results.get(1).statusCode);
        assertEquals(700, typeface.getWeight());
        // The async call must return the very typeface fetched above and report status 0 as the
        // third result.
        assertSame(typeface, FontRequestWorker.getFontAsync(app, bold, Typeface.BOLD, null, results::add));
        assertEquals(0, results.get(2).statusCode);
    }
}
