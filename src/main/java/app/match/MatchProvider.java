/*
 * Supplies the page count, the Ranking for each index, and cleanup through destroy.
 */
package app.match;

import app.match.model.Ranking;

public interface MatchProvider {
    int getCount ();
    Ranking getMatch (int index);
    void destroy();
}
