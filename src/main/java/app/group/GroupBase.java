/*
 * Finds a round's pairing strategy by scanning the strategies array; clear drops the array, after
 * which every lookup returns null.
 */
package app.group;

import strategy.PairingStrategy;

/**
 * Holds the pairing strategies of one custom tournament format's knockout rounds.
 */
public class GroupBase {
    protected PairingStrategy[] strategies;

    public GroupBase(int format) {
    }

    /** The strategy that draws the round, or null. */
    public PairingStrategy getGroup(long stageId) {
        if (strategies != null) {
            for (PairingStrategy strategy : strategies) {
                // Null entries are skipped, and the first strategy whose round equals the id is
                // the one returned.
                if (strategy != null && strategy.getRound() == stageId) {
                    return strategy;
                }
            }
        }
        return null;
    }

    public void clear() {
        strategies = null;
    }
}
