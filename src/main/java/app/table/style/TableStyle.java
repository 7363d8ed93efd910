/*
 * A colour holder built through TableStyleBuilder; until setColor is called the colour stays 0.
 */
package app.table.style;

/** The look of a table's rows: their text colour. */
public class TableStyle {
    private int color;

    public int getColor() {
        return color;
    }

    public static class TableStyleBuilder {
        private final TableStyle style = new TableStyle();

        public TableStyleBuilder setColor(int color) {
            style.color = color;
            return this;
        }

        public TableStyle build() {
            // Returns the same instance every time, so a setColor call after build still changes a
            // style that has already been handed out.
            return style;
        }
    }
}
