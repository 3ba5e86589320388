package unnamed;

/**
 * Stand-in for the Google Pay in-app client factory (not served), as GPayHandler calls it: gives
 * the ReadyToPayClient stand-in.
 */
public final class GPayClientFactory {

    private GPayClientFactory() {
    }

    public static ReadyToPayClient create() {
        return new ReadyToPayClient();
    }
}
