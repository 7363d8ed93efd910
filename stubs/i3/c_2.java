/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: AdListener. */
package i3;

public abstract class c_2 {
    /** onAdFailedToLoad */
    public void g(l_2 adError) {
    }
}
