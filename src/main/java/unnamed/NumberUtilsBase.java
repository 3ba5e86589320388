package unnamed;

/**
 * Parent of StringNumbers; holds no members of its own.
 */
public class NumberUtilsBase {
}
