/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: FullScreenContentCallback. */
package i3;

public abstract class k_2 {
    /** onAdDismissedFullScreenContent */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void c(a_2 adError) {
    }

    /** onAdShowedFullScreenContent */
    public void e() {
    }
}
