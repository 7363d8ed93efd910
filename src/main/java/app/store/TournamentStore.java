/*
 * Loads a stored season's results. For every match of every stage, in stage order, it reads the
 * forecast row and merges it into the competition's match, then collects each group's section
 * under the group's id. The forecast DAO is given the competition before any row is read.
 */
package app.store;

import android.content.Context;

import java.util.ArrayList;

import app.datasource.DataAccessException;
import app.datasource.ForecastDataSource;
import app.forecast.ForecastRepository;
import app.match.model.Group;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Section;
import app.match.model.Stage;
import tournament.CompetitionManager;

/**
 * The user's results of a stored season: one slot per match of the loaded season, read from its
 * forecast row, and each group's standings under the group's id.
 */
public class TournamentStore extends ForecastRepository {

    public TournamentStore(Context parent, CompetitionManager provider) {
        super(parent, provider);
        ForecastDataSource forecasts = storage.getForecastDao();
        forecasts.setCompetition(provider.getCompetition());
        matches = new ArrayList<>();
        for (Stage stage : provider.getCompetition().getStages()) {
            for (Match match : stage.getMatches()) {
                matches.add(slotFor(forecasts, match));
            }
        }
        standings = new ArrayList<>();
        for (Group group : provider.getCompetition().getGroups()) {
            Section section = group.getSection();
            section.setId(group.getId());
            standings.add(section);
        }
    }

    /**
     * One Match per slot: the competition's own, which the pages and groups show, takes the
     * forecast row's teams, scores and pairing.
     */
    private static MatchSlot slotFor(ForecastDataSource forecasts, Match match) {
        MatchSlot slot = null;
        // A read error is logged and handled like a missing row, so one bad row does not stop the
        // others from loading.
        try {
            slot = forecasts.getForecast(match.getId());
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
        if (slot == null) {
            // With no row, the slot gets the match untouched, under the match's id.
            slot = new MatchSlot();
            slot.setId(match.getId());
            slot.setMatch(match);
            return slot;
        }
        Match forecast = slot.getMatch();
        // The row's values are copied onto the competition's match and the slot then points to
        // that match, so the row's own Match object is dropped and pages and groups see the merged
        // one.
        match.setHome(forecast.getHome());
        match.setAway(forecast.getAway());
        match.setMatchday(forecast.getMatchday());
        match.setHomeSlot(forecast.getHomeSlot());
        match.setAwaySlot(forecast.getAwaySlot());
        match.setHomeGoals(forecast.getHomeGoals());
        match.setPairing(forecast.getPairing());
        slot.setMatch(match);
        return slot;
    }
}
