package phase;

/** The base of the factories that build a format's pairing strategies. */
public abstract class FactoryBase {
}
