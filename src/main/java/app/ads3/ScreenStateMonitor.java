/*
 * Registers a receiver for user-present and screen-off broadcasts when constructed, and holds a
 * presence flag that starts true and that code in this package changes through setUserPresent.
 */
package app.ads3;

import android.content.Context;
import android.content.IntentFilter;

/** Follows whether a user is at the device: present after unlocking, gone once the screen is off. */
public class ScreenStateMonitor {
    /**
     * Volatile, so a write made on one thread is seen at once by readers on other threads.
     */
    private volatile boolean userPresent = true;

    public ScreenStateMonitor(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.SCREEN_OFF");
        context.registerReceiver(new ScreenStateReceiver(this, null), filter);
    }

    static void setUserPresent(ScreenStateMonitor monitor, boolean present) {
        monitor.userPresent = present;
    }
}
