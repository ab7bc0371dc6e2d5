/*
 * Carries the generic type HashMap<String, Order> so that DataSnapshot.getValue can build typed
 * order maps.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import com.google.firebase.database.GenericTypeIndicator;
import com.pritetro.wahiidriver.data.Order;

import java.util.HashMap;

public final class OrdersTypeToken extends GenericTypeIndicator<HashMap<String, Order>> {
    OrdersTypeToken() {
    }
}
