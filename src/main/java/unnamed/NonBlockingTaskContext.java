package unnamed;

/**
 * Stateless shared instance reporting task mode 0 and ignoring completion.
 */
public final class NonBlockingTaskContext implements TaskRunnable {
    public static final NonBlockingTaskContext INSTANCE = new NonBlockingTaskContext();

    @Override
    public int getTaskMode() {
        return 0;
    }

    @Override
    public void onTaskFinished() {
    }
}
