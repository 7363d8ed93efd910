/*
 * Takes the competition through setCompetition, reads each forecast by match id, and writes a
 * forecast with update.
 */
package app.datasource;

import app.match.model.MatchSlot;
import app.match.model.Tournament;

/** Reads and writes the user's forecast of each match. */
public interface ForecastDataSource {
    void setCompetition(Tournament competition);

    MatchSlot getForecast(long matchId) throws DataAccessException;

    int update(MatchSlot forecast);

    /** Writes the forecast back. */
    default void save(MatchSlot forecast) throws DataAccessException {
        update(forecast);
    }
}
