/*
 * Builds a SpecialEffectsController for the ViewGroup container it is given.
 */
package unnamed;

import android.view.ViewGroup;


public interface EffectsControllerFactory {
    SpecialEffectsController createEffects(ViewGroup container);
}
