/*
 * Abstract store for a competition's match slots and standings sections, kept in memory and
 * written through a DaoFactory obtained from a CompetitionManager session. Lookups find slots by
 * id, by round, or by pairing within a round, and groupByStage splits an array into groups by
 * pairing. updateMatchScoreAndSave copies a MatchView's score cells into the stored slot and
 * writes it. The other save methods write single slots, lists or arrays, printing and swallowing
 * any DataAccessException. close releases everything, after which the lookups over matches can no
 * longer be used.
 */
package app.forecast;

import android.content.Context;
import android.util.Log;

import app.datasource.DataAccessException;
import app.datasource.ForecastDataSource;

import app.sqlite.dao.DaoFactory;

import tournament.CompetitionManager;

import java.util.ArrayList;
import java.util.List;

import app.match.model.MatchSlot;
import app.match.model.Match;
import app.match.model.Section;
import app.match.model.Stage;

import app.match.view.MatchView;

public abstract class ForecastRepository {
    /**
     * Log tag used when getMatchesInRoundGroup logs each hit.
     */
    private static String TAG = "ForecastManager";
    /**
     * Not filled in this class; every lookup assumes it is set, and close sets it to null.
     */
    protected List<MatchSlot> matches;
    protected List<Section> standings;
    protected Context context;
    protected DaoFactory storage;
    protected CompetitionManager session;

    /**
     * storage is taken from the session, so close shuts both down together.
     */
    public ForecastRepository(Context parent, CompetitionManager provider) {
        context = parent;
        storage = provider.getDataHelper();
        this.session = provider;
    }

    /**
     * Releases each section and slot before clearing the lists, then closes storage and session.
     * The null checks allow a call on lists that were never set.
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
        if (session != null)
            session.close();
    }

    public CompetitionManager getSession() {
        return session;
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
     * Sized by the round's match count from the session and filled in list order. Fewer slots with
     * that stage id leave null entries at the end, and more make the write past the end throw.
     */
    public MatchSlot[] getMatchesByRound(long id) {
        MatchSlot[] ret = new MatchSlot[session.getRoundById(id).getMatches().size()];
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
     * Gathers the two slots that have this pairing in this round. Any slot without a stage makes
     * the whole call return null, even before the wanted matches are reached; a third hit would
     * throw.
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
     * Groups by pairing value. Each dimen row pairs a pairing with its match count. Unused rows
     * are zero, so pairing 0 is always found and those matches are dropped. For example, pairings
     * 3, 5, 3, 5 give rows [3,2] and [5,2] and the arrays {m0, m2} and {m1, m3}.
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
                // After a group is filled, listIndex equals its count, so it resets before the
                // next group.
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
     * Saves each slot on its own; a failed slot is printed and the loop goes on.
     */
    public void saveMatchList(List<MatchSlot> slots) {
        ForecastDataSource fw = storage.getForecastDao();
        for (MatchSlot sl : slots) {
            try {
                fw.save(sl);
            } catch (DataAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A DataAccessException is printed and not passed on, so the caller gets no sign of failure.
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
     * Left cell goes to matchday and top to homeSlot. Bottom goes to awaySlot and right to
     * homeGoals only when the match is finished; otherwise both are -1. For example, an unfinished
     * match showing 2 and 1 stores matchday 2, homeSlot 1, awaySlot -1 and homeGoals -1. The id
     * must be in matches, and the slot is then saved with errors only printed.
     */
    public void updateMatchScoreAndSave(MatchView mv) {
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

        ForecastDataSource fw = storage.getForecastDao();
        try {
            fw.save(slot);
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each slot is saved separately, so one failure does not stop the others.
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
