/*
 * Maps ClassProto data to T and supplies a primitive TypeDescriptor.
 */
package unnamed;

public interface TypeMapper<T> {
  T mapType(ClassProto data);

  TypeDescriptor getPrimitive();
}
