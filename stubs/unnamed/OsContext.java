package unnamed;

/**
 * Stand-in for the operating system part of an analytics event's contexts (Contexts), from an analytics SDK that
 * is not served; no code reads its members.
 */
public final class OsContext {
}
