/*
 * Array type descriptor whose serial name is the element type's serial name plus "Array", so "Int"
 * gives "IntArray"; the name is computed once in the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveArrayType extends ArrayDescriptorBase {
  public final String arrayName;

  public PrimitiveArrayType(TypeDescriptor type) {
    super(type, null);
    Intrinsics.checkNotNullParameter(type, "primitive");
    this.arrayName = Intrinsics.stringPlus(type.getSerialName(), "Array");
  }

  @Override
  public String getSerialName() {
    return this.arrayName;
  }
}
