/*
 * Robolectric tests of the upcoming tab of OrdersListActivity. Orders are written into the
 * database with AppTestSupport's helpers and the driver is signed in with startSignedIn. Each test
 * waits for the RecyclerView or the empty text to settle before reading them. The tests cover
 * which orders are listed, the empty state with pull-to-refresh, and an order leaving the list
 * when its driver changes.
 */
package com.pritetro.wahiidriver.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersRepository;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The upcoming tab lists the orders still to deliver or to sign. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingTabTest extends AppTestSupport {

    /**
     * The swipe layout holds both the list and the empty text, so both are found under it; the
     * refresh test casts it to SwipeRefreshLayout.
     */
    private static View upcomingPage(OrdersListActivity activity) {
        return activity.findViewById(R.id.swipeRefreshLayout);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsActiveOrdersAndDeliveredOnesToSign() {
        putPeople();
        // Seven orders go in and four are expected out. The first three are still active and order
        // 4 is delivered with an amount. Order 5 is like 4 but has a signature attachment, order 6
        // is like 4 but has amount 0, and order 7 is created with 0.
        put("orders/assigned", order("1", 2, day(2)));
        put("orders/onRoute", order("2", 3, day(2)));
        put("orders/arrived", order("3", 4, day(2)));
        put("orders/toSign", deliveredOrder("4", 12.0));
        Map<String, Object> signed = deliveredOrder("5", 12.0);
        ((Map<String, Object>) signed.get("attachments")).put("b", map("file", "signature.jpg"));
        put("orders/signed", signed);
        put("orders/noAmount", deliveredOrder("6", 0));
        put("orders/waiting", order("7", 0, day(2)));

        OrdersListActivity activity = startSignedIn();
        RecyclerView list = upcomingPage(activity).findViewById(R.id.rvUpcomingOrdersList);
        idleUntil(() -> list.getChildCount() == 4);

        // Compared as a set, so the order of the rows on screen is not checked.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tvOrderNumber)).getText().toString());
        }
        assertEquals(Set.of("Order #1", "Order #2", "Order #3", "Order #4"), shown);
        // The repository caches orders by their database key ("assigned"), not by the number
        // shown; the order's customer is filled in later, hence the wait before reading the
        // display name.
        Order listed = OrdersRepository.Companion.getInstance(null, null).getCachedOrders().get("assigned");
        idleUntil(() -> listed.getUser() != null);
        assertEquals("Carla Customer", listed.getUser().getDisplayName());
    }

    @Test
    public void noneShowsTheEmptyTextAndSwipingReloads() {
        putPeople();
        put("orders/waiting", order("7", 0, day(2)));
        OrdersListActivity activity = startSignedIn();
        TextView empty = upcomingPage(activity).findViewById(R.id.tvEmptyList);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // With only order 7, nothing is listed and the empty text shows upcoming_list_empty.
        assertEquals(activity.getString(R.string.upcoming_list_empty), empty.getText().toString());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) upcomingPage(activity);
        // Refreshing is on at once and off when the reload ends, after which the empty text
        // switches to the other resource, text_empty_upcoming_orders.
        pullToRefresh(swipe);
        assertTrue(swipe.isRefreshing());
        idleUntil(() -> activity.getString(R.string.text_empty_upcoming_orders).equals(empty.getText().toString()));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anOrderGivenToAnotherDriverLeavesTheList() {
        putPeople();
        put("orders/assigned", order("1", 2, day(2)));
        OrdersListActivity activity = startSignedIn();
        RecyclerView list = upcomingPage(activity).findViewById(R.id.rvUpcomingOrdersList);
        idleUntil(() -> list.getChildCount() == 1);

        // Changing only the driver id of a listed order, with no refresh, makes the list drop it
        // and hide itself.
        put("orders/assigned/driver/id", "someone-else");
        TextView empty = upcomingPage(activity).findViewById(R.id.tvEmptyList);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
