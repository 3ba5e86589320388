package unnamed;

import kotlinx.serialization.json.internal.WriteMode;

public final class WriteModeResolver {
    /**
     * Unwraps contextual and inline descriptors, recursively, down to the one that decides how a
     * value is written. When the module yields no descriptor for a contextual one, the contextual
     * descriptor is kept.
     */
    public static final TypeDescriptor resolveInlineDescriptor(TypeDescriptor typeDescriptor, ContextResolver module) {
        Preconditions.checkNotNullParameter(typeDescriptor, "<this>");
        Preconditions.checkNotNullParameter(module, "module");
        if (Preconditions.areEqual(typeDescriptor.getKind(), DescriptorKind.Contextual.INSTANCE)) {
            TypeDescriptor contextualDescriptor = ContextualDescriptors.getContextualDescriptor(module, typeDescriptor);
            if (contextualDescriptor != null) {
                TypeDescriptor resolvedDescriptor = resolveInlineDescriptor(contextualDescriptor, module);
                if (resolvedDescriptor != null) {
                    typeDescriptor = resolvedDescriptor;
                }
            }
        } else if (typeDescriptor.isInline()) {
            // An inline class is treated as its single underlying element.
            typeDescriptor = resolveInlineDescriptor(typeDescriptor.getElementDescriptor(0), module);
        }
        return typeDescriptor;
    }

    public static final WriteMode selectWriteMode(JsonFormat json, TypeDescriptor desc) {
        Preconditions.checkNotNullParameter(json, "<this>");
        Preconditions.checkNotNullParameter(desc, "desc");
        DescriptorKind kind = desc.getKind();
        if (kind instanceof Result2) {
            return WriteMode.POLY_OBJ;
        }
        if (Preconditions.areEqual(kind, CollectionKind.ListKind.INSTANCE)) {
            return WriteMode.LIST;
        }
        if (Preconditions.areEqual(kind, CollectionKind.MapKind.INSTANCE)) {
            // The key is resolved first so that an inline or contextual key counts by its
            // underlying kind.
            TypeDescriptor keyDescriptor = resolveInlineDescriptor(desc.getElementDescriptor(0), json.getModule());
            DescriptorKind keyKind = keyDescriptor.getKind();
            // Only these keys become JSON object names. Any other key needs
            // allowStructuredMapKeys, and the map is then written in list mode.
            if (keyKind instanceof ResultBase || Preconditions.areEqual(keyKind, DescriptorKind.Enum.INSTANCE)) {
                return WriteMode.MAP;
            }
            if (!json.getConfiguration().allowStructuredMapKeys()) {
                throw JsonErrors.invalidKeyKindException(keyDescriptor);
            }
            return WriteMode.LIST;
        }
        return WriteMode.OBJ;
    }
}
