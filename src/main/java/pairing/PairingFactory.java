/*
 * Maps an integer code to a new PairingStrategy bound to the given provider and sets its
 * randomized and repeatable flags. Codes 2, 4, 6 and 9 set both flags true, and codes 3 and 8 set
 * both false. Codes 5, 7 and 10 leave the flags as the strategy's constructor set them.
 */
package pairing;

import app.forecast.ForecastManager;
import phase.FactoryBase;
import strategy.PairingStrategy;

public class PairingFactory extends FactoryBase {
    public PairingFactory() { }

    /**
     * Returns null for -1 and for any code without a branch, such as 0, 1 or 11, so callers must
     * handle null.
     */
    public PairingStrategy createStrategy(ForecastManager provider, int p) {
        PairingStrategy strategy;
        if(p==-1)
            return null;
        else if(p==2) {
            strategy = new RetryPairing(provider);
            strategy.setRandomized(true);
            strategy.setRepeatable(true);
            return strategy;
        }
        else if(p==3) {
            // Codes 3 and 8 set the same flags and differ only in the class they build.
            strategy = new ShuffledPairingNoRepeat(provider);
            strategy.setRandomized(false);
            strategy.setRepeatable(false);
            return strategy;
        }
        else if(p==4) {
            strategy = new ReusePairing(provider);
            strategy.setRandomized(true);
            strategy.setRepeatable(true);
            return strategy;
        }
        else if(p==5) {
            strategy = new BracketPairing(provider);
            return strategy;
        }
        else if(p==8) {
            strategy = new ShuffledPairing(provider);
            strategy.setRandomized(false);
            strategy.setRepeatable(false);
            return strategy;
        }
        else if(p==9) {
            strategy = new IdlePhase(provider);
            strategy.setRandomized(true);
            strategy.setRepeatable(true);
            return strategy;
        }
        else if(p==10) {
            strategy = new RankedPairing(provider);
            return strategy;
        }
        else if(p==6) {
            strategy = new CrossPairing(provider);
            strategy.setRandomized(true);
            strategy.setRepeatable(true);
            return strategy;
        }
        else if(p==7) {
            strategy = new SeededPairing(provider);
            return strategy;
        }
        return null;
    }
}
