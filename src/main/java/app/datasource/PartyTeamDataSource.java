/*
 * Takes both ids boxed as Long, the group first and then the competition.
 */
package app.datasource;

import java.util.List;

import app.match.model.Bounds;

/** Reads the teams of one group; null when there are none. */
public interface PartyTeamDataSource {
    List<Bounds> getPartyTeams(Long party, Long competition) throws DataAccessException;
}
