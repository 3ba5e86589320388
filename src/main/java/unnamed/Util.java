package unnamed;

public final class Util {
    /**
     * Some Android versions throw an AssertionError from Socket.close() when getsockname fails;
     * this tells that error apart from others.
     */
    public static boolean isAndroidGetsocknameError(AssertionError error) {
        return error.getCause() != null && error.getMessage() != null && error.getMessage().contains("getsockname failed");
    }
}
