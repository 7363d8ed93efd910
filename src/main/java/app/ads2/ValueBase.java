/*
 * Subclasses supply both a string key and a string value.
 */
package app.ads2;

/** A named value. */
public abstract class ValueBase {
    public abstract String getKey();

    public abstract String getValue();
}
