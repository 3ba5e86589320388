/*
 * Shared coroutine task context reporting task mode 0, the non-blocking mode, with nothing to do
 * after each task.
 */
package unnamed;

import kotlinx.coroutines.scheduling.TaskContext;

public final class NonBlockingTaskContext implements TaskContext {
    public static final NonBlockingTaskContext INSTANCE = new NonBlockingTaskContext();

    @Override
    public int getTaskMode() {
        return 0;
    }

    @Override
    public void afterTask() {
    }
}
