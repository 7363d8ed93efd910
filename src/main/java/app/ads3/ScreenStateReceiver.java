/*
 * Listens for screen broadcasts and records in the owning ScreenStateMonitor whether the user is
 * present: unlocking sets it true and screen off sets it false.
 */
package app.ads3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {

    final ScreenStateMonitor owner;

    ScreenStateReceiver(ScreenStateMonitor owner, ScreenStateMonitorAccess access) {

        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String actionText = intent.getAction();

        // Any other action is ignored and leaves the recorded state unchanged.
        if (Intent.ACTION_USER_PRESENT.equals(actionText)) {

            ScreenStateMonitor.setUserPresent(owner, true);

        } else if (Intent.ACTION_SCREEN_OFF.equals(actionText)) {

            ScreenStateMonitor.setUserPresent(owner, false);
        }

    }
}
