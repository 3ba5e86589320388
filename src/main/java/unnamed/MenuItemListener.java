/*
 * Callback told when a menu item in a MenuBuilder is clicked or hovered.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
    void onItemClicked(androidx.appcompat.view.menu.MenuBuilder menuBuilder, MenuItem menuItem);

    void onItemHovered(androidx.appcompat.view.menu.MenuBuilder menuBuilder, MenuItem menuItem);
}
