/*
 * Holds one object and prints it as Empty[value].
 */
package unnamed;

public final class EmptyValue {
    public final Object value;

    public EmptyValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Empty[" + value + "]";
    }
}
