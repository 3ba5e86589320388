package unnamed;

import kotlinx.coroutines.scheduling.Task;

/**
 * Abstract Runnable built on the coroutine scheduler's Task; subclasses supply run().
 */
public abstract class AbstractLoopTask extends Task implements Runnable {
}
