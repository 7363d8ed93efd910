/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: InitializationStatus. */
package n3;

public class b_2 {
}
