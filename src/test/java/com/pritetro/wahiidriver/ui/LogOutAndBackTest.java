/*
 * Covers leaving the orders list and the order screen. The logout menu item on each must sign the
 * Firebase user out, start the sign-in screen as a new cleared task, and finish the current
 * screen. Back on the list asks for confirmation before finishing. Back on the order screen
 * returns from the proof step to the details, and Up starts the orders list.
 */
package com.pritetro.wahiidriver.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.login.LoginActivity;
import com.pritetro.wahiidriver.ui.order.OrderActivity;
import com.pritetro.wahiidriver.ui.order.OrderDetailsFragment;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from both screens' menus, and back on both screens. */
@RunWith(RobolectricTestRunner.class)
public class LogOutAndBackTest extends AppTestSupport {

    /**
     * Shared check for both screens: no current Firebase user, the next started activity is
     * LoginActivity, and the screen itself is finishing.
     */
    private static void assertSignedOutToTheSignIn(android.app.Activity activity) {
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Flags are compared for equality, so any extra flag on the intent fails; new task plus
        // clear task drops the older screens from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logOutOnTheOrdersList() {
        putPeople();
        OrdersListActivity orders = startSignedIn();
        // The assertion on the result fails if the logout item was not handled.
        assertTrue(shadowOf(orders).clickMenuItem(R.id.action_logout));
        assertSignedOutToTheSignIn(orders);
    }

    @Test
    public void logOutOnTheOrderScreen() {
        putPeople();
        put("orders/1001", order("1001", 2, day(1)));
        OrderActivity order = openOrder("1001");
        assertTrue(shadowOf(order).clickMenuItem(R.id.action_logout));
        assertSignedOutToTheSignIn(order);
    }

    @Test
    public void backOnTheOrdersListAsksBeforeClosing() {
        putPeople();
        OrdersListActivity orders = startSignedIn();
        orders.onBackPressed();
        // Back opens a dialog with the exit message instead of closing straight away.
        assertEquals(orders.getString(R.string.exit), dialogMessage());
        assertEquals(orders.getString(R.string.no), dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button must be offered with its label and be visible; the positive one then
        // confirms.
        assertEquals(View.VISIBLE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing follows the confirmation asynchronously, so the test waits for it.
        idleUntil(orders::isFinishing);
    }

    @Test
    public void backAndUpOnTheOrderScreenStepBack() {
        putPeople();
        // Status 4 on today's order makes the action button lead to the proof step.
        put("orders/1001", order("1001", 4, day(0)));
        OrderActivity order = openOrder("1001");
        order.findViewById(R.id.btnDeliveryComplete).performClick();
        // clPicture exists only once the proof step's layout is in place.
        idleUntil(() -> order.findViewById(R.id.clPicture) != null);

        order.onBackPressed();
        // Back pops the proof step and puts the details fragment back in the content frame, while
        // the activity stays open.
        idleUntil(() -> order.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof OrderDetailsFragment);

        // Up is delivered as an options item with the android.R.id.home id.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        order.onOptionsItemSelected(up);
        assertEquals(OrdersListActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
