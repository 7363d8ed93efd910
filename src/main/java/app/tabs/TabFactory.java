/*
 * Maps a numeric tab id to a configured DrawStep over the given ForecastRepository. Each
 * recognised id builds one pairing, bracket or layout step, and most ids also set its horizontal
 * and accurate flags. Ids 5, 10, 15, 20, 25 and 30 are returned without either setter, so they
 * keep what their constructor gives. The recognised ids come in runs of four, 2 to 5, 7 to 10 and
 * so on up to 27 to 30, matching the groups TabGroup builds, and every other id returns null.
 */
package app.tabs;

import app.forecast.ForecastRepository;

import presenter.Presenter;

import app.draw.DrawStep;

public class TabFactory extends Presenter {

    public DrawStep createTab(ForecastRepository pool, int requestTab) {

        // -1 is rejected before any comparison and gets the same null that an unlisted id gets.
        if (requestTab == -1) return null;

        // The pairing2 classes receive the id itself as their second argument, so ChainPairing
        // serves ids 2, 7, 12, 22 and 27. The app.pairing classes, BracketArranger and
        // SideLinkBuilder take only the pool.
        if (requestTab == 2) {

            DrawStep tab = new app.pairing2.ChainPairing(pool, 2);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 3) {

            // Within a run, the first two steps are set horizontal and accurate, the third is set
            // to neither, and the fourth is left untouched. The first run differs: 3 is set false
            // and false, and 4 is set true and true.
            DrawStep tab = new app.pairing2.RandomPairing(pool, 3);
            tab.setHorizontal(false);
            tab.setAccurate(false);
            return tab;
        } else if (requestTab == 4) {

            DrawStep tab = new app.bracket3.BracketArranger(pool);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        }else if (requestTab == 5) {

            DrawStep tab = new app.pairing2.SimplePairing(pool, 5);
            return tab;
        }
        else if (requestTab == 7) {

            DrawStep tab = new app.pairing2.ChainPairing(pool, 7);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 8) {

            DrawStep tab = new app.pairing2.RandomPairing(pool, 8);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 9) {

            DrawStep tab = new app.pairing2.QuadPairing(pool, 9);
            tab.setHorizontal(false);
            tab.setAccurate(false);
            return tab;
        }else if (requestTab == 10) {

            DrawStep tab = new app.pairing2.SimplePairing(pool, 10);
            return tab;
        }
        else if (requestTab == 12) {

            DrawStep tab = new app.pairing2.ChainPairing(pool, 12);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 13) {

            DrawStep tab = new app.pairing2.RandomPairing(pool, 13);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 14) {

            DrawStep tab = new app.pairing2.QuadPairing(pool, 14);
            tab.setHorizontal(false);
            tab.setAccurate(false);
            return tab;
        }else if (requestTab == 15) {

            DrawStep tab = new app.pairing2.SimplePairing(pool, 15);
            return tab;
        }

        else if (requestTab == 17) {

            DrawStep tab = new app.pairing.DrawPairing17(pool);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 18) {

            DrawStep tab = new app.pairing.RandomPairing18(pool);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 19) {

            DrawStep tab = new app.pairing.SeedPairing19(pool);
            tab.setHorizontal(false);
            tab.setAccurate(false);
            return tab;
        }else if (requestTab == 20) {

            DrawStep tab = new app.pairing.SeedPairing20(pool);
            return tab;
        }

        else if (requestTab == 22) {

            DrawStep tab = new app.pairing2.ChainPairing(pool, 22);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 23) {

            DrawStep tab = new app.pairing2.RandomPairing(pool, 23);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 24) {

            DrawStep tab = new app.pairing2.QuadPairing(pool, 24);
            tab.setHorizontal(false);
            tab.setAccurate(false);
            return tab;
        }else if (requestTab == 25) {

            DrawStep tab = new app.pairing2.SimplePairing(pool, 25);
            return tab;
        }

        else if (requestTab == 27) {

            DrawStep tab = new app.pairing2.ChainPairing(pool, 27);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 28) {

            DrawStep tab = new app.pairing2.RandomPairing(pool, 28);
            tab.setHorizontal(true);
            tab.setAccurate(true);
            return tab;
        } else if (requestTab == 29) {

            DrawStep tab = new app.layout.SideLinkBuilder(pool);
            tab.setHorizontal(false);
            tab.setAccurate(false);
            return tab;
        }else if (requestTab == 30) {

            DrawStep tab = new app.pairing2.SimplePairing(pool, 30);
            return tab;
        }

        // Any id not matched above, for example 1, 6, 26 or 31, ends here with null, as -1 does.
        return null;
    }
}
