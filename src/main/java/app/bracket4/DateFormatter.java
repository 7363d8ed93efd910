/*
 * Formats dates with one shared SimpleDateFormat, and synchronized keeps calls from using it at
 * the same time, because SimpleDateFormat is not thread-safe.
 */
package app.bracket4;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateFormatter {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd/MM/yyyy");

    public static synchronized String formatDate(Date date, String pattern){
        String formattedDate = null;
        if(date != null){
            dateFormat.setTimeZone(TimeZone.getDefault());
            // An applied pattern stays for later calls, so a null pattern reuses the last pattern
            // given rather than the initial one. A null date returns null.
            if(pattern != null)
                dateFormat.applyPattern(pattern);
            formattedDate = dateFormat.format(date);
        }
        return formattedDate;
    }
}
