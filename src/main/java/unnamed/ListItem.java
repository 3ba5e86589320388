package unnamed;

/**
 * One entry of the lists ListSubmitter passes on; nothing of it is called.
 */
public interface ListItem {
}
