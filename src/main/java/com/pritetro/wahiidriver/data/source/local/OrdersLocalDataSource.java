/*
 * Keeps orders in memory as the local OrdersDataSource. saveOrders installs a map keyed by order
 * id, and getOrder and getOrders read from that map. Each read reports through its callback either
 * the loaded data or a message that points the caller to a remote source. The executors and the
 * Room DAO are only stored and exposed by getters; the map is never read from or written to the
 * DAO. One shared instance comes from getInstance, which delegates to the nested factory's
 * double-checked creation under a lock on OrdersJavaClassRef.INSTANCE.
 */
package com.pritetro.wahiidriver.data.source.local;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.pritetro.wahiidriver.AppExecutors;
import com.pritetro.wahiidriver.common.AppConstants.OrderStatus;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;
import com.pritetro.wahiidriver.data.source.OrdersDataSource.OrderCallback;
import com.pritetro.wahiidriver.data.source.OrdersDataSource.OrdersCallback;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class OrdersLocalDataSource implements OrdersDataSource {

    /**
     * Static factory holder; its constructor ignores the marker argument, so null is passed here.
     */
    public static final OrdersSingletonFactory Companion = new OrdersSingletonFactory(null);
    /**
     * Simple class name, set in the constructor and used as a log-tag prefix, for example
     * "OrdersLocalDataSource getOrder".
     */
    private final String TAG;

    private final AppExecutors appExecutors;

    private final OrdersDao ordersDao;

    // Map Does not store the order objects in the order they are added
    private HashMap<String, Order> temporaryOrdersObject = new HashMap<>();

    /**
     * Shared singleton. It is volatile so that the factory's first null check, made outside the
     * lock, reads the reference another thread wrote inside it.
     */
    private static volatile OrdersLocalDataSource INSTANCE;

    public OrdersLocalDataSource(@NotNull AppExecutors appExecutors, @NotNull OrdersDao ordersDao) {
        this.appExecutors = appExecutors;
        this.ordersDao = ordersDao;

        TAG = getClass().getSimpleName();
    }

    public static final OrdersLocalDataSource getInstance(@NotNull AppExecutors appExecutors, @NotNull OrdersDao ordersDao) {
        return Companion.getInstance(appExecutors, ordersDao);
    }

    public final AppExecutors getAppExecutors() {
        return appExecutors;
    }

    public final OrdersDao getOrdersDao() {
        return ordersDao;
    }

    public final String getTAG() {
        return TAG;
    }

    @Override
    public void refreshOrders() {
    }

    public void observeOrdersChange(@NotNull String orderId, @NotNull OrderCallback callback) {
    }


    /**
     * Runs synchronously on the calling thread and calls exactly one callback method. A missing id
     * and an id mapped to null both lead to onDataNotAvailable, so the caller can fall back to a
     * remote load.
     */
    public void getOrder(@NotNull String orderId, @NotNull OrderCallback callback) {

        // Resolves to the private one-argument overload, which is a plain map lookup.
        Order order = getOrder(orderId);

        if (order == null) {
            Log.d(TAG + " getOrder", "Order Not found in database, try remotely");
            callback.onDataNotAvailable("Order Not found in database, try remotely");
        } else {
            callback.onSucceededLoaded(order);
        }

    }


    /**
     * Replaces the whole store with the caller's own map object instead of merging or copying it.
     * Earlier orders are dropped, and later changes the caller makes to that map show up in
     * getOrder and getOrders.
     */
    @Override
    public void saveOrders(@NotNull HashMap<String, Order> orders) {
        this.temporaryOrdersObject = orders;
    }

    public void saveOrder(@NotNull Order order, @NotNull OrderCallback callback) {
    }

    /**
     * An empty map, including before any saveOrders call, gives onDataNotAvailable. Otherwise the
     * stored map itself is handed to the callback, so the receiver can change the cached orders.
     */
    @Override
    public void getOrders(@NotNull final OrdersCallback callback) {
        if (temporaryOrdersObject.isEmpty()) {
            Log.d(TAG + " getOrder", "Order Not found in database, try remotely");
            callback.onDataNotAvailable("Orders are not found in database, try remotely");
        } else {
            callback.onSucceededLoaded(temporaryOrdersObject);
        }

    }

    public void uploadOrderDeliveryImage(@NotNull String orderId, @NotNull byte[] image, @NotNull OrderCallback callback) {

    }

    public void uploadOrderDeliverySignature(@NotNull String orderId, @NotNull byte[] signature, @NotNull OrderCallback callback) {


    }

    public void uploadAmountDispensed(@NotNull String orderId, double amount, @NotNull OrderCallback callback) {


    }


    public void updateOrderStatus(@NotNull String orderId, @NotNull OrderStatus deliveryStatus, @NotNull OrderCallback callback) {


    }

    public void activateOrder(@NotNull Order order) {
    }

    public void activateOrder(@NotNull String orderId) {

    }

    public void completeOrder(@NotNull Order order) {

    }

    public void completeOrder(@NotNull String orderId) {

    }

    @Override
    public void clearCompletedOrders() {

    }

    @Override
    public void deleteAllOrders() {

    }

    public void deleteOrder(@NotNull String orderId) {


    }

    /**
     * Returns null both when the id is absent and when it maps to null.
     */
    private Order getOrder(String orderId) {
        return temporaryOrdersObject.get(orderId);
    }


    /**
     * Creates the singleton lazily. The arguments of the first call that finds no instance are
     * used; later arguments are ignored until clearInstance is called.
     */
    public static final class OrdersSingletonFactory {
        private OrdersSingletonFactory() {
        }

        public OrdersSingletonFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final OrdersLocalDataSource getInstance(
                @NotNull AppExecutors appExecutors, @NotNull OrdersDao ordersDao) {
            // The outer check skips locking once the instance exists. The inner check, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            if (OrdersLocalDataSource.INSTANCE == null) {
                synchronized (OrdersJavaClassRef.INSTANCE) {
                    if (OrdersLocalDataSource.INSTANCE == null) {
                        OrdersLocalDataSource.INSTANCE = new OrdersLocalDataSource(appExecutors, ordersDao);
                    }
                }
            }

            return OrdersLocalDataSource.INSTANCE;
        }

        /**
         * The next getInstance builds a new object with an empty order map. Callers that still
         * hold the old instance keep using it and its orders.
         */
        public final void clearInstance() {
            OrdersLocalDataSource.INSTANCE = null;
        }
    }

}
