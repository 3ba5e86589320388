/*
 * Timer task that passes "failure" and "timeout" to its owner's a method on the UI thread.
 */
package unnamed;

import com.payu.upisdk.upiintent.e;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final e owner;

    @Override
    public void run() {
        // run executes on the Timer's thread, so the call is posted to the UI thread. It is
        // skipped when owner.a is null, finishing or destroyed.
        if (this.owner.a != null && !this.owner.a.isFinishing() && !this.owner.a.isDestroyed()) {
            this.owner.a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TimeoutTask.this.owner.a("failure", "timeout");
                }
            });
        }
    }

    public TimeoutTask(e owner) {
        this.owner = owner;
    }
}
