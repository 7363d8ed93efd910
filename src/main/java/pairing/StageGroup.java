/*
 * Fills the strategies array for competition size p using PairingFactory codes. For 32, the four
 * entries use codes 2, 3, 4 and 5. For 16, a four-entry array gets codes 8, 9 and 10 in its first
 * three places. For 8, the two entries use codes 6 and 7, and any other p assigns nothing here.
 */
package pairing;

import app.forecast.ForecastManager;
import app.group.GroupBase;
import strategy.PairingStrategy;

public class StageGroup extends GroupBase {

    public StageGroup(int p, ForecastManager provider) {
        super(p);
        PairingFactory factory = new PairingFactory();
        if(p==32) {
            strategies = new PairingStrategy[4];
            strategies[0] = factory.createStrategy(provider, 2);
            strategies[1] = factory.createStrategy(provider, 3);
            strategies[2] = factory.createStrategy(provider, 4);
            strategies[3] = factory.createStrategy(provider, 5);
        }
        else if(p==16) {
            strategies = new PairingStrategy[4];
            strategies[0] = factory.createStrategy(provider, 8);
            strategies[1] = factory.createStrategy(provider, 9);
            strategies[2] = factory.createStrategy(provider, 10);
        }
        else if(p==8) {
            strategies = new PairingStrategy[2];
            strategies[0] = factory.createStrategy(provider, 6);
            strategies[1] = factory.createStrategy(provider, 7);
        }
    }
}
