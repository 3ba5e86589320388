package unnamed;

/**
 * The input a TypeMapper maps to its type.
 */
public interface ClassProto {
}
