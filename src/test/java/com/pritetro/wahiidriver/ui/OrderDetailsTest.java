/*
 * Opens seeded orders in the order screen and checks what the details show and which action each
 * status offers. Status 2 shows the details and Start delivery. Status 1 hides the contact button
 * until the stored status changes to 2. Clicking through moves the stored status from 2 to 3 to 4
 * and then opens the proof step. A delivered order with an amount offers signing, and one with a
 * zero amount goes to the proof step with a dialog.
 */
package com.pritetro.wahiidriver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.order.OrderActivity;
import com.pritetro.wahiidriver.ui.proof.UploadProofFragment;
import com.pritetro.wahiidriver.ui.signature.SignatureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order's details, and the delivery status flow on them. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest extends AppTestSupport {

    private static String text(OrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(OrderActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void detailsShowTheOrderWithTheActionOfItsStatus() {
        putPeople();
        Map<String, Object> order = order("1001", 2, day(1));
        // An empty comments string is enough to hide the comments block.
        order.put("comments", "");
        put("orders/1001", order);

        OrderActivity activity = openOrder("1001");
        assertEquals("1001", activity.getOrderId());
        assertEquals("Carla Customer", text(activity, R.id.tvUserName));
        // Three lines built from the seeded vehicle data: type and spec, model, then where it is
        // parked.
        assertEquals("Truck 2 Feet\nFord F-150\nParking lot", text(activity, R.id.tvSpecs));
        assertEquals("Regular\n30 Gallons\nFill up", text(activity, R.id.tvFuelType));
        // The date is the same text that day(1) returns, joined to the delivery time by a bar.
        assertEquals(day(1) + " | 8:00 AM", text(activity, R.id.tvDeliveryDate));
        assertEquals("12 B Main St, Springfield, IL 62701", text(activity, R.id.tvLocation));
        assertEquals(View.GONE, activity.findViewById(R.id.clComments).getVisibility());
        assertTrue(shown(activity, R.id.clStartDelivery));
        assertEquals(View.GONE, activity.findViewById(R.id.clCompleteDelivery).getVisibility());
        assertEquals(activity.getString(R.string.order_details), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void contactClientShowsOnceTheOrderIsAssigned() {
        putPeople();
        put("orders/1001", order("1001", 1, day(0)));
        OrderActivity activity = openOrder("1001", R.id.rvCalendarOrdersList);
        assertEquals(View.GONE, activity.findViewById(R.id.btnContactClient).getVisibility());

        // A status written to the backend after the screen is open must update it, so the screen
        // keeps following the order.
        put("orders/1001/status", 2);
        idleUntil(() -> shown(activity, R.id.clStartDelivery));
        assertTrue(shown(activity, R.id.btnContactClient));
    }

    @Test
    public void startDeliveryThenDeliveryCompleteThenFillComplete() {
        putPeople();
        put("orders/1001", order("1001", 2, day(0)));
        OrderActivity activity = openOrder("1001");
        Button action = activity.findViewById(R.id.btnDeliveryComplete);

        activity.findViewById(R.id.btnStartDelivery).performClick();
        idleUntil(() -> shown(activity, R.id.clCompleteDelivery));
        // The stored status is read back as a Long, hence 3L.
        assertEquals(3L, get("orders/1001/status"));
        assertEquals(activity.getString(R.string.delivery_complete), action.getText().toString());

        action.performClick();
        idleUntil(() -> activity.getString(R.string.fill_complete).equals(action.getText().toString()));
        assertEquals(4L, get("orders/1001/status"));

        action.performClick();
        // A third click at status 4 replaces the details with the proof fragment.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof UploadProofFragment);
    }

    @Test
    public void aDeliveredUnsignedOrderOffersSigningOrElseTheProof() {
        putPeople();
        // The second argument is the dispensed amount; 20.0 is nonzero.
        put("orders/1001", deliveredOrder("1001", 20.0));
        OrderActivity activity = openOrder("1001");
        Button action = activity.findViewById(R.id.btnDeliveryComplete);
        // A delivered order with an amount labels the action Sign, and clicking it opens the
        // signature step.
        assertEquals(activity.getString(R.string.sign), action.getText().toString());
        action.performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof SignatureFragment);
    }

    @Test
    public void signingWithoutAnAmountAsksForTheProof() {
        putPeople();
        // With an amount of 0 the same button skips signing: the proof step opens, and the dialog
        // says no amount was dispensed.
        put("orders/1001", deliveredOrder("1001", 0));
        OrderActivity activity = openOrder("1001", R.id.rvCalendarOrdersList);
        activity.findViewById(R.id.btnDeliveryComplete).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof UploadProofFragment);
        assertEquals(activity.getString(R.string.no_amount_dispensed), dialogMessage());
    }
}
