/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: AdManagerAdRequest. */
package j3;

public class a_2 extends i3.f_2 {
    /** AdManagerAdRequest.Builder */
    public static class a_3 {
        /** build */
        public j3.a_2 c() {
            return new j3.a_2();
        }
    }
}
