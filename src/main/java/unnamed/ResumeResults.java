package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * Shared results of resuming a waiting receiver.
 */
public final class ResumeResults {
    /**
     * The state a receiver reports when an offered element was handed to it.
     */
    public static final Symbol DEFAULT = new Symbol("DEFAULT");
}
