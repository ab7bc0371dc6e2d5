package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Returns the Java class of this [KClass], giving the wrapper class in place of a primitive type.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
val <T : Any> KClass<T>.javaClass: Class<T>
    get() {
        // The cast throws ClassCastException for a KClass that is not a
        // ClassBasedDeclarationContainer.
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // Arrays are not primitive, so Int array classes such as int[] come back unchanged.
        if (!jClass.isPrimitive) {
            return jClass as Class<T>
        }
        // Each primitive name maps to its wrapper, e.g. Int::class gives "int", returned as
        // java.lang.Integer.
        return when (jClass.name) {
            "double" -> Double::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "void" -> Void::class.javaObjectType
            "boolean" -> Boolean::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "short" -> Short::class.javaObjectType
            else -> jClass
        } as Class<T>
    }

/**
 * Returns the runtime Java class of this object.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> T.javaClassOf(): Class<T> = (this as java.lang.Object).getClass() as Class<T>
