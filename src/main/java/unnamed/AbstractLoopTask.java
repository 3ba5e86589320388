package unnamed;

/**
 * Abstract Runnable built on sj; subclasses supply run().
 */
public abstract class AbstractLoopTask extends sj implements Runnable {
}
