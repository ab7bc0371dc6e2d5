/*
 * Kotlin property-reference object for javaClass on AuthLocalSource; get returns the receiver's
 * runtime Java class.
 */
package com.pritetro.wahiidriver.data.source.local;

/**
 * Property reference to {@code javaClass}; its instance serves as the lock of the AuthLocalSource singleton.
 */
final class AuthJavaClassRef extends kotlin.jvm.internal.PropertyReference1 {
    public static final kotlin.reflect.KProperty1 INSTANCE = new AuthJavaClassRef();

    @Override
    public Object get(Object receiver) {
        // Casts the receiver, so anything other than an AuthLocalSource throws ClassCastException.
        return kotlin.jvm.JvmClassMappingKt.getJavaClass((AuthLocalSource) receiver);
    }

    @Override
    public String getName() {
        return "javaClass";
    }

    @Override
    public kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(kotlin.jvm.JvmClassMappingKt.class, "app_release");
    }

    @Override
    public String getSignature() {
        // JVM descriptor of the getter's static form: takes an Object and returns a Class.
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }
}
