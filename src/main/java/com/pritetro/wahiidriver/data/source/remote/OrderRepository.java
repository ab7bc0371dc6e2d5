/*
 * Sends order operations to one of three backends, each behind the same connectivity check. The
 * order list goes to FirebaseOrdersSource; single-order reads, observation, image and signature
 * uploads, status updates and saveOrder go to FirebaseOrderSource; the dispensed amount goes to
 * OrderRemoteSource. When offline, every guarded method calls onDataNotAvailable with the
 * no-network string and returns without reaching any backend. The bulk save, clear, delete,
 * refresh, complete and activate methods have empty bodies, so they do nothing on this source.
 */
package com.pritetro.wahiidriver.data.source.remote;

import android.content.Context;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseOrderSource;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseOrdersSource;
import com.pritetro.wahiidriver.data.source.remote.retrofit.OrderRemoteSource;

import java.util.HashMap;

public final class OrderRepository implements OrdersDataSource {
    /**
     * Serves only getOrders, which fetches the whole list.
     */
    private final FirebaseOrdersSource ordersFirebaseController;
    /**
     * Handles every operation on a single order except the dispensed amount.
     */
    private final FirebaseOrderSource orderFirebaseController;
    /**
     * Used only by uploadAmountDispensed.
     */
    private final OrderRemoteSource orderRetrofitController;
    private final Context context;

    public OrderRepository(FirebaseOrdersSource ordersFirebaseController,
                           FirebaseOrderSource orderFirebaseController,
                           OrderRemoteSource orderRetrofitController,
                           Context context) {
        this.ordersFirebaseController = ordersFirebaseController;
        this.orderFirebaseController = orderFirebaseController;
        this.orderRetrofitController = orderRetrofitController;
        this.context = context;
    }

    @Override
    public void getOrders(OrdersCallback callback) {
        // Same guard as in every other implemented method: if offline, report the no-network
        // string and stop.
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        ordersFirebaseController.getOrders(callback);
    }

    public void getOrder(String orderId, OrderCallback callback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        orderFirebaseController.getOrder(orderId, callback);
    }

    /**
     * Connectivity is checked only when the observation starts; losing the network later is left
     * to the Firebase source.
     */
    public void observeOrdersChange(String orderId, OrderCallback callback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        orderFirebaseController.observeOrdersChange(orderId, callback);
    }

    /**
     * The signature bytes are passed on unchanged; this class neither checks nor converts their
     * format.
     */
    public void uploadOrderDeliverySignature(String orderId, byte[] signature, OrderCallback callback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        orderFirebaseController.uploadOrderDeliverySignature(orderId, signature, callback);
    }

    public void uploadOrderDeliveryImage(String orderId, byte[] image, OrderCallback callback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        orderFirebaseController.uploadOrderDeliveryImage(orderId, image, callback);
    }

    /**
     * The status value is passed on as it is, with no check of whether the order can move to that
     * status.
     */
    public void updateOrderStatus(String orderId, AppConstants.OrderStatus deliveryStatus, OrderCallback callback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        orderFirebaseController.updateOrderStatus(orderId, deliveryStatus, callback);
    }

    @Override
    public void saveOrders(HashMap<String, Order> orders) {
        //not implemented on this dataSource
    }

    @Override
    public void clearCompletedOrders() {
        //not implemented on this dataSource
    }

    @Override
    public void deleteAllOrders() {
        //not implemented on this dataSource
    }

    public void deleteOrder(String orderId) {
        //not implemented on this dataSource
    }

    @Override
    public void refreshOrders() {
        //not implemented on this dataSource
    }

    /**
     * Unlike the empty saveOrders, this writes a single order through Firebase and reports the
     * result through the callback.
     */
    public void saveOrder(Order order, OrderCallback callback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        orderFirebaseController.saveOrder(order, callback);
    }

    public void completeOrder(Order order) {
        //not implemented on this dataSource
    }

    public void completeOrder(String orderId) {
        //not implemented on this dataSource
    }

    public void activateOrder(Order order) {
        //not implemented on this dataSource
    }

    public void activateOrder(String orderId) {
        //not implemented on this dataSource
    }

    /**
     * The amount goes through the Retrofit source, not Firebase, and is passed on without any
     * range check, so a zero or negative value reaches the backend as it is.
     */
    public void uploadAmountDispensed(String orderId, double amountDispensed, OrderCallback callback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        orderRetrofitController.uploadAmountDispensed(orderId, amountDispensed, callback);
    }
}
