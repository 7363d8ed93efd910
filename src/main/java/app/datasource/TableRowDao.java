/*
 * Takes the group and tournament objects rather than ids, and reports a failed query as
 * DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.Group;
import app.match.model.Seeding;
import app.match.model.Tournament;

/** Reads the standings rows of one group, by position; null when there are none. */
public interface TableRowDao {
    List<Seeding> getTableRows(Group party, Tournament competition) throws DataAccessException;
}
