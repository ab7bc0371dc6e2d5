package com.pritetro.wahiidriver.data.source.firebase;

import b.c.b.h;

import com.google.firebase.a.e_2;
import com.google.firebase.a.g_2;
import com.google.firebase.a.m;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.p;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads the signed-in driver's orders. The write and clear methods have empty bodies.
 */
public final class FirebaseOrdersSource implements OrdersDataSource {
    public static final Companion Companion = new Companion(null);
    private static final e_2 mReference;

    @Override
    public void clearCompletedOrders() {
    }

    @Override
    public void deleteAllOrders() {
    }

    @Override
    public void refreshOrders() {
    }

    @Override
    public void saveOrders(HashMap<String, Order> hashMap) {
        h.b(hashMap, "orders");
    }

    static {
        g_2 database = g_2.a();
        h.a(database, "FirebaseDatabase.getInstance()");
        e_2 reference = database.b();
        h.a(reference, "FirebaseDatabase.getInstance().reference");
        mReference = reference;
    }

    private final String TAG = getClass().getSimpleName();

    public final String getTAG() {
        return TAG;
    }

    /**
     * Registers a listener on the query, so the callback can fire again whenever matching orders
     * change, not only once.
     */
    @Override
    public void getOrders(final OrdersDataSource.OrdersCallback callback) {
        h.b(callback, "callback");
        g_2 database = g_2.a();
        h.a(database, "FirebaseDatabase\n                .getInstance()");
        // Orders are matched on their nested "driver/id" child, not on their key.
        m query = database.b().a("orders").e("driver/id");
        FirebaseAuth instance = FirebaseAuth.getInstance();
        h.a(instance, "FirebaseAuth.getInstance()");
        p currentUser = instance.a();
        // With no signed-in user, null is passed as the match value instead of a uid.
        m queryWithUserID = query.d(currentUser != null ? currentUser.a() : null);
        h.a(queryWithUserID, "FirebaseDatabase\n       …tance().currentUser?.uid)");
        queryWithUserID.a((com.google.firebase.a.p) new com.google.firebase.a.p() {
            @Override
            public void onDataChange(com.google.firebase.a.b_2 dataSnapshot) {
                h.b(dataSnapshot, "dataSnapshot");
                OrdersTypeToken ordersType = new OrdersTypeToken();
                try {
                    // The token keeps the full generic map type, so each child maps to an Order
                    // under its key.
                    HashMap<String, Order> orders = (HashMap) dataSnapshot.a(ordersType);
                    // When the snapshot maps to null, neither success nor failure is reported.
                    if (orders != null) {
                        Iterator<Map.Entry<String, Order>> iterator = orders.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, Order> orderSet = iterator.next();
                            // The map key is the order id; it is copied onto each Order, since the
                            // body does not carry it.
                            String key = (String) orderSet.getKey();
                            ((Order) orderSet.getValue()).setOrderId(key);
                        }
                        callback.onSucceededLoaded(orders);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the callback is not told.
                    AppUtils.Companion.printLogIfDebugging(FirebaseOrdersSource.this.getTAG() + " getOrders", "Problem parsing the Orders " + e.getMessage());
                }
            }

            @Override
            public void onCancelled(com.google.firebase.a.c_2 databaseError) {
                h.b(databaseError, "databaseError");
                String errorMessage = databaseError.b();
                h.a((Object) errorMessage, "databaseError.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseOrdersSource.this.getTAG() + " getOrders", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(b.c.b.e defaultConstructorMarker) {
            this();
        }
    }
}
