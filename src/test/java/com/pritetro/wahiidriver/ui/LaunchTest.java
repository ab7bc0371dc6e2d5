/*
 * Launches the sign-in screen three ways. Fresh, it shows the phone step with the code step
 * hidden, and Crashlytics is registered with Fabric. With a driver already signed in, it forwards
 * to the orders list and finishes. After the default uncaught-exception handler is cleared,
 * resuming the screen installs the app's CrashHandler.
 */
package com.pritetro.wahiidriver.ui;

import android.view.View;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.PritetroApplication;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.CrashHandler;
import com.pritetro.wahiidriver.ui.login.LoginActivity;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.fabric.sdk.android.Fabric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch, and the crash handler of a resumed screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    @Test
    public void theAppStartsOnThePhoneSignInWithCrashlyticsStarted() {
        LoginActivity login = launch(LoginActivity.class, null);

        // Robolectric builds the manifest's application class, so this pins PritetroApplication as
        // the one in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PritetroApplication);
        assertNotNull(Fabric.getKit(Crashlytics.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.etPhoneNumber).getVisibility());
        assertEquals(login.getString(R.string.phone_number_hint), ((EditText) login.findViewById(R.id.etPhoneNumber)).getHint().toString());
        // The code step stays hidden until a phone number has been sent.
        assertEquals(View.GONE, login.findViewById(R.id.clEnterCode).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aSignedInUserGoesStraightToTheOrders() {
        putPeople();
        // Signing in before launch makes the screen skip the phone step entirely.
        signIn(DRIVER);
        LoginActivity login = launch(LoginActivity.class, null);

        assertTrue(login.isFinishing());
        // The orders list is started and the sign-in screen finishes, so it is not left behind the
        // list.
        assertEquals(OrdersListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aResumedScreenInstallsTheCrashHandler() {
        // Clearing the handler first means any CrashHandler found afterwards was installed by this
        // launch, not left over from an earlier test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        launch(LoginActivity.class, null);

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
