package com.pritetro.wahiidriver.data.source.remote.retrofit;

import b.c.b.h;

import com.google.a.f;
import com.google.a.g;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;

import d.e;
import d.l;
import d.m;

/**
 * Remote order calls, built on the same shared Retrofit setup as AuthRemoteSource.
 */
public final class OrderRemoteSource {
    public static final Companion Companion = new Companion(null);
    /**
     * Read once when the class loads, so a base URL changed later in AppConstants does not reach
     * these calls.
     */
    private static final String BASE_URL = AppConstants.INSTANCE.getBASE_URL();
    private static final f gson = new g().a().b();
    /**
     * BASE_URL and gson must stay above this line, because static fields are set in the order they
     * are written.
     */
    private static final m retrofit = new m.a_2()
            .a(BASE_URL)
            .a((e.a_2) d.a.a.a_2.a(gson))
            .a();
    /**
     * One API instance is shared by every OrderRemoteSource object.
     */
    private static final PritetroApi pritetroAPI = retrofit.a(PritetroApi.class);
    /**
     * Per-instance tag, "OrderRemoteSource", used as the prefix of debug log lines.
     */
    private final String TAG = getClass().getSimpleName();

    public void getOrder(String orderId, OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(callback, "callback");

    }


    public void saveOrder(Order order, OrdersDataSource.OrderCallback callback) {
        h.b(order, "order");
        h.b(callback, "callback");

    }

    public void completeOrder(Order order) {
        h.b(order, "order");


    }

    public void completeOrder(String orderId) {
        h.b(orderId, "orderId");


    }

    public void activateOrder(Order order) {
        h.b(order, "order");


    }

    public void activateOrder(String orderId) {
        h.b(orderId, "orderId");


    }

    public void uploadOrderDeliveryImage(String orderId, byte[] image, OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(image, "image");
        h.b(callback, "callback");


    }

    public void uploadOrderDeliverySignature(String orderId, byte[] signature, OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(signature, "signature");
        h.b(callback, "callback");


    }

    /**
     * This call is done by retrofit API
     */
    public void uploadAmountDispensed(String orderId, double amountDeliveredToUser, final OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(callback, "callback");

        // Arguments follow the order of postOrderAmountDelivered: the amount first, then the id
        // that fills the path.
        pritetroAPI.postOrderAmountDelivered(amountDeliveredToUser, orderId).a(new d.d_2<Object>() {
            @Override
            public void onFailure(d.b_2<Object> call, Throwable throwable) {
                // Fallback text used when there is no throwable or it has no localized message.
                String message = "Unknown error";
                if (throwable != null) {
                    String localizedMessage = throwable.getLocalizedMessage();
                    message = localizedMessage != null ? localizedMessage : "Unknown error";
                }
                AppUtils.Companion.printLogIfDebugging(TAG + " uploadAmountDispensed", message);
                // The callback gets the same text that was logged.
                callback.onDataNotAvailable(message);
            }

            @Override
            public void onResponse(d.b_2<Object> call, l<Object> response) {
                if ((response != null && response.b()) || response != null) {
                    callback.onUploadedAmountDispensed();
                } else {
                    String message = "There was an error with the request";
                    AppUtils.Companion.printLogIfDebugging(TAG + " uploadAmountDispensed", message);
                    callback.onDataNotAvailable(message);
                }
            }
        });

    }

    public void deleteOrder(String orderId) {
        h.b(orderId, "orderId");

    }

    public void updateOrderStatus(String orderId, AppConstants.OrderStatus deliveryStatus, OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(deliveryStatus, "deliveryStatus");
        h.b(callback, "callback");

    }

    public void observeOrdersChange(String orderId, OrdersDataSource.OrderCallback callback) {
        h.b(orderId, "orderId");
        h.b(callback, "callback");


    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(b.c.b.e defaultConstructorMarker) {
            this();
        }

        public final String getBASE_URL$app_release() {
            return OrderRemoteSource.BASE_URL;
        }
    }

    public final String getTAG() {
        return TAG;
    }
}
