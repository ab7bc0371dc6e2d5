/*
 * Delivers the orders assigned to the signed-in driver from the Realtime Database to an
 * OrdersDataSource.OrdersCallback. getOrders filters the orders node by the child field driver/id
 * and keeps a live listener on the matching set. It converts each snapshot into a map keyed by
 * order id through OrdersTypeToken, and copies each key into its Order. Server errors and mapping
 * errors both become onDataNotAvailable calls.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseOrdersSource implements OrdersDataSource {
    public static final Companion Companion = new Companion(null);
    /**
     * Root of the default database, built once when the class loads, so the default Firebase app
     * must exist before then.
     */
    private static final DatabaseReference mReference;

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
        Intrinsics.checkParameterIsNotNull(hashMap, "orders");
    }

    static {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase.getInstance()");
        DatabaseReference reference = database.getReference();
        Intrinsics.checkExpressionValueIsNotNull(reference, "FirebaseDatabase.getInstance().reference");
        mReference = reference;
    }

    /**
     * Simple class name, used as the prefix of the debug log labels.
     */
    private final String TAG = getClass().getSimpleName();

    public final String getTAG() {
        return TAG;
    }

    /**
     * Each call adds another persistent listener. The callback gets the full matching set now and
     * again after every change to it, and a second call doubles the deliveries.
     */
    @Override
    public void getOrders(final OrdersDataSource.OrdersCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase\n                .getInstance()");
        // orderByChild reads the nested field driver/id of each order, and equalTo keeps only
        // those equal to the uid. For example, an order whose driver/id is "u1" matches when the
        // signed-in uid is "u1".
        Query query = database.getReference().child("orders").orderByChild("driver/id");
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
        FirebaseUser currentUser = instance.getCurrentUser();
        // With no signed-in user the query compares driver/id against null.
        Query queryWithUserID = query.equalTo(currentUser != null ? currentUser.getUid() : null);
        Intrinsics.checkExpressionValueIsNotNull(queryWithUserID, "FirebaseDatabase\n       …tance().currentUser?.uid)");
        queryWithUserID.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
                // The token keeps the generic type HashMap<String, Order> past erasure, so
                // getValue can build a typed map.
                OrdersTypeToken ordersType = new OrdersTypeToken();
                try {
                    HashMap<String, Order> orders = dataSnapshot.getValue(ordersType);
                    // When no order matches, the snapshot maps to null and an empty map is reported.
                    if (orders != null) {
                        Iterator<Map.Entry<String, Order>> iterator = orders.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, Order> orderSet = iterator.next();
                            String key = orderSet.getKey();
                            // An order's key is its node name and is not a field of the stored
                            // value. For example, orders/o42 yields an Order whose orderId is
                            // "o42".
                            orderSet.getValue().setOrderId(key);
                        }
                        callback.onSucceededLoaded(orders);
                    } else {
                        callback.onSucceededLoaded(new HashMap<String, Order>());
                    }
                } catch (Exception e) {
                    // Parse failures are logged, and the callback is told.
                    AppUtils.Companion.printLogIfDebugging(FirebaseOrdersSource.this.getTAG() + " getOrders", "Problem parsing the Orders " + e.getMessage());
                    // This also runs when onSucceededLoaded itself throws, so a callback can get a
                    // success and then this message for the same snapshot.
                    callback.onDataNotAvailable("There was an error parsing the orders");
                }
            }

            // A refused or dropped listen is logged and passed on with the database's own message;
            // no further updates follow.
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                Intrinsics.checkParameterIsNotNull(databaseError, "databaseError");
                String errorMessage = databaseError.getMessage();
                Intrinsics.checkExpressionValueIsNotNull(errorMessage, "databaseError.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseOrdersSource.this.getTAG() + " getOrders", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
