/*
 * Declares the orders contract: bulk saving, refreshing and clearing, and loading every order as
 * one map through OrdersCallback. OrderCallback carries single-order results, status changes and
 * upload confirmations.
 */
package com.pritetro.wahiidriver.data.source;

import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.data.Order;

import java.util.HashMap;

public interface OrdersDataSource {

    interface OrdersCallback {

        /**
         * Orders arrive keyed by id, the same key OrdersRepository.saveOrder uses for its cache.
         */
        void onSucceededLoaded(HashMap<String, Order> orders);
        void onDataNotAvailable(String error);

    }

    interface OrderCallback {

        void onSucceededLoaded(Order order);
        void onDataNotAvailable(String error);

            void onUpdatedStatus(AppConstants.OrderStatus status);
            void onImageUploaded();
            void onSignatureUploaded();
            void onUploadedAmountDispensed();

        /**
         * Static no-op bodies for the four optional OrderCallback events; an implementation that
         * only loads can delegate to them, as the local-source callback in
         * OrdersRepository.getOrder does.
         */
        public final  class OrderCallbackDefaults {
            public static void onUpdatedStatus(OrderCallback callback,AppConstants.OrderStatus status) {
            }
            public static void onImageUploaded(OrderCallback callback) {                                          }
            public  static void onSignatureUploaded(OrderCallback callback) {                                           }
            public static void onUploadedAmountDispensed(OrderCallback callback) {                                           }
        }
    }

    void saveOrders(HashMap<String, Order> orders);

    void refreshOrders();

    void deleteAllOrders();

    void clearCompletedOrders();

    void getOrders(OrdersCallback orderCallback);

}
