package unnamed;

/**
 * Stand-in for the newer PayU analytics library's batch of events (not served), which a tracker's
 * dispatch sends; no code reads its members.
 */
public final class Payload {
}
