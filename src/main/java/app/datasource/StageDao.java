/*
 * Fetches stages by competition id; a failed query throws DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.Stage;

/** Reads a competition's stages; null when there are none. */
public interface StageDao {
    List<Stage> getStagesByCompetition(long competitionId) throws DataAccessException;
}
