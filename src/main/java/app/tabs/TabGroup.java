/*
 * Builds the draw steps for one numbered group. It asks a fresh TabFactory for four consecutive
 * tab ids and stores the results in the inherited tabs array, whose owner also receives the group
 * number.
 */
package app.tabs;

import app.forecast.ForecastRepository;

import app.core.Releasable;

import app.draw.DrawStep;

public class TabGroup extends Releasable {

    public TabGroup(int requestGroup, ForecastRepository pool) {

        // The superclass constructor runs first, so for a group outside 1 to 6, where no branch
        // below matches, tabs keeps whatever that constructor left in it.
        super(requestGroup);
        TabFactory factory;
        factory = new TabFactory();

        // each group fills four tabs from a consecutive range of factory ids
        if (requestGroup == 1) {

            // Group n uses ids 5n-3 through 5n; group 3, for example, gets 12 to 15. The ids 6,
            // 11, 16, 21 and 26, which the factory maps to null, are never requested, so the slots
            // filled here are never null.
            tabs = new DrawStep[4];

            tabs[0] = factory.createTab(pool, 2);
            tabs[1] = factory.createTab(pool, 3);
            tabs[2] = factory.createTab(pool, 4);
            tabs[3] = factory.createTab(pool, 5);
        }
        else if (requestGroup == 2) {

            tabs = new DrawStep[4];

            tabs[0] = factory.createTab(pool, 7);
            tabs[1] = factory.createTab(pool, 8);
            tabs[2] = factory.createTab(pool, 9);
            tabs[3] = factory.createTab(pool, 10);
        }
        else if (requestGroup == 3) {

            tabs = new DrawStep[4];
            tabs[0] = factory.createTab(pool, 12);
            tabs[1] = factory.createTab(pool, 13);
            tabs[2] = factory.createTab(pool, 14);
            tabs[3] = factory.createTab(pool, 15);
        }

        else if (requestGroup == 4) {

            tabs = new DrawStep[4];

            tabs[0] = factory.createTab(pool, 17);
            tabs[1] = factory.createTab(pool, 18);
            tabs[2] = factory.createTab(pool, 19);
            tabs[3] = factory.createTab(pool, 20);
        }
        else if (requestGroup == 5) {

            tabs = new DrawStep[4];

            tabs[0] = factory.createTab(pool, 22);
            tabs[1] = factory.createTab(pool, 23);
            tabs[2] = factory.createTab(pool, 24);
            tabs[3] = factory.createTab(pool, 25);
        }
        else if (requestGroup == 6) {

            tabs = new DrawStep[4];

            tabs[0] = factory.createTab(pool, 27);
            tabs[1] = factory.createTab(pool, 28);
            tabs[2] = factory.createTab(pool, 29);
            tabs[3] = factory.createTab(pool, 30);
        }
    }
}
