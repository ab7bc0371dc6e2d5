/*
 * Loads orders from an in-memory cache, a local source and a remote source, and forwards status
 * changes and delivery uploads to the remote source. Reads answer in layers: the cache first if it
 * has data, then the local source, then the remote source, so one request can reach the caller's
 * callback up to three times. saveOrders replaces the cache and persists locally, while saveOrder
 * only touches the cache. One shared instance is created by getInstance and dropped by
 * destroyInstance.
 */
package com.pritetro.wahiidriver.data.source;

import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.local.OrdersLocalDataSource;
import com.pritetro.wahiidriver.data.source.remote.OrderRepository;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Concrete implementation to load orders from the data sources into a cache.
 */
public final class OrdersRepository implements OrdersDataSource {

    public static final OrdersRepositoryCompanion Companion = new OrdersRepositoryCompanion();
    private static OrdersRepository INSTANCE = null;
    private final OrderRepository ordersRemoteDataSource;
    private final OrdersLocalDataSource ordersLocalDataSource;

    /**
     * Insertion-ordered at first, but setCachedOrders and saveOrders replace it with the caller's
     * own map, which is then shared by reference rather than copied.
     */
    private HashMap<String, Order> cachedOrders = new LinkedHashMap<String, Order>();

    public OrdersRepository(OrderRepository ordersRemoteDataSource,final OrdersLocalDataSource ordersLocalDataSource) {
            this.ordersRemoteDataSource = ordersRemoteDataSource;
            this.ordersLocalDataSource = ordersLocalDataSource;
    }

    public static final void destroyInstance() {
        Companion.destroyInstance();
    }

    public static final OrdersRepository getInstance(OrderRepository ordersRemoteDataSource, OrdersLocalDataSource ordersLocalDataSource) {
        return Companion.getInstance(ordersRemoteDataSource, ordersLocalDataSource);
    }

    public final void setCachedOrders(HashMap<String, Order> orders) {
        this.cachedOrders = orders;
    }

    public final HashMap<String, Order> getCachedOrders() {
        return this.cachedOrders;
    }

    /**
     * Responds with the cached orders if there are any, then with the orders from the local and
     * the remote data sources.
     */
    @Override
    public void getOrders(final OrdersCallback orderCallback) {
        // Respond immediately with cache if available
        if (!this.cachedOrders.isEmpty()) {
            // Both later lookups still run after a cache hit. For example, with two cached orders
            // the callback first gets that map, then whatever the local and remote sources return,
            // in the order they answer.
            orderCallback.onSucceededLoaded(this.cachedOrders);
        }
        this.ordersLocalDataSource.getOrders(new OrdersDataSource.OrdersCallback() {
            // A local failure is swallowed so the remote lookup below can still answer; local
            // results are not written into the cache.
            public void onDataNotAvailable(String error) {
            }

            public void onSucceededLoaded(HashMap<String, Order> orders) {
                orderCallback.onSucceededLoaded(orders);
            }
        });
        // The remote source gets the caller's callback directly, so its errors do reach the
        // caller.
        ordersRemoteDataSource.getOrders(orderCallback);

    }

    /**
     * Responds with the cached order if there is one, then with the order from the local and the
     * remote data sources.
     */
    public void getOrder( String id,final OrdersDataSource.OrderCallback orderCallback) {
        // A cache hit needs a non-null entry for this id; an id absent from the cache goes
        // straight to the sources.
        if (!this.cachedOrders.isEmpty() && this.cachedOrders.get(id) != null) {
            orderCallback.onSucceededLoaded(this.cachedOrders.get(id));
        }
        this.ordersLocalDataSource.getOrder(id, new OrdersDataSource.OrderCallback() {
            public void onDataNotAvailable(String error) {
            }

            public void onSucceededLoaded(Order order) {
                orderCallback.onSucceededLoaded(order);
            }

            // The local lookup only loads, so the four event methods fall through to the no-op
            // defaults.
            @Override
            public void onUpdatedStatus(AppConstants.OrderStatus status) {
                OrdersDataSource.OrderCallback.OrderCallbackDefaults.onUpdatedStatus(this, status);
            }

            @Override
            public void onImageUploaded() {
                OrdersDataSource.OrderCallback.OrderCallbackDefaults.onImageUploaded(this);
            }

            @Override
            public void onSignatureUploaded() {
                OrdersDataSource.OrderCallback.OrderCallbackDefaults.onSignatureUploaded(this);
            }

            @Override
            public void onUploadedAmountDispensed() {
                OrdersDataSource.OrderCallback.OrderCallbackDefaults.onUploadedAmountDispensed(this);
            }
        });
        // Because the caller's callback is passed directly, remote errors and event notifications
        // reach the caller, unlike the local ones above.
        ordersRemoteDataSource.getOrder(id, orderCallback);

    }

    public void observeOrdersChange(String orderId, OrderCallback orderCallback) {
        ordersRemoteDataSource.observeOrdersChange(orderId, orderCallback);
    }

    /**
     * Only the cache is updated: nothing is persisted and the callback is never invoked. A null
     * order throws from getOrderId.
     */
    public void saveOrder(Order order, OrderCallback orderCallback) {
        this.cachedOrders.put(order.getOrderId(), order);
    }

    public void completeOrder(Order order) {
    }

    public void completeOrder(String id) {
    }

    public void activateOrder(Order order) {
    }

    public void activateOrder(String orderId) {
    }

    /**
     * The cache is not touched, so a cached order keeps its old status until the cache is
     * replaced; the outcome arrives through orderCallback.
     */
    public void updateOrderStatus(String id, AppConstants.OrderStatus deliveryStatus, final OrderCallback orderCallback) {
        this.ordersRemoteDataSource.updateOrderStatus(id, deliveryStatus, orderCallback);
    }

    public void deleteOrder(String id) {
    }

    public void uploadAmountDispensed(String id, double amount, final OrderCallback orderCallback) {
        this.ordersRemoteDataSource.uploadAmountDispensed(id, amount, orderCallback);
    }

    public void uploadOrderDeliveryImage(String id, byte[] image, final OrderCallback orderCallback) {
        this.ordersRemoteDataSource.uploadOrderDeliveryImage(id, image, orderCallback);
    }

    public void uploadOrderDeliverySignature(String id, byte[] signature, final OrderCallback orderCallback) {
        this.ordersRemoteDataSource.uploadOrderDeliverySignature(id, signature, orderCallback);
    }

    @Override
    public void saveOrders(HashMap<String, Order> orders) {
        // The given map becomes the cache by reference before it is handed to the local source.
        cachedOrders = orders;
        this.ordersLocalDataSource.saveOrders(orders);
    }

    @Override
    public void refreshOrders() {
    }

    @Override
    public void deleteAllOrders() {
    }

    @Override
    public void clearCompletedOrders() {
    }

    public static final class OrdersRepositoryCompanion{
        private OrdersRepositoryCompanion(){}

        public final void destroyInstance() {
            // The next getInstance call then builds a repository with an empty cache.
            INSTANCE = null;

        }

        /**
         * Double-checked locking as in the other repositories, with no null checks; arguments
         * after the first creation are ignored.
         */
        public final OrdersRepository getInstance(OrderRepository ordersRemoteDataSource, OrdersLocalDataSource ordersLocalDataSource) {
            if(OrdersRepository.INSTANCE == null) {
                synchronized(OrdersRepository.class) {
                    if(OrdersRepository.INSTANCE == null) {

                        OrdersRepository.INSTANCE = new OrdersRepository( ordersRemoteDataSource, ordersLocalDataSource);
                    }
                }
            }

            return INSTANCE;
        }
    }
}
