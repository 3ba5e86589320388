package unnamed;

public interface StringStore {
    void remove(String value);
    String fetch(String value);
    String lookup(String value);
}
