/*
 * Chooses how JSON serialization writes a structure, based on the kind of its descriptor.
 * resolveInlineDescriptor looks through contextual and inline descriptors to the one actually
 * written. selectWriteMode uses that resolved descriptor to check a map's key type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.internal.WriteMode;

public final class WriteModeResolver {
    public static final TypeDescriptor resolveInlineDescriptor(TypeDescriptor typeDescriptor, ContextResolver module) {
        Intrinsics.checkNotNullParameter(typeDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(module, "module");
        // A contextual descriptor with no match in the module, or whose match resolves to null, is
        // returned unchanged. An inline descriptor is replaced by its single element, recursively,
        // so nested inline wrappers are all unwrapped.
        if (Intrinsics.areEqual(typeDescriptor.getKind(), ResultBase2.Contextual.INSTANCE)) {
            TypeDescriptor contextualDescriptor = DescriptorContextKt.findElement(module, typeDescriptor);
            if (contextualDescriptor != null) {
                TypeDescriptor resolvedDescriptor = resolveInlineDescriptor(contextualDescriptor, module);
                if (resolvedDescriptor != null) {
                    typeDescriptor = resolvedDescriptor;
                }
            }
        } else if (typeDescriptor.isInline()) {
            typeDescriptor = resolveInlineDescriptor(typeDescriptor.getElementDescriptor(0), module);
        }
        return typeDescriptor;
    }

    public static final WriteMode selectWriteMode(JsonFormat json, TypeDescriptor desc) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(desc, "desc");
        ResultBase2 kind = desc.getKind();
        if (kind instanceof Result2) {
            return WriteMode.POLY_OBJ;
        }
        if (Intrinsics.areEqual(kind, CollectionKind.ListKind.INSTANCE)) {
            return WriteMode.LIST;
        }
        if (Intrinsics.areEqual(kind, CollectionKind.MapKind.INSTANCE)) {
            // Map keys whose resolved kind is a ResultBase or an enum select MAP. Any other key
            // kind selects LIST only when structured map keys are allowed; otherwise it fails with
            // the invalid key kind exception.
            TypeDescriptor keyDescriptor = resolveInlineDescriptor(desc.getElementDescriptor(0), json.getModule());
            ResultBase2 keyKind = keyDescriptor.getKind();
            if (keyKind instanceof ResultBase || Intrinsics.areEqual(keyKind, ResultBase2.Enum.INSTANCE)) {
                return WriteMode.MAP;
            }
            if (!json.getConfiguration().allowStructuredMapKeys()) {
                throw JsonErrors.invalidKeyKindException(keyDescriptor);
            }
            return WriteMode.LIST;
        }
        // Every other kind selects OBJ.
        return WriteMode.OBJ;
    }
}
