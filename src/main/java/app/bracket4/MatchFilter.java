/*
 * Returns a new list, in source order, of the matches whose stage has the same id as the given
 * round.
 */
package app.bracket4;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Match;
import app.match.model.Stage;

public class MatchFilter {

    public static List<Match> filterRoundMatches(Stage round, List<Match> source) {

        List<Match> roundMatches = new ArrayList<>();
        for (Match m : source) {
            // Every match needs its stage set, as createRoundMatches and refreshRoundMatches do.
            if (m.getStage().getId() == round.getId()) {
                roundMatches.add(m);
            }
        }

        return roundMatches;
    }
}
