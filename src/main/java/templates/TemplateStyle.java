/*
 * Holds the typefaces and text sizes a native ad template applies to its texts. The Builder writes
 * straight into one instance, and build returns that same instance, not a copy, so a setter called
 * after build changes a style that has already been handed out. Anything the caller never sets
 * reads as null for a typeface and 0f for a size.
 */
package templates;

import android.graphics.Typeface;

/** The fonts and text sizes a native ad template view shows its texts with. */
public class TemplateStyle {
    /**
     * Each typeface stays null until its Builder setter runs.
     */
    private Typeface callToActionTypeface, primaryTypeface, secondaryTypeface, tertiaryTypeface;
    /**
     * Sizes are primitive floats, so an unset size reads as 0f rather than null.
     */
    private float callToActionTextSize, primaryTextSize, bodyTextSize;

    public Typeface getCallToActionTypeface() {
        return callToActionTypeface;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public float getBodyTextSize() {
        return bodyTextSize;
    }

    public static class Builder {
        /**
         * The single instance every setter changes and build returns.
         */
        private final TemplateStyle style = new TemplateStyle();

        public Builder withCallToActionTypeface(Typeface typeface) {
            style.callToActionTypeface = typeface;
            return this;
        }

        public Builder withPrimaryTypeface(Typeface typeface) {
            style.primaryTypeface = typeface;
            return this;
        }

        public Builder withSecondaryTypeface(Typeface typeface) {
            style.secondaryTypeface = typeface;
            return this;
        }

        public Builder withTertiaryTypeface(Typeface typeface) {
            style.tertiaryTypeface = typeface;
            return this;
        }

        public Builder withCallToActionTextSize(float size) {
            style.callToActionTextSize = size;
            return this;
        }

        public Builder withPrimaryTextSize(float size) {
            style.primaryTextSize = size;
            return this;
        }

        public Builder withBodyTextSize(float size) {
            style.bodyTextSize = size;
            return this;
        }

        public TemplateStyle build() {
            return style;
        }
    }
}
