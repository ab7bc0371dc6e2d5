package com.pritetro.wahiidriver.data.source.local;

/**
 * Property reference to {@code javaClass}; its instance serves as the lock of the AuthLocalSource singleton.
 */
final class JavaClassProperty extends b.c.b.l {
    /**
     * Static and shared, so any code that synchronizes on it uses this same lock.
     */
    public static final b.e.g INSTANCE = new JavaClassProperty();

    @Override
    public Object get(Object receiver) {
        return b.c.a_2.a((AuthLocalSource) receiver);
    }

    @Override
    public String getName() {
        return "javaClass";
    }

    @Override
    public b.e.d_2 getOwner() {
        return b.c.b.m.a(b.c.a_2.class, "app_release");
    }

    @Override
    public String getSignature() {
        // JVM descriptor of the property getter: it takes an Object and returns a Class, matching
        // get and getName.
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }
}
