/*
 * Stores vmp as the view's tag under the view-tree ViewModelStore owner id, where lookups of that
 * tag find it.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.viewmodel.R;

public class ViewModelOwnerTags {
    public static void setViewModelStoreOwner(View view, ViewModelStoreProvider vmp) {
        view.setTag(R.id.view_tree_view_model_store_owner, vmp);
    }
}
