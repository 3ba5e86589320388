package unnamed

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Assumes every KClass is a ClassReference; any other implementation throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as ClassReference).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
   val jClass = (this as ClassReference).jClass
   if (!jClass.isPrimitive) return jClass as Class<T>
   // Primitive classes map to their boxed wrapper, so int gives Integer; any other primitive name
   // comes back unchanged.
   // Inside a KClass extension a bare `java` means this.java, so the wrappers are named through
   // Kotlin's own types here.
   return when (jClass.name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> jClass
    } as Class<T>
}

@Suppress("UNCHECKED_CAST")
public fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>
