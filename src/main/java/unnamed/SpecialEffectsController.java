package unnamed;

import android.view.ViewGroup;

/**
 * Runs the special effects of fragment operations inside one container (androidx.fragment keeps
 * its own class of this role package-private).
 */
public abstract class SpecialEffectsController {
    public final ViewGroup container;

    public SpecialEffectsController(ViewGroup container) {
        this.container = container;
    }
}
