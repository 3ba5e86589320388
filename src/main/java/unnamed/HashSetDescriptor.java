/*
 * Reports the serial name kotlin.collections.HashSet for a descriptor wrapping one element
 * descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/*
 * Descriptor for HashSet<T> type.
 */
public final class HashSetDescriptor extends ArrayDescriptorBase {

    public HashSetDescriptor(TypeDescriptor elementDesc) {
        super(elementDesc, null);
        // Runs after super has already received elementDesc, so a null elementDesc reaches the
        // superclass first.
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    public String getSerialName() {
        return "kotlin.collections.HashSet";
    }
}
