/*
 * Signs in through LoginActivity by phone against the test backend. enterPhone seeds the people,
 * builds the screen, types a number and sends it, then waits for the code step. typeCode appends
 * the code one digit at a time. The tests cover the right code, a wrong one, a user whose driver
 * role is false, back from the code step, and a code entered offline followed by a resend.
 * controller and login are shared by the helpers and the tests, so enterPhone must run first.
 */
package com.pritetro.wahiidriver.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.login.LoginActivity;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone sign-in from the launcher, and its harmless mistakes. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest extends AppTestSupport {
    /**
     * Kept so a test can recreate the same screen.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity login;

    private LoginActivity enterPhone(String phone) {
        putPeople();
        // setup runs the screen through create, start and resume.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        login.findViewById(R.id.etPhoneNumber).performClick();
        Button next = login.findViewById(R.id.btnNext);
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(phone.substring(0, 9));
        assertFalse(next.isEnabled());
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(phone);
        assertTrue(next.isEnabled());
        next.performClick();
        // The code step becomes visible only after the backend answers the send.
        idleUntil(() -> login.findViewById(R.id.clEnterCode).getVisibility() == View.VISIBLE);
        return login;
    }

    private void typeCode(String code) {
        EditText field = login.findViewById(R.id.etVerificationCode);
        // Appending one character at a time fires the text listener once per digit, as typing
        // does; no button is pressed afterwards, so the screen reacts to the complete code.
        for (char digit : code.toCharArray()) {
            field.append(String.valueOf(digit));
        }
    }

    @Test
    public void aDriverSignsInWithTheTextedCode() {
        enterPhone("5551234567");
        // The number is shown formatted as (555) 123-4567.
        assertEquals("Enter the code sent to (555) 123-4567", ((TextView) login.findViewById(R.id.tvPhone)).getText().toString());

        // The fake backend keeps the code it sent for country code +1 and this number.
        typeCode(backend.sentCode("+1", "5551234567"));
        idleUntil(login::isFinishing);

        assertEquals("driver1", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(OrdersListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndTheUserStays() {
        enterPhone("5551234567");
        String code = backend.sentCode("+1", "5551234567");
        // Picks a code that differs from the sent one, whichever it is.
        typeCode(code.equals("0000") ? "1111" : "0000");
        idleUntil(() -> dialog() != null);

        assertTrue(dialogMessage().startsWith("The code is not correct"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aUserWhoIsNotADriverIsSignedOutAndTold() {
        enterPhone("5551234567");
        // Setting the driver role to false after the send but before the code lets verification
        // succeed and then fail the driver check.
        put("usersPerRoles/driver/driver1", false);
        typeCode(backend.sentCode("+1", "5551234567"));
        idleUntil(() -> dialog() != null);

        assertEquals(login.getString(R.string.user_is_not_driver), dialogMessage());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(login.isFinishing());

        // The recreated screen must not forward to the orders, because the user was signed out.
        login = controller.recreate().get();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backOnTheCodeStepReturnsToThePhoneStep() {
        enterPhone("5551234567");
        // Back on the code step returns to the phone step instead of closing, with Next enabled
        // again for the number already typed.
        login.onBackPressed();

        assertEquals(View.VISIBLE, login.findViewById(R.id.clEnterPhone).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.clEnterCode).getVisibility());
        assertTrue(login.findViewById(R.id.btnNext).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void resendCodeSendsTheCodeAgainAfterAFailedSend() {
        enterPhone("5551234567");
        ConnectivityManager network = login.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        goOffline(login);
        // The code is typed while offline, so sign-in fails with the no-network dialog.
        typeCode(backend.sentCode("+1", "5551234567"));
        idleUntil(() -> dialog() != null);
        assertEquals(login.getString(R.string.no_network_available), dialogMessage());

        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, Resend alone is enough for sign-in to finish; no new code is typed.
        login.findViewById(R.id.btnResendCode).performClick();
        idleUntil(login::isFinishing);
        assertEquals("driver1", FirebaseAuth.getInstance().getCurrentUser().getUid());
    }
}
