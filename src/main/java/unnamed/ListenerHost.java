package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.ParentJob;

public interface ListenerHost extends Job {

    /**
     * Gives this host its parent job. The host is also a Job.
     */
    void setListener(ParentJob callback);
}
