/*
 * Records a one-shot cancel request and passes it to a registered listener and to a lazily created
 * Android CancellationSignal. All fields are guarded by this object's monitor. cancel() sets the
 * flags under the lock, runs the callbacks outside it, then clears cancelling and wakes any
 * waiters. setOnCancelListener waits for a running cancel to finish before swapping listeners.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelSignalHolder {
    public Object cancellationSignal;
    public boolean cancelled;
    public boolean cancelling;
    public OnCancelListener listener;

    public interface OnCancelListener {
        void onCancel();
    }

    // Called with the monitor held; waits until a running cancel() has finished.
    public final void waitForCancelCompletion() {
        // Loops because wait can return before cancel() has finished, and an interrupt just
        // resumes the wait.
        while (this.cancelling) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }
    }

    public boolean isCancelled() {
        boolean z;
        synchronized (this) {
            z = this.cancelled;
        }
        return z;
    }


    public void cancel() {
        OnCancelListener onCancelListener;
        Object obj;
        synchronized (this) {
            // Later calls return at once, so the listener and the signal are notified at most
            // once.
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.cancelling = true;
            onCancelListener = this.listener;
            obj = this.cancellationSignal;
        }
        // Callbacks run without the lock held, and the finally block clears cancelling even if a
        // callback throws, so waiters are always woken.
        try {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            if (obj != null) {
                ((CancellationSignal) obj).cancel();
            }
        } finally {
            synchronized (this) {
                this.cancelling = false;
                notifyAll();
            }
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            waitForCancelCompletion();
            if (this.listener == onCancelListener) {
                return;
            }
            this.listener = onCancelListener;
            // A listener set after cancellation is called right away, outside the lock.
            if (!this.cancelled || onCancelListener == null) {
                return;
            }
        }
        onCancelListener.onCancel();
    }

    public Object getCancellationSignal() {
        synchronized (this) {
            if (this.cancellationSignal == null) {
                this.cancellationSignal = new CancellationSignal();
                // A signal created after cancel() is cancelled at once, so late callers still see
                // the cancellation.
                if (this.cancelled) {
                    ((CancellationSignal) this.cancellationSignal).cancel();
                }
            }
            return this.cancellationSignal;
        }
    }
}
