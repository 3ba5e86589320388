/*
 * Callback that receives a FragmentManager and the Fragment to attach through it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentAttacher {
    void attachFragment(FragmentManager fm, Fragment f);
}
