/*
 * Groups ViewPropertyAnimatorCompat animators so they start together, with optional chained pairs,
 * and reports the group's first start and last end to one ViewEventListener. Settings made before
 * start() are stored. start() then pushes the duration, interpolator, predecessor delays and the
 * shared internal listener onto each animator in list order. The internal listener counts end
 * callbacks. Once it has seen one per animator, it calls onDetach and clears the started flag so
 * the set can run again. While started, play and the three setters ignore their input.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AnimatorSet {
    /**
     * True from start() until cancel() or the end of the last animator. It blocks a second start
     * and any reconfiguration through play and the setters.
     */
    public boolean started;
    public ViewEventListener listener;
    /**
     * -1 keeps each animator's own duration. start() applies any value of 0 or more.
     */
    public long duration = -1;
    public Interpolator interpolator;

    public void cancel() {
        if (!started) return;
        for (ViewPropertyAnimatorCompat animator : animators)
            animator.cancel();
        started = false;
    }

    /**
     * One listener instance is shared by every animator, so endedCount reaches animators.size()
     * only after each of them has ended once. Its own started field is separate from the outer one
     * and makes onRefresh fire only on the first start callback of a run.
     */
    public final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {
        public boolean started = false;
        public int endedCount = 0;

        @Override
        public void onAnimationEnd(View view) {
            endedCount++;

            if (endedCount == animators.size()) {
                if (listener != null) {
                    listener.onDetach(null);
                }
                reset();
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onRefresh(null);
                }
            }
        }

        // Clears the count, the inner flag and the outer flag, so the next start() begins a fresh
        // run.
        public void reset() {
            endedCount = 0;
            started = false;
            markNotStarted();
        }
    };
    public final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<ViewPropertyAnimatorCompat>();
    /**
     * Maps the second animator of each playSequentially pair to its first, so start() can
     * recompute the delay after durations change.
     */
    private final HashMap<ViewPropertyAnimatorCompat, ViewPropertyAnimatorCompat> sequencePredecessors = new HashMap<ViewPropertyAnimatorCompat, ViewPropertyAnimatorCompat>();

    public AnimatorSet play(ViewPropertyAnimatorCompat animator) {
        if (!started) {
            animators.add(animator);
        }
        return this;
    }

    public AnimatorSet playSequentially(ViewPropertyAnimatorCompat first, ViewPropertyAnimatorCompat second) {
        animators.add(first);
        // This delay is provisional. start() sets it again, because setDuration may later change
        // the first animator's duration.
        second.setStartDelay(first.getDuration());
        sequencePredecessors.put(second, first);
        animators.add(second);
        return this;
    }

    public AnimatorSet setDuration(long duration) {
        if (!started) {
            this.duration = duration;
        }
        return this;
    }

    public AnimatorSet setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimatorSet setListener(ViewEventListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }

    public void markNotStarted(){
        started=false;
    }

    public void start() {
        if (started) return;
        for (ViewPropertyAnimatorCompat animator : animators) {
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            // The predecessor was added to the list before this animator, so its duration has
            // already been overridden in this loop. For example, with setDuration(200) the second
            // animator gets a delay of 200, whatever its first's original length was.
            ViewPropertyAnimatorCompat predecessor = sequencePredecessors.get(animator);
            if (predecessor != null) {
                animator.setStartDelay(predecessor.getDuration());
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            // With no listener, no callbacks are attached. The counter then never runs, and
            // started stays true until cancel().
            if (listener != null) {
                animator.setListener(animatorListener);
            }
            animator.start();
        }
        started = true;
    }
}
