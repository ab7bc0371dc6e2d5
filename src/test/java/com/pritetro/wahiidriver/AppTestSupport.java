package com.pritetro.wahiidriver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.AuthRepository;
import com.pritetro.wahiidriver.data.source.DriverRepository;
import com.pritetro.wahiidriver.data.source.OrdersRepository;
import com.pritetro.wahiidriver.data.source.UserRepository;
import com.pritetro.wahiidriver.data.source.local.AuthLocalSource;
import com.pritetro.wahiidriver.data.source.local.OrdersLocalDataSource;
import com.pritetro.wahiidriver.data.source.local.UserProfileLocalDataSource;
import com.pritetro.wahiidriver.data.source.local.UsersLocalDataSource;
import com.pritetro.wahiidriver.ui.login.LoginActivity;
import com.pritetro.wahiidriver.ui.order.OrderActivity;
import com.squareup.picasso.PicassoProvider;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the screens share: a clean database stand-in, backend and singletons before each test,
 * the driver's data, and waiting for the app's asynchronous answers on the main looper.
 */
@Config(qualifiers = "h1600dp", shadows = AppTestSupport.ShadowStartIfNeeded.class)
public abstract class AppTestSupport {
    protected static final String DRIVER = "driver1";
    protected static final String CUSTOMER = "customer1";
    protected BackendServer backend;

    @Before
    public void resetApp() {
        // Android creates the manifest's content providers before the app; Robolectric leaves
        // that to its host.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pritetro.wahiidriver.com.squareup.picasso");
        backend = BackendServer.start();
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
        ViewModelFactory.Companion.destroyInstance();
        AuthRepository.destroyInstance();
        DriverRepository.destroyInstance();
        OrdersRepository.destroyInstance();
        UserRepository.destroyInstance();
        AuthLocalSource.Companion.clearInstance();
        OrdersLocalDataSource.Companion.clearInstance();
        UserProfileLocalDataSource.Companion.clearInstance();
        UsersLocalDataSource.Companion.clearInstance();
    }

    /**
     * Robolectric's activity manager answers startActivityIfNeeded without recording it; this
     * starts the activity as startActivity does, so that tests see where the app goes.
     */
    @Implements(Activity.class)
    public static class ShadowStartIfNeeded extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
            activity.startActivity(intent, options);
            return true;
        }
    }

    protected static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    protected static Object get(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path).getValueNow();
    }

    protected static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The driver and the customer as users, and the driver's role. */
    protected static void putPeople() {
        put("users/" + DRIVER, map("name", "Dan Driver", "phone", "5551234567"));
        put("users/" + CUSTOMER, map("name", "Carla", "displayName", "Carla Customer", "phone", "5559876543"));
        put("usersPerRoles/driver/" + DRIVER, true);
    }

    /** An order of the driver, for the customer, with a full delivery spec. */
    protected static Map<String, Object> order(String number, int status, String deliveryDate) {
        return map("orderNumber", number, "status", status, "deliveryDate", deliveryDate,
                "deliveryHour", "8:00 AM", "customerID", CUSTOMER, "comments", "Gate code 42",
                "driver", map("id", DRIVER),
                "specs", map(
                        "location", map("streetNumber", "12 B", "route", "Main St", "city", "Springfield",
                                "state", "IL", "postalCode", "62701", "country", "US", "county", "Sangamon"),
                        "product", map("name", "Regular", "amount", "30"),
                        "recipient", map("type", "Truck", "name", "Ford F-150", "feet", "2",
                                "fillUp", "Fill up", "location", "Parking lot")));
    }

    /** A delivered order of today with its proof uploaded and, above 0, the amount dispensed. */
    protected static Map<String, Object> deliveredOrder(String number, double amount) {
        Map<String, Object> order = order(number, 5, day(0));
        if (amount > 0) {
            order.put("deliveryData", map("amount", amount));
        }
        order.put("attachments", map("a", map("file", "proof.jpg")));
        return order;
    }

    /** A day from today as the app stores delivery dates, "MM/dd/yyyy". */
    protected static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime());
    }

    /** Signs the driver in and starts the app from its launcher, which opens the orders list. */
    protected static OrdersListActivity startSignedIn() {
        signIn(DRIVER);
        LoginActivity login = launch(LoginActivity.class, null);
        OrdersListActivity orders = next(login);
        shadowOf(Looper.getMainLooper()).idle();
        return orders;
    }

    /**
     * Opens the order (whose id is its number) from the orders list as the driver does: Details on
     * its row in the upcoming list, once the customer is loaded; returns the order screen.
     */
    protected static OrderActivity openOrder(String orderId) {
        return openOrder(orderId, R.id.rvUpcomingOrdersList);
    }

    /** The same from the given list; the calendar list shows the orders of today. */
    protected static OrderActivity openOrder(String orderId, int listId) {
        OrdersListActivity orders = startSignedIn();
        RecyclerView list = orders.findViewById(listId);
        idleUntil(() -> row(list, orderId) != null && (listId != R.id.rvUpcomingOrdersList
                || OrdersRepository.Companion.getInstance(null, null).getCachedOrders().get(orderId).getUser() != null));
        row(list, orderId).findViewById(R.id.btnDetails).performClick();
        OrderActivity order = next(orders);
        idleUntil(() -> order.findViewById(R.id.tvLocation) != null);
        return order;
    }

    private static View row(RecyclerView list, String orderId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvOrderNumber)).getText().toString().equals("Order #" + orderId)) {
                return row;
            }
        }
        return null;
    }

    protected static void signIn(String uid) {
        FirebaseAuth.getInstance().signInWithCustomToken(FirebaseAuth.createCustomToken(uid));
    }

    /**
     * Runs the main looper, its clock going on as a device's would, until the condition holds,
     * while the backend answers on its own threads.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the app did not answer in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that the given one started last, with the intent that it gave. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity as Android does: one that finishes in onCreate is not started further. */
    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** Pulls the list down by touch, as the driver does to reload it. */
    protected static void pullToRefresh(SwipeRefreshLayout view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        // The layout calls its listener when the spinner's animation ends; Robolectric draws no
        // frames, so the animation never ends and the test takes that last step.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void goOffline(Context context) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    protected static String dialogMessage() {
        AlertDialog dialog = dialog();
        return dialog == null ? null : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
