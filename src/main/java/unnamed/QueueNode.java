package unnamed;

/**
 * Queue node. onCancelled does nothing unless a subclass overrides it.
 */
public abstract class QueueNode extends kotlinx.coroutines.internal.a_2 {

    public abstract Object takeNext();

    public abstract void removeHead();

    public void onCancelled() {
    }

    public abstract void addNode(ClosedElement<?> closed);

    public abstract ResumeResult tryResume(kotlinx.coroutines.internal.a_2.b conditionalAddOp);
}
