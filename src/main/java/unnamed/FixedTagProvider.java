package unnamed;

public class FixedTagProvider<E> extends ValueCodeBase<E> {
    @Override
    public String getCode(E e) {
        // Returns "31" for every element, whatever its value.
        return "31";
    }
}
