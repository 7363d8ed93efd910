/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: AdRequest. */
package i3;

public class f_2 {
    /** AdRequest.Builder */
    public static class a_2 {
        /** build */
        public f_2 c() {
            return new f_2();
        }
    }
}
