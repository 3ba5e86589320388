/*
 * Describes a Kotlin array type from an element descriptor and always reports the serial name
 * kotlin.Array.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayDescriptor extends ArrayDescriptorBase {
    public ArrayDescriptor(TypeDescriptor typeDescriptor) {
        super(typeDescriptor, null);

        Intrinsics.checkNotNull(typeDescriptor, "elementDesc");
    }

    @Override
    public String getSerialName() {
        return "kotlin.Array";
    }
}
