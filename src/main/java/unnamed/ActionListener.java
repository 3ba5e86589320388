package unnamed;

import ch.qos.logback.core.status.Status;

/**
 * Callback handed each Status as it occurs.
 */
public interface ActionListener {
  void onEvent(Status event);
}
