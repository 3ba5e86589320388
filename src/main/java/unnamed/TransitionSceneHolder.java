/*
 * Tracks the current scene of a scene root by storing the holder as a view tag under the
 * transition_current_scene id. exit runs the exit action only while this holder is still the
 * tagged one, so an outdated scene does nothing.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.R;

public class TransitionSceneHolder {
    public Runnable exitAction;
    public ViewGroup sceneRoot;

    public void exit() {
        if (getCurrentScene(this.sceneRoot) == this) {
            Runnable runnable = this.exitAction;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static TransitionSceneHolder getCurrentScene(ViewGroup viewGroup) {
        return (TransitionSceneHolder) viewGroup.getTag(R.id.transition_current_scene);
    }

    public static void setCurrentScene(ViewGroup viewGroup, TransitionSceneHolder transitionSceneHolder) {
        viewGroup.setTag(R.id.transition_current_scene, transitionSceneHolder);
    }
}
