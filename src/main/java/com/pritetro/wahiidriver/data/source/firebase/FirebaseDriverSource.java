package com.pritetro.wahiidriver.data.source.firebase;

import b.c.b.h;

import com.google.firebase.a.e_2;
import com.google.firebase.a.g_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.p;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.DriverDataSource;

/**
 * Reads the signed-in driver's record; the other methods have empty bodies.
 */
public final class FirebaseDriverSource implements DriverDataSource {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void activateDriver(User driver) {
        h.b(driver, "driver");
    }

    @Override
    public void activateDriver(String driverId) {
        h.b(driverId, "driverId");
    }

    @Override
    public void deactivateDriver(String driverId) {
        h.b(driverId, "driverId");
    }

    /**
     * The listener stays attached, so onSucceededLoaded can fire again on each change to the
     * driver's record.
     */
    @Override
    public void getDriver(final DriverDataSource.DriverCallback callback) {
        h.b(callback, "callback");
        g_2 database = g_2.a();
        h.a(database, "FirebaseDatabase\n                .getInstance()");
        e_2 driverRef = database.b().a("users");
        FirebaseAuth instance = FirebaseAuth.getInstance();
        h.a(instance, "FirebaseAuth.getInstance()");
        p currentUser = instance.a();
        // String.valueOf(null) is "null", so with no signed-in user this reads "users/null".
        e_2 currentDriverRef = driverRef.a(String.valueOf(currentUser != null ? currentUser.a() : null));
        h.a((Object) currentDriverRef, "FirebaseDatabase\n       …rentUser?.uid.toString())");
        currentDriverRef.a((com.google.firebase.a.p) new com.google.firebase.a.p() {
            @Override
            public void onCancelled(com.google.firebase.a.c_2 dataError) {
                h.b(dataError, "dataError");
                String errorMessage = dataError.b();
                h.a((Object) errorMessage, "dataError.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseDriverSource.this.getTAG() + " getDriver", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }

            @Override
            public void onDataChange(com.google.firebase.a.b_2 dataSnapshot) {
                h.b(dataSnapshot, "dataSnapshot");
                // A missing record maps to null and is reported as "Driver is null".
                User driver = dataSnapshot.a(User.class);
                try {
                    if (driver != null) {
                        callback.onSucceededLoaded(driver);
                    } else {
                        AppUtils.Companion.printLogIfDebugging(FirebaseDriverSource.this.getTAG() + " getDriver", "Driver is null");
                        callback.onDataNotAvailable("Driver is null");
                    }
                } catch (Exception e) {
                    AppUtils.Companion.printLogIfDebugging(FirebaseDriverSource.this.getTAG() + " getOrders", "Problem parsing the Orders " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void saveDriver(User driver) {
        h.b(driver, "driver");
    }

    public final String getTAG() {
        return this.TAG;
    }
}
