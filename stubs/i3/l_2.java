/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: LoadAdError. */
package i3;

public class l_2 extends a_2 {
    /** The error every load of this stand-in ends with. */
    public static final l_2 NO_FILL = new l_2(3, "No fill.");

    public l_2(int code, String message) {
        super(code, message);
    }

    /** getMessage */
    public String c() {
        return message;
    }
}
