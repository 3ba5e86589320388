package unnamed;

public interface ResumableSlot<E> {
    Object getState();

    /**
     * Completes resuming of the slot with the given element.
     */
    void completeResumeWith(E elem);

    ResumeResult tryResume(E elem, kotlinx.coroutines.internal.a_2.b helper);
}
