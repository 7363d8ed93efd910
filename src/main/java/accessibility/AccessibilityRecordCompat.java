/*
 * Static helpers that pass maximum horizontal and vertical scroll offsets straight to an
 * AccessibilityRecord.
 */
package accessibility;

import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {
    public static void setMaxScrollX(AccessibilityRecord record, int maxScroll) {
        record.setMaxScrollX(maxScroll);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScroll) {
        record.setMaxScrollY(maxScroll);
    }

}
