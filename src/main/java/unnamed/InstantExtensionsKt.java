package unnamed;

public final class InstantExtensionsKt {
    public static final Instant plus(Instant it, long millis) {
        Preconditions.checkNotNullParameter(it, "<this>");
        // Negative millis moves backwards; a sum past the long range wraps around.
        return InstantFactory.of(it.epochMillis() + millis);
    }
}
