package unnamed;

public class BlankTextFormatter extends CompositeConverter2 {
    @Override
    public String format(ConverterInput input) {
        return "";
    }
}
