/*
 * Produces one int from a descriptor by multiply-by-31 folding, the same scheme Arrays.hashCode
 * uses. Descriptors with equal serial names, type parameters, element names and element kinds
 * therefore get equal hashes.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class TypeHashes {
    // Combines the serial name, the type parameters, the element names and the element kinds.
    public static final int computeTypeHash(TypeDescriptor typeDescriptor, TypeDescriptor[] typeParams) {
        Intrinsics.checkNotNullParameter(typeDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(typeParams, "typeParams");

        // Arrays.hashCode combines each parameter's own hashCode. An empty array gives 1, so a
        // name hash h becomes 31*h + 1.
        int hash = (31 * typeDescriptor.getSerialName().hashCode()) + Arrays.hashCode(typeParams);
        Iterable<TypeDescriptor> entityIdSequence = ReverseIterables.reversed(typeDescriptor);
        int entityIdSequenceHash = 1;
        // A null serial name counts as 0. The same iterable is walked twice, so reversed must
        // support more than one pass.
        for (TypeDescriptor element : entityIdSequence) {
            String serialName = element.getSerialName();
            entityIdSequenceHash = (31 * entityIdSequenceHash) + (serialName == null ? 0 : serialName.hashCode());
        }
        int superTypeHash = 1;
        for (TypeDescriptor element2 : entityIdSequence) {
            ResultBase2 innerTdHash = element2.getKind();
            superTypeHash = (31 * superTypeHash) + (innerTdHash == null ? 0 : innerTdHash.hashCode());
        }

        // Folds the parts in the order hash, names, kinds. For example, hash 2, names 3 and kinds
        // 5 give 31*(31*2+3)+5 = 31*65+5 = 2020.
        return (31 * ((31 * hash) + entityIdSequenceHash)) + superTypeHash;
    }
}
