package unnamed;

/**
 * Parent of SetOperations; holds no members of its own.
 */
public class SetBase {
}
