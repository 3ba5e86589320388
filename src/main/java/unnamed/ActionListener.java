package unnamed;

/**
 * Callback handed each LogEvent as it occurs.
 */
public interface ActionListener {
  void onEvent(LogEvent event);
}
