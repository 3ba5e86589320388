package unnamed;

/**
 * Declares no members; everything comes from AbstractBase and Callback2.
 */
public abstract class BaseRadioHolder extends AbstractBase implements Callback2 {

}
