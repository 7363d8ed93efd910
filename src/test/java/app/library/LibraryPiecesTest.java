/*
 * Robolectric tests for small library pieces: the sign-in cache's default-account lookup,
 * DoubleCheck's memoizing provider, the timeout runnable, the delegating drawable and the
 * accessibility clickable span. Each test drives one piece through its public calls and checks a
 * visible effect on preferences, futures, bounds, state, callbacks or performed actions.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import accessibility.AccessibilityClickableSpan;
import app.drawable.DelegateDrawable;
import app.inject.DoubleCheck;
import billing.TimeoutRunnable;
import javax.inject.Provider;
import signin.SignInCache;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void signInCacheReadsTheDefaultAccount() {
        Context context = RuntimeEnvironment.getApplication();
        SignInCache cache = SignInCache.getInstance(context);
        assertNull(cache.getDefaultAccount());

        // Stores a default account id and the JSON under that id's key. The same cache instance
        // now returns an account, so it reads the preferences on each call.
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("defaultGoogleSignInAccount", "abc")
                .putString("googleSignInAccount:abc", "{\"email\":\"a@b.c\"}").commit();
        assertNotNull(cache.getDefaultAccount());

        // Bad JSON for the same key makes the lookup return null rather than throw.
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("googleSignInAccount:abc", "{not json").commit();
        assertNull(cache.getDefaultAccount());
    }

    /**
     * The test passes only if the final DoubleCheck.of(null) throws NullPointerException, so every
     * assertion before it must hold.
     */
    @Test(expected = NullPointerException.class)
    public void doubleCheckCachesTheFirstValueAndRefusesNull() {
        int[] calls = {0};
        // The raw lambda would build a new array and raise the count on every call. The same
        // object from two gets, with a count of 1, shows the value is cached.
        Provider<Object> provider = DoubleCheck.of(() -> new int[]{++calls[0]});
        assertSame(provider.get(), provider.get());
        assertEquals(1, calls[0]);
        // Wrapping an existing DoubleCheck returns it as is instead of nesting it.
        assertSame(provider, DoubleCheck.of((DoubleCheck<Object>) provider));
        DoubleCheck.of(null);
    }

    @Test
    public void timeoutCancelsOnlyAPendingFuture() {
        List<String> ran = new ArrayList<>();
        CompletableFuture<String> pending = new CompletableFuture<>();
        // A pending future is cancelled and the timeout action runs once.
        new TimeoutRunnable(pending, () -> ran.add("timeout")).run();
        assertTrue(pending.isCancelled());
        assertEquals(1, ran.size());

        CompletableFuture<String> done = CompletableFuture.completedFuture("x");
        // A completed future is left alone and its action never runs, so the list still has one
        // entry.
        new TimeoutRunnable(done, () -> ran.add("late")).run();
        assertFalse(done.isCancelled());
        assertEquals(1, ran.size());
    }

    @Test
    public void delegateDrawableForwardsToTheWrappedDrawable() {
        ColorDrawable inner = new ColorDrawable(Color.RED);
        DelegateDrawable outer = new DelegateDrawable(inner);
        // Bounds, tint, state and drawing all go to the inner drawable. The single pressed state
        // shows up on the inner drawable.
        outer.setBounds(0, 0, 4, 4);
        assertEquals(new Rect(0, 0, 4, 4), inner.getBounds());
        outer.setTint(Color.BLUE);
        outer.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(inner.getState().length, 1);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        outer.draw(new Canvas(bitmap));

        boolean[] invalidated = {false};
        outer.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) {
                invalidated[0] = who == outer;
            }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // Invalidating the inner drawable must reach the outer drawable's callback with the outer
        // one as the source.
        inner.invalidateSelf();
        assertTrue(invalidated[0]);
    }

    @Test
    public void accessibilitySpanPerformsItsClick() {
        View host = new View(RuntimeEnvironment.getApplication());
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain(host);
        // The click must perform action 42 on the node, with span id 7 in the arguments bundle.
        new AccessibilityClickableSpan(7, node, 42).onClick(host);
        android.util.Pair<Integer, Bundle> performed = Shadows.shadowOf(node.unwrap()).getPerformedActionsWithArgs().get(0);
        assertEquals(42, (int) performed.first);
        assertEquals(7, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }
}
