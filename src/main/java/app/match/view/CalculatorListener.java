/*
 * Receives the MatchView whose score changed as its only argument.
 */
package app.match.view;

/** Told when the score on a match card was changed. */
public interface CalculatorListener {
    void onCalculatorChanged(MatchView matchView);
}
