/*
 * Implements every auth, order, orders, driver and user callback interface at once and turns each
 * call into a short text line appended to events. A test can pass the same object to any
 * repository method and then compare the whole sequence of callbacks with a list of expected
 * strings. Nothing is filtered or merged, so a callback that fires twice shows up twice.
 */
package com.pritetro.wahiidriver.data.source;

import com.google.firebase.auth.FirebaseUser;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Every callback of the data sources, written down in the order they come. */
public class Recorder implements AuthDataSource.AuthCallback, OrdersDataSource.OrderCallback,
        OrdersDataSource.OrdersCallback, DriverDataSource.DriverCallback, UserDataSource.UserCallback {
    /**
     * Entries keep arrival order. The list is public so tests read it directly. It is a plain
     * ArrayList, so tests wait for the expected size before they assert.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * Every failure of every interface lands here, so an error line looks the same whatever call
     * caused it; the offline repository test relies on this when it expects thirteen identical
     * entries.
     */
    @Override public void onDataNotAvailable(String error) { events.add("error: " + error); }
    @Override public void onSucceededLoaded(Order order) { events.add("order " + order.getOrderId()); }
    /**
     * Only the map's keys are recorded, in HashMap iteration order, not the orders themselves.
     */
    @Override public void onSucceededLoaded(HashMap<String, Order> orders) { events.add("orders " + orders.keySet()); }
    @Override public void onSucceededLoaded(User driver) { events.add("driver " + driver.getName()); }
    @Override public void onUserLoaded(User user) { events.add("user " + user.getId()); }
    @Override public void onUpdatedStatus(AppConstants.OrderStatus status) { events.add("status " + status); }
    @Override public void onImageUploaded() { events.add("image"); }
    @Override public void onSignatureUploaded() { events.add("signature"); }
    @Override public void onUploadedAmountDispensed() { events.add("amount"); }
    @Override public void onSucceededSentSMS() { events.add("sms"); }
    @Override public void onSuccededSignIn(FirebaseUser user) { events.add("signed in " + user.getUid()); }
    @Override public void onSuccededUserSaved() { events.add("saved"); }
    /**
     * The token is dropped; only the fact of verification is written down.
     */
    @Override public void onVerifiedPhone(String token) { events.add("verified"); }
    /**
     * Differs from the driver-loaded line, which adds a space and the driver's name.
     */
    @Override public void onUserIsDriver() { events.add("driver"); }
    @Override public void onUserIsNotDriver() { events.add("not a driver"); }
}
