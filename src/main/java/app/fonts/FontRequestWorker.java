/*
 * Fetches fonts through FontsContractCompat and turns them into Typefaces, using a shared cache
 * keyed by request identifier and style. fetchFont does the provider query and fills the cache.
 * getFontAsync runs fetchFont on an executor and merges concurrent requests for the same key, so
 * one fetch answers every waiting callback. getFont fetches either on the calling thread or
 * through the default executor with a timeout. Success and failure both travel as FontResult,
 * which pairs a typeface with a status code.
 */
package app.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.Columns;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.util.Consumer;

class FontRequestWorker {
    /**
     * Shared by all three entry points; it holds at most 16 typefaces, and the least recently used
     * ones are evicted first.
     */
    static final LruCache<String, Typeface> typefaceCache =
            new LruCache<>(16);

    /**
     * Pool used by getFontAsync when no executor is given, and always used by getFont's timed
     * path; it runs at background thread priority.
     */
    private static final ExecutorService defaultExecutor =
            FontExecutors.createBackgroundExecutor(
                    "fonts-androidx", Process.THREAD_PRIORITY_BACKGROUND, 10000);

    /**
     * Guards pendingReplies only; typefaceCache is read and written outside this lock.
     */
    static final Object lock = new Object();

    /**
     * Maps a cache key to the callbacks waiting on an in-flight async fetch. A key is present only
     * while its fetch is pending, and the whole list is removed before any of its callbacks run.
     */
    static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>>
            pendingReplies = new SimpleArrayMap<>();

    /**
     * For example, identifier abc with style 1 gives abc-1, so the same request in different
     * styles is cached separately.
     */
    private static String createCacheKey(FontRequest request, int fontStyle) {
        return request.getIdentifier() + "-" + fontStyle;
    }

    @SuppressLint("WrongConstant")
    private static int resultCode(FontFamilyResult result) {
        // Wrong certificates give their own fail reason; any other status that is not OK gives a
        // font load error.
        return switch (result.getStatusCode()) {
            case FontFamilyResult.STATUS_OK -> {
                FontInfo[] fonts = result.getFonts();

                // A successful query that returns no fonts counts as not found, not as OK.
                if (fonts == null || fonts.length == 0) {
                    yield FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
                }

                int resultCode = Columns.RESULT_CODE_OK;

                // Only the first font with a non-OK code decides the result: negative codes become
                // FAIL_REASON_FONT_LOAD_ERROR and positive ones pass through. For example,
                // per-font codes OK, 3, -1 give 3.
                for (FontInfo font : fonts) {
                    if (font.getResultCode() != Columns.RESULT_CODE_OK) {
                        int fontResult = font.getResultCode();
                        resultCode = fontResult < 0
                                ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR
                                : fontResult;
                        break;
                    }
                }

                yield resultCode;
            }
            case FontFamilyResult.STATUS_WRONG_CERTIFICATES -> FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
            default -> FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        };
    }

    /**
     * The caller supplies cacheKey, which must come from createCacheKey for the same request and
     * style. The provider query blocks the thread that calls this method.
     */
    static FontResult fetchFont(String cacheKey, final Context context,
                                final FontRequest request, int style) {
        // Check if we have a typeface cached
        Typeface cachedTypeface = typefaceCache.get(cacheKey);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        }

        FontFamilyResult providerFonts;
        try {
            // The null cancellation signal means this query cannot be cancelled once it starts.
            providerFonts = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing provider package is returned as a status code instead of being thrown.
            return new FontResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }

        @SuppressLint("WrongConstant") int resultCode = resultCode(providerFonts);

        if (resultCode != FontRequestCallback.RESULT_OK) {
            return new FontResult(resultCode);
        }

        FontInfo[] fonts = providerFonts.getFonts();
        Typeface typeface = TypefaceCompat.createFromFontInfo(context,
                null, fonts, style);

        // Only a non-null typeface is cached, so a failed request queries the provider again next
        // time.
        if (typeface != null) {
            typefaceCache.put(cacheKey, typeface);
            return new FontResult(typeface);
        } else {
            return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * Returns the typeface only on a cache hit, and then the callback has already fired on this
     * thread. Otherwise it returns null and the callback fires later from the executor.
     */
    static Typeface getFontAsync(final Context context,
                                 final FontRequest request, int style, Executor executor,
                                 final FontCallback callback) {
        final String cacheKey = createCacheKey(request, style);

        // Check if we have a typeface cached
        Typeface cachedTypeface = typefaceCache.get(cacheKey);
        if (cachedTypeface != null) {
            callback.onTypefaceRetrieved(new FontResult(cachedTypeface));
            return cachedTypeface;
        }

        Consumer<FontResult> reply = new Consumer<>() {
            @Override public void accept(FontResult r) {
                callback.onTypefaceRetrieved(r);
            }
        };

        // If a fetch for this key is already pending, the callback joins that fetch's waiter list.
        // Only the first caller creates the list and goes on to start a fetch, so concurrent
        // identical requests make a single provider query.
        synchronized (lock) {
            ArrayList<Consumer<FontResult>> pendingReply = pendingReplies.get(cacheKey);

            if (pendingReply != null) {
                pendingReply.add(reply);
                return null;
            }

            pendingReply = new ArrayList<>();
            pendingReply.add(reply);
            pendingReplies.put(cacheKey, pendingReply);
        }

        Callable<FontResult> fontFetcher = new Callable<>() {
            @Override public FontResult call() {
                return fetchFont(cacheKey, context, request, style);
            }
        };

        // Removes the waiter list under the lock, then calls each waiter after releasing it. A
        // request that arrives after the removal therefore starts a fresh fetch instead of joining
        // a list that has already been answered.
        Consumer<FontResult> localReplyHandler = new Consumer<>() {
            @Override public void accept(FontResult fontResult) {
                ArrayList<Consumer<FontResult>> reply;
                synchronized (lock) {
                    reply = pendingReplies.get(cacheKey);

                    if (reply == null) {
                        return; // Request has lost its interest.
                    }

                    pendingReplies.remove(cacheKey);
                }

                for (int i = 0; i < reply.size(); ++i) {
                    reply.get(i).accept(fontResult);
                }
            }
        };

        FontExecutors.executeAsync( // Dispatch the execution to the provided executor or default.
                (executor == null) ? defaultExecutor : executor,
                fontFetcher, // Method to fetch the font
                localReplyHandler // Delivers the result to all waiting callbacks.
        );

        // Since the font retrival is called with Executor, we should return null immediately.
        return null;
    }

    /**
     * Calls the callback and returns the typeface, or null on failure. A timeout of -1 fetches on
     * the calling thread. Any other value passes the fetch and the timeout to
     * FontExecutors.executeBlocking on defaultExecutor. Unlike getFontAsync, this path never joins
     * pendingReplies.
     */
    static Typeface getFont(final Context context,
                            final FontRequest request, final FontCallback callback, int style,
                            int timeoutInMillis) {
        final String cacheKey = createCacheKey(request, style);

        // Check if we have a typeface cached
        Typeface cachedTypeface = typefaceCache.get(cacheKey);
        if (cachedTypeface != null) {
            callback.onTypefaceRetrieved(new FontResult(cachedTypeface));
            return cachedTypeface;
        }

        if (timeoutInMillis == -1) {
            FontResult fontResult = fetchFont(cacheKey, context, request, style);
            callback.onTypefaceRetrieved(fontResult);
            return fontResult.typeface;
        }

        Callable<FontResult> fontFetchRunnable = new Callable<>() {
            @Override
            public FontResult call() {
                return fetchFont(cacheKey, context, request, style);
            }
        };

        // Finally create the font
        try {
            FontResult fontResult =
                    FontExecutors.executeBlocking(
                            defaultExecutor,
                            fontFetchRunnable,
                            timeoutInMillis
                    );
            callback.onTypefaceRetrieved(fontResult);
            return fontResult.typeface;
        } catch (InterruptedException e) {
            callback.onTypefaceRetrieved(new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR));
            return null;
        }
    }

    /**
     * Holds either a typeface with RESULT_OK or a failure code with a null typeface; the two
     * constructors keep that pairing.
     */
    static final class FontResult {
        final Typeface typeface;
        final int statusCode;

        FontResult(int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }

        @SuppressLint("WrongConstant")
        boolean isSuccess() {
            return statusCode == FontRequestCallback.RESULT_OK;
        }

        @SuppressLint("WrongConstant")
        FontResult(Typeface typeface) {
            this.typeface = typeface;
            statusCode = FontRequestCallback.RESULT_OK;
        }
    }
}
