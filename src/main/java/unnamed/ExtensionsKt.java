package unnamed;

final public class ExtensionsKt
{
    public static final String toText(TextTable.Content $this$toText) {
        Preconditions.checkNotNullParameter($this$toText, "<this>");
        return null;
    }
}
