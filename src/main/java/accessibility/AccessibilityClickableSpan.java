/*
 * Clickable text span that turns a click into an accessibility action on a host node: it puts its
 * span id into a Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID and performs its stored action id on
 * the host with that Bundle.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        super();
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    private final int spanId;
    private final AccessibilityNodeInfoCompat host;
    private final int actionId;

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        host.performAction(this.actionId, args);
    }

}
