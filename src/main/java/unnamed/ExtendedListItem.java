/*
 * Subclass of ListItemBase with no members of its own.
 */
package unnamed;

public class ExtendedListItem extends ListItemBase {
}
