/*
 * A thin holder for one style's value map.
 */
package app.theme;

import java.util.Map;

/**
 * A style's values by key: colours as Integer, sizes in pixels as Float and images as Bitmap.
 */
public class ColorScheme {
    private final Map<String, Object> values;

    public ColorScheme(Map<String, Object> values) {
        // Keeps the caller's map itself, not a copy, so later changes to that map show through
        // getValues.
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
