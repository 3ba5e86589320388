package unnamed;

public abstract class AbstractUndeliveredSender<E> extends kotlinx.coroutines.internal.a_2 implements ResumableSlot<E> {

    /**
     * No handler by default; subclasses may return one.
     */
    public px<Throwable, q61> onUndeliveredElement(E element) {
        return null;
    }

    public abstract void completeClose(CloseSignal<?> signal);

    @Override
    public ResumeResult getState() {
        return ResumeResults.DEFAULT;
    }
}
