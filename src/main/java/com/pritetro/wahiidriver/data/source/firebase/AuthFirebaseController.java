/*
 * Signs a user in to Firebase with a custom token and then checks the Realtime Database to see
 * whether that user is listed as a driver, reporting both results through
 * AuthDataSource.AuthCallback. The static block fetches one FirebaseAuth instance and one root
 * DatabaseReference, and every instance of the class shares them. checkIfUserIsDriver reads the
 * user who is signed in at the moment it is called, so it only finds a driver after a sign-in has
 * succeeded. Every failure, whether a task error, a missing user, a cancelled read or a parse
 * error, ends in onDataNotAvailable with a message.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.source.AuthDataSource;

import java.util.HashMap;

public final class AuthFirebaseController {

    /**
     * Shared instance of a holder class that has no fields or methods.
     */
    public static final Companion Companion = new Companion();
    private static final FirebaseAuth mAuth;
    private static final DatabaseReference mReference;
    /**
     * Holds the simple class name, which is put in front of every debug log message from this
     * class.
     */
    private final String TAG = this.getClass().getSimpleName();

    public AuthFirebaseController() {
    }

    public final String getTAG() {
        return this.TAG;
    }

    /**
     * Returns at once; later, one of onSuccededSignIn or onDataNotAvailable runs, depending on how
     * the sign-in task ends.
     */
    public void signInWithToken(String token, final AuthDataSource.AuthCallback authCallback) {
        mAuth.signInWithCustomToken(token).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public final void onSuccess(AuthResult authResult) {
                // A successful task can still carry no user, so that case is reported as
                // unavailable rather than passing null to the callback.
                if(authResult.getUser() != null) {
                    FirebaseUser currentUser = authResult.getUser();
                    authCallback.onSuccededSignIn(currentUser);
                } else {
                    AppUtils.Companion.printLogIfDebugging(AuthFirebaseController.this.getTAG() + " signInWithToken", "User is null");
                    authCallback.onDataNotAvailable("User is null");
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception exception) {
                // String.valueOf turns a null exception message into the text "null", so neither
                // the log nor the callback receives null.
                String message = String.valueOf(exception.getMessage());
                AppUtils.Companion.printLogIfDebugging(AuthFirebaseController.this.getTAG() + " signInWithToken", message);
                authCallback.onDataNotAvailable(message);
            }
        });
    }

    public void checkIfUserIsDriver(AuthDataSource.AuthCallback authCallback) {
        DatabaseReference rolesRef =
                mReference.child("usersPerRoles")
                        .child("driver");

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user the id is null; the lookup below then finds no match and the
        // result is onUserIsNotDriver.
        String userId = currentUser != null ? currentUser.getUid() : null;
        // addValueEventListener stays attached, so the callback fires now and again each time
        // anything under usersPerRoles/driver changes; nothing here removes it.
        rolesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                String message = databaseError.getMessage();
                AppUtils.Companion.printLogIfDebugging(AuthFirebaseController.this.getTAG()  + " checkIfUserIsDriver", message);
                authCallback.onDataNotAvailable(message);
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Expects a map from user id to Boolean; an empty path gives null, and data of
                    // another shape throws, which the catch below reports as unavailable.
                    HashMap<String, Boolean> drivers = dataSnapshot.getValue(new GenericTypeIndicator<HashMap<String, Boolean>>() {
                    });

                    // The id must be present and mapped to true: with uid "abc", {"abc": true}
                    // gives onUserIsDriver, while {"abc": false} or {} gives onUserIsNotDriver.
                    if (drivers != null && drivers.containsKey(userId) && Boolean.TRUE.equals(drivers.get(userId))) {
                        authCallback.onUserIsDriver();
                    } else {
                        authCallback.onUserIsNotDriver();
                    }

                } catch (Exception e) {
                    AppUtils.Companion.printLogIfDebugging(AuthFirebaseController.this.getTAG() + " checkIfUserIsDriver",
                            "Problem parsing boolean object isUserDriver " + e.getMessage());

                    authCallback.onDataNotAvailable("There was an error checking the driver, please try again");
                }

            }
        });
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        // Runs once when the class loads, before any instance method can use the two shared
        // fields.
        mAuth = FirebaseAuth.getInstance();
        mReference = FirebaseDatabase.getInstance().getReference();
    }
}
