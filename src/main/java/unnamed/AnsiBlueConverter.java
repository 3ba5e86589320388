package unnamed;

public class AnsiBlueConverter<E> extends ValueCodeBase<E>
{
    @Override
    public String convert(E event) {
        return "1;34";
    }
}
