/*
 * Builds the in-memory results of a custom tournament from a DrawGenerator. It makes a fresh slot
 * for each generated match, in the generator's order, and tags each group's section with the
 * group's id.
 */
package app.store;

import android.content.Context;

import java.util.ArrayList;

import app.forecast.ForecastManager;
import app.match.model.Group;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Section;
import tournament.DrawGenerator;

/**
 * The user's results of a custom tournament: one slot per match of the generated draw, and each
 * group's standings under the group's id, groups in order A to H. A custom tournament lives in
 * memory only, so saving keeps the slots as they are.
 */
public class GroupStore extends ForecastManager {

    public GroupStore(Context parent, DrawGenerator provider) {
        super(parent, provider);
        matches = new ArrayList<>();
        for (Match match : provider.getMatches()) {
            MatchSlot slot = new MatchSlot();
            slot.setId(match.getId());
            slot.setMatch(match);
            matches.add(slot);
        }
        standings = new ArrayList<>();
        for (Group group : provider.getCompetition().getGroups()) {
            Section section = group.getSection();
            // The section is the group's own object, given the group's id so standings and groups
            // can be paired by id.
            section.setId(group.getId());
            standings.add(section);
        }
    }

    @Override
    public void saveMatch(MatchSlot slot) {
    }

    @Override
    public void saveMatches(MatchSlot[] slots) {
    }
}
