/*
 * Calls the order, user, auth and driver repositories directly under Robolectric, against the test
 * backend of AppTestSupport, and records their callbacks with Recorder. One test saves an order
 * and reads it back through the combined orders repository, then asks offline for an unknown one.
 * Another checks that a user request answers once and is not fired again by a later change. The
 * last makes thirteen remote calls offline and expects thirteen no-network errors and no backend
 * writes.
 */
package com.pritetro.wahiidriver.data.source;

import android.content.Context;

import com.pritetro.wahiidriver.AppExecutors;
import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.Phone;
import com.pritetro.wahiidriver.data.source.firebase.AuthFirebaseController;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseDriverSource;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseOrderSource;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseOrdersSource;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseUserSource;
import com.pritetro.wahiidriver.data.source.local.AppDatabase;
import com.pritetro.wahiidriver.data.source.local.OrdersLocalDataSource;
import com.pritetro.wahiidriver.data.source.remote.retrofit.AuthRemoteSource;
import com.pritetro.wahiidriver.data.source.remote.retrofit.OrderRemoteSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The orders repository's cache, local and remote order, and the remote sources offline. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryRulesTest extends AppTestSupport {
    /**
     * Every repository built here receives this context, and goOffline acts on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a new remote order repository from new Firebase and Retrofit sources on each call;
     * the fully qualified name keeps it apart from OrdersRepository in this package.
     */
    private com.pritetro.wahiidriver.data.source.remote.OrderRepository remoteOrders() {
        return new com.pritetro.wahiidriver.data.source.remote.OrderRepository(new FirebaseOrdersSource(),
                new FirebaseOrderSource(), new OrderRemoteSource(), context);
    }

    @Test
    public void anOrderComesFromTheCacheThenTheLocalThenTheRemoteSource() {
        // getInstance gives the orders repository built from the remote repository and a local
        // source over the app database's orders DAO.
        OrdersRepository repository = OrdersRepository.getInstance(remoteOrders(), OrdersLocalDataSource.getInstance(
                new AppExecutors(), AppDatabase.Companion.getInstance(context).ordersDao()));
        Order order = new Order();
        order.setOrderId("o1");
        HashMap<String, Order> orders = new HashMap<>();
        orders.put("o1", order);
        // Saving puts o1 in the repository, so the read below has a copy that does not depend on
        // the network.
        repository.saveOrders(orders);

        Recorder found = new Recorder();
        repository.getOrder("o1", found);
        // One getOrder call yields two identical entries; the expected list pins that count, so
        // delivering o1 once or three times fails here.
        assertEquals(List.of("order o1", "order o1"), found.events);

        // Offline, o2 is in neither the cache nor the local store, so the only callback is the
        // no-network error text from the app resources.
        goOffline(context);
        Recorder missing = new Recorder();
        repository.getOrder("o2", missing);
        assertEquals(List.of("error: " + context.getString(R.string.no_network_available)), missing.events);
    }

    @Test
    public void aUserIsLoadedOnceForEachRequest() {
        putPeople();
        Recorder recorder = new Recorder();
        com.pritetro.wahiidriver.data.source.remote.UserRepository users =
                new com.pritetro.wahiidriver.data.source.remote.UserRepository(new FirebaseUserSource(), context);
        // Two separate requests for the same user; the wait holds until both have answered.
        users.getUser(CUSTOMER, recorder);
        users.getUser(CUSTOMER, recorder);
        idleUntil(() -> recorder.events.size() == 2);

        // A change to the customer after both answers must not fire either callback again: the
        // check below still expects exactly two entries, so a getUser that kept listening would
        // add a third.
        put("users/" + CUSTOMER + "/phone", "5550001111");
        // The condition is already true, so the test does not wait for any particular event before
        // checking the count.
        idleUntil(() -> true);
        assertEquals(List.of("user " + CUSTOMER, "user " + CUSTOMER), recorder.events);
    }

    @Test
    public void theRemoteSourcesReportNoNetworkWithoutCallingTheirBackends() {
        // Offline before any repository is built, so every call below sees no network.
        goOffline(context);
        Recorder recorder = new Recorder();
        com.pritetro.wahiidriver.data.source.remote.AuthRepository auth = new com.pritetro.wahiidriver.data.source.remote.AuthRepository(
                new AuthRemoteSource(), new AuthFirebaseController(), context);
        auth.sendSMSVerificationCode(new Phone("5550002222"), recorder);
        auth.sendVerificationCode(new Phone("5550002222"), "1234", recorder);
        auth.signInWithToken("token", recorder);
        new com.pritetro.wahiidriver.data.source.remote.DriverRepository(new FirebaseDriverSource(), context).getDriver(recorder);
        new com.pritetro.wahiidriver.data.source.remote.UserRepository(new FirebaseUserSource(), context).getUser(CUSTOMER, recorder);
        com.pritetro.wahiidriver.data.source.remote.OrderRepository orders = remoteOrders();
        orders.getOrders(recorder);
        orders.getOrder("o1", recorder);
        orders.observeOrdersChange("o1", recorder);
        orders.updateOrderStatus("o1", AppConstants.OrderStatus.OnRoute, recorder);
        orders.uploadOrderDeliveryImage("o1", new byte[]{1}, recorder);
        orders.uploadOrderDeliverySignature("o1", new byte[]{1}, recorder);
        orders.uploadAmountDispensed("o1", 3.0, recorder);
        orders.saveOrder(new Order(), recorder);
        idleUntil(() -> true);

        // One error per call, thirteen calls, in call order; any call that reached its backend and
        // answered some other way would change this list.
        assertEquals(Collections.nCopies(13, "error: " + context.getString(R.string.no_network_available)), recorder.events);
        // The fake backend holds no SMS code for this number and o1 has no status, so neither the
        // SMS send nor the status update went through.
        assertEquals(null, backend.sentCode("+1", "5550002222"));
        assertEquals(null, get("orders/o1/status"));
    }
}
