package unnamed;

public final class DescriptorContextKt {
    public static final ContextKey<?> getContextOf(TypeDescriptor typeDescriptor) {
        Intrinsics.checkNotNullParameter(typeDescriptor, "<this>");
        if (typeDescriptor instanceof DescriptorWithContext) {
            return ((DescriptorWithContext) typeDescriptor).context;
        }
        if (typeDescriptor instanceof DescriptorWrapper) {
            return getContextOf(((DescriptorWrapper) typeDescriptor).unwrap());
        }
        return null;
    }

    public static final TypeDescriptor findElement(ContextResolver contextResolver, TypeDescriptor typeDescriptor) {
        ContextResult resolve;
        Intrinsics.checkNotNullParameter(contextResolver, "<this>");
        Intrinsics.checkNotNullParameter(typeDescriptor, "descriptor");
        ContextKey contextOf = getContextOf(typeDescriptor);
        if (contextOf == null || (resolve = ContextResolver.resolve(contextResolver, contextOf, null, 2, null)) == null) {
            return null;
        }
        return resolve.getDescriptor();
    }

    public static final TypeDescriptor withContext(TypeDescriptor typeDescriptor, ContextKey<?> contextKey) {
        Intrinsics.checkNotNullParameter(typeDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(contextKey, "context");
        return new DescriptorWithContext(typeDescriptor, contextKey);
    }
}
