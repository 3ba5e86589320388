package unnamed;

import kotlinx.coroutines.NotCompleted;

/**
 * Declares no members; everything comes from AbstractBase and NotCompleted.
 */
public abstract class BaseRadioHolder extends AbstractBase implements NotCompleted {

}
