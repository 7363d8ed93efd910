/*
 * Immutable wrapper around one Object, set at construction and returned unchanged.
 */
package accessibility;

public class ValueHolder {

    public ValueHolder(Object value) {
        this.value = value;
    }

    private final Object value;

    public Object getValue() {
        return this.value;
    }
}
