package unnamed;

/**
 * Base of DefaultConnection; nothing of it is called, so it declares nothing.
 */
public class xt0 {
}
