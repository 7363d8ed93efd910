/* Stand-in for the Google Mobile Ads SDK (not served here), under the name the app uses: OnInitializationCompleteListener. */
package n3;

public interface c_2 {
    void a(b_2 initializationStatus);
}
