package unnamed;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final PaymentResultHandler owner;

    /**
     * Runs on the timer thread, so the result is posted to the UI thread. Nothing is sent when the
     * activity is null, finishing or destroyed.
     */
    @Override
    public void run() {
        if (this.owner.activity != null && !this.owner.activity.isFinishing() && !this.owner.activity.isDestroyed()) {
            this.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TimeoutTask.this.owner.sendResult("failure", "timeout");
                }
            });
        }
    }

    public TimeoutTask(PaymentResultHandler owner) {
        this.owner = owner;
    }
}
