package com.pritetro.wahiidriver.ui;

import android.widget.EditText;

import com.pritetro.wahiidriver.JobTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.login.LoginActivity;
import com.pritetro.wahiidriver.ui.order.OrderActivity;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 13: a backend or database call made offline reports no_network_available. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest extends JobTestSupport {

    @Test
    public void signInOffline() {
        putPeople();
        LoginActivity login = launch(LoginActivity.class, null);
        goOffline(login);
        login.findViewById(R.id.etPhoneNumber).performClick();
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText("5550001111");
        login.findViewById(R.id.btnNext).performClick();
        idleUntil(() -> dialog() != null);

        assertEquals(login.getString(R.string.no_network_available), dialogMessage());
        assertNull(backend.sentCode("+1", "5550001111"));
    }

    @Test
    public void refreshingTheOrdersOffline() {
        putPeople();
        put("orders/1001", order("1001", 2, day(0)));
        OrdersListActivity orders = startSignedIn();
        goOffline(orders);
        pullToRefresh(orders.findViewById(R.id.swipeRefreshLayout));
        idleUntil(() -> dialog() != null);

        assertEquals(orders.getString(R.string.no_network_available), dialogMessage());
    }

    @Test
    public void changingTheStatusOffline() {
        putPeople();
        put("orders/1001", order("1001", 2, day(0)));
        OrderActivity order = openOrder("1001");
        goOffline(order);
        order.findViewById(R.id.btnStartDelivery).performClick();
        idleUntil(() -> dialog() != null);

        assertEquals(order.getString(R.string.no_network_available), dialogMessage());
        assertEquals(2L, get("orders/1001/status"));
    }
}
