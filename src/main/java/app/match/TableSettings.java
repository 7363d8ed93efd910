/*
 * Holds the row count, header labels, colour scheme and text style for a TableView; the fields can
 * be filled only through TableSettingsBuilder.
 */
package app.match;

import app.theme.ColorScheme;
import app.table.style.TableStyle;

public class TableSettings {
    private int rowCount;
    private String[] headers;
    private ColorScheme colorScheme;

    private TableStyle textStyle;

    public TableStyle getTextStyle() {
        return textStyle;
    }

    public int getRowCount() {
        return rowCount;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public String[] getHeaders() {
        return headers;
    }

    /**
     * Writes straight into one TableSettings made in its constructor. build() returns that same
     * object, so setter calls made after build() still change it. Fields that are never set stay
     * null, and rowCount stays 0.
     */
    public static class TableSettingsBuilder{
        private TableSettings config;

        public TableSettingsBuilder(){
            config = new TableSettings();
        }

        public TableSettings build(){
            return config;
        }

        public TableSettingsBuilder setTextStyle(TableStyle textStyle) {
            config.textStyle = textStyle;
            return this;
        }

        public TableSettingsBuilder setRowCount(int rowCount) {
            config.rowCount = rowCount;
            return this;
        }

        public TableSettingsBuilder setColorScheme(ColorScheme colorScheme) {
            config.colorScheme = colorScheme;
            return this;
        }

        /**
         * The array is stored as given, not copied.
         */
        public TableSettingsBuilder setHeaders(String[] headers){
            config.headers = headers;
            return this;
        }
    }
}
