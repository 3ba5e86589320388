package unnamed

import kotlin.jvm.internal.Reflection

/**
 * Assumes every ContextKey is a KClassImpl; any other implementation throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> ContextKey<T>.getJavaClass(): Class<T> = (this as KClassImpl<T>).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
public fun <T : Any> ContextKey<T>.getJavaObjectType(): Class<T> {
   val jClass = (this as KClassImpl<T>).jClass
   if (!jClass.isPrimitive) return jClass as Class<T>
   // Primitive classes map to their boxed wrapper, so int gives Integer; any other primitive name
   // comes back unchanged.
   return when (jClass.name) {
        "boolean" -> java.lang.Boolean::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "short" -> java.lang.Short::class.java
        "int" -> java.lang.Integer::class.java
        "float" -> java.lang.Float::class.java
        "long" -> java.lang.Long::class.java
        "double" -> java.lang.Double::class.java
        "void" -> java.lang.Void::class.java
        else -> jClass
    } as Class<T>
}

@Suppress("UNCHECKED_CAST")
public fun <T : Any> Class<T>.getKotlinClass(): ContextKey<T> = Reflection.getOrCreateKotlinClass(this) as ContextKey<T>
