/*
 * Takes the device offline at three points: sending a phone number, pulling to refresh the orders,
 * and starting a delivery. Each must show the no_network_available dialog without reaching the
 * backend. The status test then restores the saved network state and carries the delivery on. The
 * error reaches the proof step, but is not shown again on the details.
 */
package com.pritetro.wahiidriver.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.login.LoginActivity;
import com.pritetro.wahiidriver.ui.order.OrderActivity;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A backend or database call made offline reports no_network_available. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest extends AppTestSupport {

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
        // No code was recorded for this number, so the send never reached the backend.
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
        ConnectivityManager network = order.getSystemService(ConnectivityManager.class);
        // The current network info is saved before going offline so it can be restored later.
        NetworkInfo online = network.getActiveNetworkInfo();
        goOffline(order);
        order.findViewById(R.id.btnStartDelivery).performClick();
        idleUntil(() -> dialog() != null);

        assertEquals(order.getString(R.string.no_network_available), dialogMessage());
        // The stored status stays at its seeded value of 2.
        assertEquals(2L, get("orders/1001/status"));

        // Back online, the delivery goes on to the proof step, which is told of the error too; back
        // from it, the details screen, told already, does not report it again.
        dialog().dismiss();
        // Restoring the saved network info brings the device back online for the rest of the flow.
        shadowOf(network).setActiveNetworkInfo(online);
        order.findViewById(R.id.btnStartDelivery).performClick();
        idleUntil(() -> order.findViewById(R.id.clCompleteDelivery).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.btnDeliveryComplete).performClick();
        // Start delivery sets status 3, then Delivery complete sets 4 and relabels the button Fill
        // complete; the wait needs both.
        idleUntil(() -> 4L == (Long) get("orders/1001/status") && order.getString(R.string.fill_complete)
                .equals(((Button) order.findViewById(R.id.btnDeliveryComplete)).getText().toString()));
        order.findViewById(R.id.btnDeliveryComplete).performClick();
        // The proof step opens with a dialog of its own, the earlier error passed on to it.
        idleUntil(() -> order.findViewById(R.id.clPicture) != null && dialog() != null);
        dialog().dismiss();
        order.onBackPressed();
        idleUntil(() -> order.findViewById(R.id.btnDeliveryComplete) != null);
        assertNull(dialog());
    }
}
