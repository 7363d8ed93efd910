/*
 * Loads every Ranking of the database's current competition once, at construction, sorts them by
 * their natural order and serves them by index.
 */
package app.match;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.match.model.Ranking;
import app.match.model.Tournament;
import app.datasource.DataAccessException;
import app.datasource.MatchLoader;
import tournament.CompetitionManager;

public class ScheduleMatchProvider implements MatchProvider {

    private Context context;
    private List<Ranking> matches;

    public ScheduleMatchProvider(Context context, CompetitionManager db){
        this.context = context;

        Tournament competition = db.getCompetition();
        MatchLoader loader = db.getDataHelper().getPageDao();

        // If loading throws DataAccessException, the exception is only printed and matches stays
        // null, so getCount and getMatch depend on a successful load.
        try {
            matches = loader.getPagesByCompetition(competition.getId());
            // Sorts the loader's list in place, which requires Ranking to be Comparable.
            Collections.sort(matches);
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Ranking getMatch(int index) {
        // index must lie between 0 and getCount() - 1.
        return matches.get(index);
    }

    @Override
    public void destroy() {
        context = null;

        if (matches != null)
        {
            matches.clear();
            matches = null;
        }
    }
}
