package unnamed;

/**
 * Base of ExtendedListItem; nothing of it is called, so it declares nothing.
 */
public class ListItemBase {
}
