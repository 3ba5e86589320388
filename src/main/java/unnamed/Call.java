/*
 * A cancellable call contract: enqueue takes a Callback, and cancel requests cancellation.
 */
package unnamed;

public interface Call extends Cloneable {

	void enqueue(final Callback callback);

	void cancel();
}
