/*
 * Takes the whole Tournament rather than an id, and reports a failed query as DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.Match;
import app.match.model.Tournament;

/** Reads a competition's matches; null when there are none. */
public interface CompetitionPartyTeamDao {
    List<Match> getMatchesByCompetition(Tournament competition) throws DataAccessException;
}
