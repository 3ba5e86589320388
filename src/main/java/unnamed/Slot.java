/*
 * Mutable record of a payload with a label, position, anchor and size; every constructor leaves
 * anchor at -1, position is -1 unless given, and size starts at 0.
 */
package unnamed;

public class Slot<T> {
    public T payload;
    public  String label;
    public int position;
    public int anchor;
    public int size;

    public Slot() {
        this.position = -1;
        this.anchor = -1;
    }

    public Slot(int position) {
        this.anchor = -1;
        this.position = position;
    }

    public Slot(int position, T payload) {
        this.anchor = -1;
        this.position = position;
        this.payload = payload;
    }
}
