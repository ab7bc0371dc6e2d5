/*
 * Loads the signed-in driver's record from the Realtime Database node users/<uid> and passes it to
 * a DriverDataSource.DriverCallback. getDriver reads the current Firebase Auth user, builds the
 * path from its uid, and registers a value listener. That listener turns each snapshot into
 * onSucceededLoaded or onDataNotAvailable, and turns a cancellation into onDataNotAvailable.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.DriverDataSource;

public final class FirebaseDriverSource implements DriverDataSource {
    /**
     * Simple class name, used as the prefix of every debug log label; the anonymous listeners read
     * it through getTAG.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void activateDriver(User driver) {
        Intrinsics.checkParameterIsNotNull(driver, "driver");
    }

    @Override
    public void activateDriver(String driverId) {
        Intrinsics.checkParameterIsNotNull(driverId, "driverId");
    }

    @Override
    public void deactivateDriver(String driverId) {
        Intrinsics.checkParameterIsNotNull(driverId, "driverId");
    }

    /**
     * Each call adds a new listener that is never removed here. The callback therefore runs once
     * with the current value and again on every later change, and two calls give two deliveries
     * per change.
     */
    @Override
    public void getDriver(final DriverDataSource.DriverCallback callback) {
        // Intrinsics.checkParameterIsNotNull throws at once for a null callback, before any
        // database work starts.
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase\n                .getInstance()");
        DatabaseReference driverRef = database.getReference().child("users");
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");
        FirebaseUser currentUser = instance.getCurrentUser();
        // With no signed-in user, String.valueOf turns the null uid into the text "null", so the
        // listener watches users/null.
        DatabaseReference currentDriverRef = driverRef.child(String.valueOf(currentUser != null ? currentUser.getUid() : null));
        Intrinsics.checkExpressionValueIsNotNull(currentDriverRef, "FirebaseDatabase\n       …rentUser?.uid.toString())");
        currentDriverRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            // Runs when the server refuses or drops the listen; the error text is logged and
            // handed on, and no further updates arrive for this listener.
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError dataError) {
                Intrinsics.checkParameterIsNotNull(dataError, "dataError");
                String errorMessage = dataError.getMessage();
                Intrinsics.checkExpressionValueIsNotNull(errorMessage, "dataError.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseDriverSource.this.getTAG() + " getDriver", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
                // Maps the snapshot's fields onto a User; an absent node gives null, which takes
                // the "Driver is null" branch below.
                User driver = dataSnapshot.getValue(User.class);
                // Only the callback calls are inside the try, so an exception thrown by the
                // callback is logged and not reported back to it.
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
        Intrinsics.checkParameterIsNotNull(driver, "driver");
    }

    /**
     * Lets the anonymous listeners prefix their log lines, reaching it through
     * FirebaseDriverSource.this.
     */
    public final String getTAG() {
        return this.TAG;
    }
}
