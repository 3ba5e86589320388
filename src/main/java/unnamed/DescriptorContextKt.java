/*
 * Attaches a KClass context to a type descriptor and reads it back, unwrapping wrapper descriptors
 * recursively. A ContextResolver can then look up the serializer for that class and return its
 * descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class DescriptorContextKt {
    public static final KClass<?> getContextOf(TypeDescriptor typeDescriptor) {
        Intrinsics.checkNotNullParameter(typeDescriptor, "<this>");
        if (typeDescriptor instanceof DescriptorWithContext) {
            return ((DescriptorWithContext) typeDescriptor).context;
        }
        if (typeDescriptor instanceof DescriptorWrapper) {
            // Each call removes one wrapper level, until a DescriptorWithContext or a plain
            // descriptor is reached; a plain descriptor yields null.
            return getContextOf(((DescriptorWrapper) typeDescriptor).unwrap());
        }
        return null;
    }

    public static final TypeDescriptor findElement(ContextResolver contextResolver, TypeDescriptor typeDescriptor) {
        ValueSerializer<?> resolve;
        Intrinsics.checkNotNullParameter(contextResolver, "<this>");
        Intrinsics.checkNotNullParameter(typeDescriptor, "descriptor");
        KClass contextOf = getContextOf(typeDescriptor);
        // Returns null both when the descriptor carries no context and when the resolver finds no
        // serializer for it.
        if (contextOf == null || (resolve = ContextResolver.resolve(contextResolver, contextOf, null, 2, null)) == null) {
            return null;
        }
        return resolve.getDescriptor();
    }

    public static final TypeDescriptor withContext(TypeDescriptor typeDescriptor, KClass<?> contextKey) {
        Intrinsics.checkNotNullParameter(typeDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(contextKey, "context");
        return new DescriptorWithContext(typeDescriptor, contextKey);
    }
}
