/*
 * Holds a key string and a value string, exposed through the getters that ValueBase declares; both
 * are stored as given, null included.
 */
package app.ads2;

public final class KeyValuePair extends ValueBase {
    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
