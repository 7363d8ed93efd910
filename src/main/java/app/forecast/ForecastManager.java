/*
 * Abstract holder of in-memory match slots and standings sections, backed by a DaoFactory taken
 * from a DrawGenerator. Lookups find slots by id, by round, or by pairing within a round, and
 * groupByStage splits an array into groups by pairing. Score edits copy values from a MatchView
 * into the matching slot. The save methods write slots through the ForecastDataSource, printing
 * and swallowing any DataAccessException. close releases everything, after which the lookups that
 * iterate matches can no longer be used.
 */
package app.forecast;

import android.content.Context;
import android.util.Log;

import app.datasource.DataAccessException;
import app.datasource.ForecastDataSource;

import app.sqlite.dao.DaoFactory;

import tournament.DrawGenerator;

import java.util.ArrayList;
import java.util.List;

import app.match.model.MatchSlot;
import app.match.model.Match;
import app.match.model.Section;
import app.match.model.Stage;

import app.match.view.MatchView;

public abstract class ForecastManager {
    private static String TAG = "ForecastManager";
    /**
     * Not filled anywhere in this class. Every lookup assumes it is set, and close sets it to
     * null.
     */
    protected List<MatchSlot> matches;
    protected List<Section> standings;
    protected Context context;
    protected DaoFactory storage;
    protected DrawGenerator provider;

    /**
     * The storage comes from the provider, so both share the lifetime that close ends.
     */
    public ForecastManager(Context parent, DrawGenerator provider) {
        context = parent;
        storage = provider.getDataHelper();
        this.provider = provider;
    }

    /**
     * Releases each section and slot before clearing the lists, then closes storage and provider.
     * The null checks let this run even on lists that were never set.
     */
    public void close() {
        context = null;
        if (standings != null) {
            for (Section stg : standings)
                stg.release();
        }
        if (standings != null) {
            standings.clear();
            standings = null;
        }

        if (matches != null) {
            for (MatchSlot sl : matches)
                sl.release();
            matches.clear();
            matches = null;
        }

        if (storage != null)
            storage.close();
        if (provider != null)
            provider.close();
    }

    public DrawGenerator getProvider() {
        return provider;
    }

    // Helpers
    public MatchSlot findMatchById(long id) {
        for (MatchSlot slot : matches) {
            if (slot.getMatch().getId() == id)
                return slot;
        }
        return null;
    }

    public List<MatchSlot> getMatches() {
        return matches;
    }

    /**
     * The array is sized by the round's match count from the provider and filled in list order. If
     * fewer slots carry that stage id, the tail stays null; if more do, the write past the end
     * throws.
     */
    public MatchSlot[] getMatchesByRound(long id) {
        MatchSlot[] ret = new MatchSlot[provider.getRoundById(id).getMatches().size()];
        int index = 0;
        for (MatchSlot slot : matches) {
            if (slot.getMatch().getStage().getId() == id) {
                ret[index] = slot;
                index++;
            }
        }
        return ret;
    }

    /**
     * Collects the two slots that have this pairing in this round. Returns null as soon as any
     * slot has no stage, even one checked before the wanted matches; a third hit would throw.
     */
    public MatchSlot[] getMatchesInRoundGroup(Stage round, int groupId) {
        MatchSlot[] ret = new MatchSlot[2];
        int index = 0;
        for (int i = 0; i < this.matches.size(); i++) {
            MatchSlot slot = this.matches.get(i);
            Match match = slot.getMatch();
            Stage roundStage = match.getStage();
            if (roundStage == null) {
                return null;
            }
            if (match.getPairing() == groupId && roundStage.getId() == round.getId()) {
                Log.d(TAG, match.toString());
                ret[index] = slot;
                index++;
            }
        }

        return ret;
    }

    /**
     * Groups by pairing, not by stage. Each dimen row holds a pairing and its count. Rows start at
     * zero, so pairing 0 always looks found and such matches are left out. For pairings 1, 1, 2, 2
     * the rows are [1,2] and [2,2], and the result is two arrays of two, in input order.
     */
    public List<MatchSlot[]> groupByStage(MatchSlot[] matches) {
        int[][] dimen = new int[matches.length][2];

        int groups = 0;
        int count = 0;
        for (int i = 0; i < matches.length; i++) {
            boolean found = false;
            for (int j = 0; j < dimen.length; j++) {
                if (matches[i].getMatch().getPairing() == dimen[j][0]) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                int group = matches[i].getMatch().getPairing();
                groups++;
                dimen[groups - 1][0] = group;

                for(MatchSlot m : matches) {
                    if(group == m.getMatch().getPairing())
                        count++;
                }
                dimen[groups - 1][1] = count;
                count = 0;
            }
        }
        int gsize = 0;
        for(int i = 0; i < dimen.length; i++) {
            if(dimen[i][0] != 0)
                gsize++;
        }
        // build lists
        List<MatchSlot[]> container = new ArrayList<>(gsize);
        int listIndex = 0;
        for(int i = 0; i < dimen.length; i++) {
            if(dimen[i][0] != 0) {
                int[] index = dimen[i];
                MatchSlot[] org = new MatchSlot[index[1]];
                for (int j = 0; j < matches.length; j++) {
                    if (dimen[i][0] == matches[j].getMatch().getPairing()) {
                        org[listIndex] = matches[j];
                        listIndex++;
                    }
                }
                container.add(org);
                // listIndex equals the group's count after each group, so it restarts at zero for
                // the next one.
                if (listIndex == dimen[i][1])
                    listIndex = 0;
            }
        }

        return container;
    }

    public Section findStandingById(long id) {
        for (Section section : standings) {
            if (section.getId() == id)
                return section;
        }
        return null;
    }

    public List<Section> getStandings() {
        return standings;
    }

    /**
     * Failures are only printed; the caller cannot tell whether the slot was stored.
     */
    public void saveMatch(MatchSlot slot) {
        ForecastDataSource fw = storage.getForecastDao();
        try {
            fw.save(slot);
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the score cells into the slot: left to matchday and top to homeSlot. Only when the
     * match is finished does bottom go to awaySlot and right to homeGoals; otherwise both get -1.
     * This changes memory only, so a save must follow. The match id must be in matches.
     */
    public void updateMatchScore(MatchView mv) {
        int matchdayGoals = mv.getMainMatchFigure().getScoreFigure().getLeftCell().getValue();
        int homeSlotGoals = mv.getMainMatchFigure().getScoreFigure().getTopCell().getValue();
        int awaySlotGoals = -1;
        int homeGoals = -1;
        boolean played = mv.getMatch().isFinished();
        if (played) {
            awaySlotGoals = mv.getMainMatchFigure().getScoreFigure().getBottomCell().getValue();
            homeGoals = mv.getMainMatchFigure().getScoreFigure().getRightCell().getValue();
        }
        MatchSlot slot = findMatchById(mv.getMatch().getId());
        slot.getMatch().setMatchday(matchdayGoals);
        slot.getMatch().setHomeSlot(homeSlotGoals);
        slot.getMatch().setAwaySlot(awaySlotGoals);
        slot.getMatch().setHomeGoals(homeGoals);
    }

    /**
     * Each slot is tried separately, so one failure does not stop the rest.
     */
    public void saveMatches(MatchSlot[] slots) {
        ForecastDataSource fw = storage.getForecastDao();
        for (MatchSlot slot : slots) {
            try {
                fw.save(slot);
            } catch (DataAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
