package unnamed;

import android.view.View;

/**
 * Receives the view and the incoming event, and returns the event to use.
 */
public interface WindowInsetsListener {
    ProcessedEvent onApplyWindowInsets(View view, ProcessedEvent processedEvent);
}
