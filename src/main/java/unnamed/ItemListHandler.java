package unnamed;

import java.util.List;

/**
 * Hands a list of items to a holder.
 */
public abstract class ItemListHandler {
    public abstract void submitList(ItemListHolder holder, List<ListItem> items);
}
