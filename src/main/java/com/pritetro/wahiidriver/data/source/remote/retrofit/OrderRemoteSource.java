/*
 * Order-related calls to the backend, using a static Retrofit client built from the configured
 * base URL with lenient Gson. Results reach the caller only through an
 * OrdersDataSource.OrderCallback. uploadAmountDispensed enqueues an asynchronous POST and reports
 * onUploadedAmountDispensed or onDataNotAvailable. The other order methods check their arguments
 * for null on entry.
 */
package com.pritetro.wahiidriver.data.source.remote.retrofit;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class OrderRemoteSource {
    public static final Companion Companion = new Companion(null);
    private static final String BASE_URL = AppConstants.INSTANCE.getBASE_URL();
    private static final Gson gson = new GsonBuilder().setLenient().create();
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .build();
    /**
     * Built once when the class loads and shared by every instance.
     */
    private static final PritetroApi pritetroAPI = retrofit.create(PritetroApi.class);
    /**
     * Simple name of the runtime class, prefixed to log tags such as "OrderRemoteSource
     * uploadAmountDispensed".
     */
    private final String TAG = getClass().getSimpleName();

    public void getOrder(String orderId, OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

    }


    public void saveOrder(Order order, OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

    }

    public void completeOrder(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");


    }

    public void completeOrder(String orderId) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");


    }

    public void activateOrder(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");


    }

    public void activateOrder(String orderId) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");


    }

    public void uploadOrderDeliveryImage(String orderId, byte[] image, OrdersDataSource.OrderCallback callback) {
        // Throws if orderId, the byte array or callback is null; an empty array passes the check.
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(callback, "callback");


    }

    public void uploadOrderDeliverySignature(String orderId, byte[] signature, OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(signature, "signature");
        Intrinsics.checkParameterIsNotNull(callback, "callback");


    }

    /**
     * This call is done by retrofit API
     */
    public void uploadAmountDispensed(String orderId, double amountDeliveredToUser, final OrdersDataSource.OrderCallback callback) {
        // Throws on a null orderId or callback; the double amount needs no check and is sent as
        // given, including zero or negative values.
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // orderId fills the {orderId} path segment, URL-encoded by Retrofit. The amount goes as a
        // form field in its Double.toString form, so 12.5 is sent as "12.5".
        pritetroAPI.postOrderAmountDelivered(amountDeliveredToUser, orderId).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable throwable) {
                // Fallback when the failure or its message is null, so the callback always gets
                // non-null text.
                String message = "Unknown error";
                if (throwable != null) {
                    String localizedMessage = throwable.getLocalizedMessage();
                    message = localizedMessage != null ? localizedMessage : "Unknown error";
                }
                // Logged under the tag prefix plus the method name before the caller is told.
                AppUtils.Companion.printLogIfDebugging(TAG + " uploadAmountDispensed", message);
                callback.onDataNotAvailable(message);
            }

            @Override
            public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
                // Any 2xx status counts as success and the body is ignored; a null response or any
                // other status gives the same generic error, without the server's reason.
                if (response != null && response.isSuccessful()) {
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
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");

    }

    /**
     * Throws if any of the three arguments is null.
     */
    public void updateOrderStatus(String orderId, AppConstants.OrderStatus deliveryStatus, OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(deliveryStatus, "deliveryStatus");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

    }

    public void observeOrdersChange(String orderId, OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");


    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getBASE_URL() {
            return OrderRemoteSource.BASE_URL;
        }
    }

    public final String getTAG() {
        return TAG;
    }
}
