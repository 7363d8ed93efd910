/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: NativeAdOptions. */
package w3;

public class b_2 {
    private final int adChoicesPlacement;

    private b_2(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    /** NativeAdOptions.Builder */
    public static class a_2 {
        private int adChoicesPlacement;

        /** setAdChoicesPlacement */
        public a_2 b(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(adChoicesPlacement);
        }
    }
}
