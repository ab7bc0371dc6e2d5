/*
 * Opens order 1001 in the order screen and checks its contact and GPS buttons. Each button first
 * makes the screen request a runtime permission. Once grant answers as the system would, the
 * screen starts a call intent or a navigation intent built from the order's customer or address. A
 * customer with an empty phone number gets a dialog instead.
 */
package com.pritetro.wahiidriver.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Calling the customer and navigating to the delivery, each after its permission. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndNavigationTest extends AppTestSupport {

    /** The system's answer to the permission that the screen asked for last: granted. */
    private static void grant(OrderActivity activity, String permission) {
        // Robolectric's shadow keeps the last requestPermissions call; the assertion checks that
        // the screen asked for exactly this one permission.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        // The grant is recorded on the application before the callback, so a permission check made
        // inside onRequestPermissionsResult already sees it.
        shadowOf(activity.getApplication()).grantPermissions(permission);
        // Replays the callback with the request's own code, so whatever code the screen chose is
        // matched.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void contactClientCallsTheCustomerAfterAskingToCall() {
        putPeople();
        put("orders/1001", order("1001", 2, day(1)));
        OrderActivity activity = openOrder("1001");

        activity.findViewById(R.id.btnContactClient).performClick();
        // The permission request appears as a started activity with the request-permissions
        // action; reading it here leaves the call as the next started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        grant(activity, Manifest.permission.CALL_PHONE);

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is the seeded customer's phone.
        assertEquals("tel:5559876543", call.getDataString());
    }

    @Test
    public void aCustomerWithoutAPhoneIsNamed() {
        putPeople();
        // An empty string is enough for the screen to treat the customer as having no phone.
        put("users/" + CUSTOMER + "/phone", "");
        put("orders/1001", order("1001", 2, day(1)));
        OrderActivity activity = openOrder("1001");

        activity.findViewById(R.id.btnContactClient).performClick();
        idleUntil(() -> dialog() != null);
        // The message names the customer by the seeded name.
        assertEquals("Carla Customer does not have a phone number", dialogMessage());
    }

    @Test
    public void gpsOpensNavigationToTheDeliveryAfterAskingForLocation() {
        putPeople();
        put("orders/1001", order("1001", 2, day(1)));
        // Registers a made-up app that answers ACTION_VIEW on the google.navigation scheme, so the
        // screen finds an activity to handle its intent.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Navigation");
        shadowOf(packageManager()).addActivityIfNotPresent(maps);
        IntentFilter navigation = new IntentFilter(Intent.ACTION_VIEW);
        navigation.addDataScheme("google.navigation");
        navigation.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(packageManager()).addIntentFilterForActivity(maps, navigation);
        OrderActivity activity = openOrder("1001");

        activity.findViewById(R.id.btnGoToGPS).performClick();
        grant(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        Intent navigate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // The query holds the number, unit, city and zip of the seeded address, with spaces
        // written as plus signs.
        assertEquals("google.navigation:q=12+B,+Springfield+62701", navigate.getDataString());
    }

    private static PackageManager packageManager() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }
}
