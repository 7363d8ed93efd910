/*
 * Read-only access to the current scheme and typeface; ThemeManager implements it.
 */
package app.theme;

import android.graphics.Typeface;

/** Gives the screens their current colour scheme and typeface. */
public interface MatchDataSource {
    ColorScheme getColorScheme();

    Typeface getTypeface();
}
