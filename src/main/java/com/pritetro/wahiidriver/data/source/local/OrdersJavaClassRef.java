/*
 * A Kotlin KProperty1 property reference whose get casts its receiver to OrdersLocalDataSource and
 * returns that object's Java Class. Its name, owner and signature describe the javaClass
 * extension. Its single INSTANCE is the monitor that OrdersSingletonFactory.getInstance locks
 * while it creates the singleton.
 */
package com.pritetro.wahiidriver.data.source.local;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class OrdersJavaClassRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new OrdersJavaClassRef();

    @Override
    public Object get(Object receiver) {
        // A receiver of any other type fails this cast with a ClassCastException.
        return JvmClassMappingKt.getJavaClass((OrdersLocalDataSource) receiver);
    }

    @Override
    public String getName() {
        return "javaClass";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(JvmClassMappingKt.class, "app_release");
    }

    @Override
    public String getSignature() {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }
}
