/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: AdError. */
package i3;

public class a_2 {
    protected final int code;
    protected final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
