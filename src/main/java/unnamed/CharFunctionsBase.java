package unnamed;

/**
 * Parent of CharFunctions; holds no members of its own.
 */
public class CharFunctionsBase {
}
