/*
 * Loads a stored tournament through a DaoFactory and fills the Tournament with its teams, groups,
 * stages, cities, stadiums and matches, resolving display names and team bitmaps from Android
 * resources by name. loadCompetition or setCompetition must run first: the id lookups scan the
 * held tournament, and getMatches throws without one. getMatches queries the match DAO again on
 * each call instead of returning the list loadCompetition attached. close ends the manager's use.
 */
package tournament;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.datasource.DataAccessException;
import app.datasource.PartyTeamDataSource;

import app.sqlite.dao.DaoFactory;
import app.sqlite.dao.MatchDao;

import java.util.Iterator;
import java.util.List;

import presenter.Presenter;

import app.match.model.Bounds;
import app.match.model.City;
import app.match.model.Group;
import app.match.model.Match;
import app.match.model.Seeding;
import app.match.model.Stadium;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.model.Tournament;

import app.bracket4.MatchFilter;

public class CompetitionManager extends Presenter {

    private Tournament competition;
    private Context context;
    private SQLiteDatabase database;
    /**
     * Factory obtained for the database given to the constructor; every DAO used here comes from
     * it.
     */
    public DaoFactory dataHelper;

    public CompetitionManager(Context context, SQLiteDatabase database) {
        this.context = context;
        dataHelper = DaoFactory.getInstance(database);
    }

    public void log(String label, String message) {
    }

    /**
     * Empties the held tournament and closes the DAO factory; since the context becomes null,
     * loadCompetition cannot run after this.
     */
    public void close() {
        this.context = null;
        this.competition.clear();
        this.database = null;
        this.dataHelper.close();
    }

    public Tournament getCompetition() {
        return this.competition;
    }

    /**
     * Returns the first group whose id equals the argument, or null; with group ids 1 to 4, id 3
     * yields the third group and id 9 yields null.
     */
    public Group getGroupById(long id) {
        Iterator<Group> it = this.competition.getGroups().iterator();
        while (it.hasNext()) {
            Group section = it.next();
            if (section.getId() == id) {
                return section;
            }
        }
        return null;
    }

    public DaoFactory getDataHelper() {
        return this.dataHelper;
    }

    /**
     * A DataAccessException is printed and turned into a null return, so callers must check for
     * null as well as for an empty list.
     */
    public List<Match> getMatches() {
        if (this.competition == null) {
            throw new RuntimeException("Must supply tournament first");
        }
        try {
            return this.dataHelper.getMatchDao().getMatchesByCompetition(this.competition);
        } catch (DataAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same linear id scan as getGroupById, over the tournament's stages.
     */
    public Stage getRoundById(long id) {
        Iterator<Stage> it = this.competition.getStages().iterator();
        while (it.hasNext()) {
            Stage round = it.next();
            if (round.getId() == id) {
                return round;
            }
        }
        return null;
    }

    /**
     * Every list is read by the tournament's id and attached before names, icons and match links
     * are filled in; a DataAccessException ends the load where it occurred and is only printed,
     * leaving the tournament partly filled.
     */
    public void loadCompetition(Tournament competition) {
        List<City> venues;
        List<Stadium> stadiums;
        this.competition = competition;
        Resources resources = this.context.getResources();
        if (competition == null) {
            throw new RuntimeException("Must supply competition first");
        }
        PartyTeamDataSource competitionTeamDao = this.dataHelper.getPartyTeamDao();
        try {
            List<Team> teams = this.dataHelper.getTeamDao().getTeamsByCompetition(competition.getId());
            List<Group> sections = this.dataHelper.getPartyDao().getPartiesByCompetition(competition.getId());
            List<Stage> rounds = this.dataHelper.getStageDao().getStagesByCompetition(competition.getId());
            venues = this.dataHelper.getCityDao().getCitiesByCompetition(competition.getId());
            stadiums = this.dataHelper.getStadiumDao().getStadiumsByCompetition(competition.getId());
            competition.setTeams(teams);
            competition.setGroups(sections);
            competition.setStages(rounds);
            competition.setCities(venues);
            competition.setStadiums(stadiums);

            // Names come from string resources named by each resName; getIdentifier returns 0 for
            // an unknown name and getString then throws Resources.NotFoundException, which is not
            // caught here.
            for (Stage round : rounds) {
                round.setName(resources.getString(resources.getIdentifier(round.getResName(), "string", this.context.getPackageName())));
            }
            for (City venue : venues) {
                int identifier = resources.getIdentifier(venue.getResName(), "string", this.context.getPackageName());
                log("CompetitionManager", venue.getResName());
                venue.setName(resources.getString(identifier));
            }
            for (Stadium city : stadiums) {
                log("CompetitionManager", city.getResName());
                city.setName(resources.getString(resources.getIdentifier(city.getResName(), "string", this.context.getPackageName())));
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            for (Team team : teams) {
                if (team.getResIcon() != null) {
                    team.setBitmap(BitmapFactory.decodeResource(this.context.getResources(), resources.getIdentifier(team.getResIcon(), "drawable", this.context.getPackageName()), options));
                } else {
                    team.setBitmap(null);
                }
                Log.d("CompetitionManager", team.getResName());
                team.setName(resources.getString(resources.getIdentifier(team.getResName(), "string", this.context.getPackageName())));
            }
            ((MatchDao) this.dataHelper.getMatchDao()).setCompetition(competition);
            List<Match> matches = this.dataHelper.getMatchDao().getMatchesByCompetition(competition);
            competition.setMatches(matches);
            // Each stage receives the matches that MatchFilter.filterRoundMatches selects for it
            // from the full list.
            for (Stage round : rounds) {
                round.setMatches(MatchFilter.filterRoundMatches(round, matches));
            }
            // Team links from the party-team DAO are resolved against the loaded teams by id, then
            // the group's table rows are read and each row's team is resolved the same way.
            for (Group section : sections) {
                List<Bounds> sectionTeams = competitionTeamDao.getPartyTeams(section.getId(), competition.getId());
                for (Bounds sectionTeam : sectionTeams) {
                    section.getTeams().add(Team.findById(sectionTeam.getRight(), teams));
                    // This read sits inside the per-link loop, so the table rows are fetched once
                    // for each team linked to the group and not at all for a group without links.
                    section.getSection().setSeedings(this.dataHelper.getTableRowDao().getTableRows(section, competition));
                    for (Seeding seeding : section.getSection().getSeedings()) {
                        seeding.setTeam(Team.findById(seeding.getTeamId(), teams));
                    }
                }
                // Every match is linked to the tournament here and appended to the group whose id
                // equals its group's id; matches without a group stay out of every group list.
                for (Match match : matches) {
                    match.setTournament(competition);
                    if (match.getGroup() != null && match.getGroup().getId() == section.getId()) {
                        section.getMatches().add(match);
                    }
                }
            }
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
    }

    public void setCompetition(Tournament competition) {
        this.competition = competition;
    }

}
