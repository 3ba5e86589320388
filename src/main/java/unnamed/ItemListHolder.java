package unnamed;

import java.util.List;

/**
 * Takes the list of items it shows.
 */
public interface ItemListHolder {
    void setItems(List<ListItem> items);
}
