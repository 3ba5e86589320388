/*
 * Supplies a fixed identifier string through its override of a().
 */
package unnamed;

public class SdkIdentifierProvider extends jmjou.b {

    private static final String SDK_IDENTIFIER = "SDK_IDENTIFIER_PLACEHOLDER";

    @Override
    public String a() {
        return SDK_IDENTIFIER;
    }
}
