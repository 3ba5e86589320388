package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

/**
 * A module of contextual serializers, looked up by class and type arguments.
 */
public abstract class ContextResolver {
    /**
     * The serializer registered for the class with these type arguments, or null if none is.
     */
    public abstract ValueSerializer<?> resolve(KClass<?> kClass, List<? extends ValueSerializer<?>> typeArgumentsSerializers);

    /**
     * Default-argument form: mask bit 1 gives an empty list of type arguments.
     */
    public static ValueSerializer<?> resolve(ContextResolver resolver, KClass<?> kClass, List<? extends ValueSerializer<?>> typeArgumentsSerializers, int mask, Object marker) {
        if ((mask & 2) != 0) {
            typeArgumentsSerializers = CollectionsKt.emptyList();
        }
        return resolver.resolve(kClass, typeArgumentsSerializers);
    }
}
