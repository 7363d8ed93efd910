/*
 * Finds a stage's draw step by scanning the tabs array; release drops the array, after which every
 * lookup returns null.
 */
package app.core;

import app.draw.DrawStep;

/**
 * Holds the draw steps of one season's knockout stages.
 */
public class Releasable {
    protected DrawStep[] tabs;

    public Releasable(int group) {
    }

    /** The step that draws the stage, or null. */
    public DrawStep forStage(long stageId) {
        if (tabs != null) {
            for (DrawStep tab : tabs) {
                // Null entries are skipped, and the first step whose int round equals the long id
                // is the one returned.
                if (tab != null && tab.getRound() == stageId) {
                    return tab;
                }
            }
        }
        return null;
    }

    public void release() {
        tabs = null;
    }
}
