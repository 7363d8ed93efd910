package app.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.util.Consumer;

class FontRequestWorker {
    static final LruCache<String, Typeface> typefaceCache =
            new LruCache<>(16);

    private static final ExecutorService defaultExecutor =
            FontExecutors.createBackgroundExecutor(
                    "fonts-androidx", 10, 10000);

    static final Object lock = new Object();

    static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>>
            pendingReplies = new SimpleArrayMap<>();

    private static String createCacheKey(FontRequest request, int fontStyle) {
        return request.getIdentifier() + "-" + fontStyle;
    }

    @SuppressLint("WrongConstant")
    private static int resultCode(FontFamilyResult result) {
        // Status 1 gives -2; any other non-zero status gives -3.
        return switch (result.getStatusCode()) {
            case 0 -> {
                FontInfo[] fonts = result.getFonts();

                if (fonts == null || fonts.length == 0) {
                    yield 1;
                }

                int resultCode = 0;

                for (FontInfo font : fonts) {
                    if (font.getResultCode() != 0) {
                        int fontResult = font.getResultCode();
                        resultCode = fontResult < 0
                                ? -3
                                : fontResult;
                        break;
                    }
                }

                yield resultCode;
            }
            case 1 -> -2;
            default -> -3;
        };
    }

    static FontResult fetchFont(String CACHE_KEY, final Context context,
                                final FontRequest request, int style) {
        // Check if we have a typeface cached
        Typeface cachedTypeface = typefaceCache.get(CACHE_KEY);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        }

        FontFamilyResult providerFonts;
        try {
            providerFonts = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }

        @SuppressLint("WrongConstant") int resultCode = resultCode(providerFonts);

        if (resultCode != 0) {
            return new FontResult(resultCode);
        }

        FontInfo[] fonts = providerFonts.getFonts();
        Typeface typeface = TypefaceCompat.createFromFontInfo(context,
                null, fonts, style);

        if (typeface != null) {
            typefaceCache.put(CACHE_KEY, typeface);
            return new FontResult(typeface);
        } else {
            return new FontResult(-3);
        }
    }

    static Typeface getFontAsync(final Context context,
                                 final FontRequest request, int style, Executor executor,
                                 final FontCallback callback) {
        final String CACHE_KEY = createCacheKey(request, style);

        // Check if we have a typeface cached
        Typeface cachedTypeface = typefaceCache.get(CACHE_KEY);
        if (cachedTypeface != null) {
            callback.onTypefaceRetrieved(new FontResult(cachedTypeface));
            return cachedTypeface;
        }

        Consumer<FontResult> reply = new Consumer<>() {
            @Override public void accept(FontResult r) {
                callback.onTypefaceRetrieved(r);
            }
        };

        synchronized (lock) {
            ArrayList<Consumer<FontResult>> pendingReply = pendingReplies.get(CACHE_KEY);

            if (pendingReply != null) {
                pendingReply.add(reply);
                return null;
            }

            pendingReply = new ArrayList<>();
            pendingReply.add(reply);
            pendingReplies.put(CACHE_KEY, pendingReply);
        }

        Callable<FontResult> fontFetcher = new Callable<>() {
            @Override public FontResult call() {
                return fetchFont(CACHE_KEY, context, request, style);
            }
        };

        Consumer<FontResult> localReplyHandler = new Consumer<>() {
            @Override public void accept(FontResult fontResult) {
                ArrayList<Consumer<FontResult>> reply;
                synchronized (lock) {
                    reply = pendingReplies.get(CACHE_KEY);

                    if (reply == null) {
                        return; // Request has lost its interest.
                    }

                    pendingReplies.remove(CACHE_KEY);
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

    static Typeface getFont(final Context context,
                            final FontRequest request, final FontCallback callback, int style,
                            int timeoutInMillis) {
        final String CACHE_KEY = createCacheKey(request, style);

        // Check if we have a typeface cached
        Typeface cachedTypeface = typefaceCache.get(CACHE_KEY);
        if (cachedTypeface != null) {
            callback.onTypefaceRetrieved(new FontResult(cachedTypeface));
            return cachedTypeface;
        }

        if (timeoutInMillis == -1) {
            FontResult fontResult = fetchFont(CACHE_KEY, context, request, style);
            callback.onTypefaceRetrieved(fontResult);
            return fontResult.typeface;
        }

        Callable<FontResult> fontFetchRunnable = new Callable<>() {
            @Override
            public FontResult call() {
                return fetchFont(CACHE_KEY, context, request, style);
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
            callback.onTypefaceRetrieved(new FontResult(-3));
            return null;
        }
    }

    static final class FontResult {
        final Typeface typeface;
        final int statusCode;

        FontResult(int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }

        @SuppressLint("WrongConstant")
        boolean isSuccess() {
            return statusCode == 0;
        }

        @SuppressLint("WrongConstant")
        FontResult(Typeface typeface) {
            this.typeface = typeface;
            statusCode = 0;
        }
    }
}
