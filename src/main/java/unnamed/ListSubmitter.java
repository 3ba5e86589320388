package unnamed;

import java.util.List;

/**
 * Passes a list of items on to the given holder.
 */
public class ListSubmitter extends ItemListHandler {

    /**
     * Hands the given list to the holder unchanged; this class does no filtering or reordering.
     */
    @Override
    public void submitList(ItemListHolder holder, List<ListItem> items) {
        holder.setItems(items);
    }

}
