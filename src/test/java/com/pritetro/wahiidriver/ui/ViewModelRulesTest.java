/*
 * Robolectric tests that call view models directly, created through the app's ViewModelFactory for
 * the test application with no screen around them. One checks that the calendar keeps only the
 * orders of the chosen day. Another checks that the login view model's steps set no error and sign
 * no one in while there is no user or token. A third checks that the order view model formats the
 * gallons and publishes no upload result while no order is loaded.
 */
package com.pritetro.wahiidriver.ui;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;
import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.ViewModelFactory;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.ui.login.LoginViewModel;
import com.pritetro.wahiidriver.ui.order.OrderViewModel;
import com.pritetro.wahiidriver.ui.orders.OrdersViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The view models' rules that the screens rest on, through the app's factory. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest extends AppTestSupport {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Asks the factory obtained for this application to create a view model of the given type.
     */
    private <T extends androidx.lifecycle.ViewModel> T viewModel(Class<T> type) {
        return ViewModelFactory.getInstance(application).create(type);
    }

    /**
     * An order with only its id and delivery date set, which is all the calendar filter reads.
     */
    private static Order dated(String id, String deliveryDate) {
        Order order = new Order();
        order.setOrderId(id);
        order.setDeliveryDate(deliveryDate);
        return order;
    }

    @Test
    public void theCalendarKeepsTheOrdersOfTheSelectedDayOnly() {
        OrdersViewModel orders = viewModel(OrdersViewModel.class);
        HashMap<String, Order> loaded = new HashMap<>();
        loaded.put("today", dated("today", day(0)));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // lastYear has today's month and day in MM/dd/yyyy, so keeping only "today" shows that the
        // year is compared too; the empty date matches no day.
        loaded.put("lastYear", dated("lastYear", new SimpleDateFormat("MM/dd/yyyy").format(lastYear.getTime())));
        loaded.put("tomorrow", dated("tomorrow", day(1)));
        loaded.put("undated", dated("undated", ""));
        orders.onSucceededLoaded(loaded);
        assertEquals(Set.of("today"), orders.getCalendarOrders().getValue().keySet());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Moving the selection one day ahead replaces the kept order with "tomorrow".
        orders.filterCalendarOrders(tomorrow);
        assertEquals(Set.of("tomorrow"), orders.getCalendarOrders().getValue().keySet());
    }

    @Test
    public void signInStepsHappenOnlyWithWhatTheyNeed() {
        LoginViewModel login = viewModel(LoginViewModel.class);
        assertFalse(login.userExists());

        // With nobody signed in and no token, these calls store the code but set no error and sign
        // no one in.
        login.getUser();
        login.isUserDriver();
        login.sendCode("1234");
        login.signInWithToken();
        idleUntil(() -> true);
        assertEquals("1234", login.getCode().getValue());
        assertNull(login.getErrorMessage().getValue());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The driver check is published through the isUserDriver LiveData: false after
        // onUserIsNotDriver and true after onUserIsDriver.
        login.onUserIsNotDriver();
        assertEquals(Boolean.FALSE, login.isUserDriver().getValue());
        login.onUserIsDriver();
        assertEquals(Boolean.TRUE, login.isUserDriver().getValue());

        // Once the driver is signed in, userExists turns true and getUser carries the driver's
        // uid.
        signIn(DRIVER);
        assertTrue(login.userExists());
        assertEquals(DRIVER, login.getUser().getValue().getUid());
    }

    @Test
    public void theOrderScreenFormatsTheGallonsAndNeedsAnOrderToSend() {
        // The default locale is set to US so that the total uses a decimal point: 12.5 becomes
        // "Total gallons: 12.50", where a locale with a decimal comma could give "12,50".
        Locale.setDefault(Locale.US);
        OrderViewModel order = viewModel(OrderViewModel.class);
        // With no order loaded, the amount is still kept for formatting, but neither the sends nor
        // the status change publish a value.
        order.sendAmountDispensed(12.5);
        order.sendImage(new byte[]{1});
        order.sendSignature(new byte[]{1});
        order.setDeliveryOnRoute();
        idleUntil(() -> true);

        assertEquals("Total gallons: 12.50", order.formatTotalGallonsString());
        assertNull(order.getImageUploaded().getValue());
        assertNull(order.getSignatureUploaded().getValue());
        assertNull(order.getUploadedAmountDispensed().getValue());
        assertNull(order.getStatus().getValue());

        // The permission-denied message is dropped rather than shown, while another message, such
        // as "Order not found", becomes the error message.
        order.onDataNotAvailable("This client does not have permission to perform this operation");
        assertNull(order.getErrorMessage().getValue());
        order.onDataNotAvailable("Order not found");
        assertEquals("Order not found", order.getErrorMessage().getValue());
    }
}
