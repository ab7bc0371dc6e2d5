/*
 * Reads one user record from the Realtime Database node users and hands it to a
 * UserDataSource.UserCallback. getUser runs a one-time query by key and maps the result through
 * UsersTypeToken into a map of id to User. It copies each key into its User, then picks the
 * requested id. Every missing-data, mapping or server failure ends in onDataNotAvailable with a
 * short message.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.UserDataSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseUserSource implements UserDataSource {
    public static final Companion Companion = new Companion(null);
    /**
     * Root of the default database, shared by all instances and built when the class loads.
     */
    private static final DatabaseReference mReference;

    static {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase.getInstance()");
        DatabaseReference reference = database.getReference();
        Intrinsics.checkExpressionValueIsNotNull(reference, "FirebaseDatabase.getInstance().reference");
        mReference = reference;
    }

    /**
     * Simple class name, used as the prefix of every getUser log label.
     */
    private final String TAG = getClass().getSimpleName();

    public final String getTAG() {
        return TAG;
    }

    /**
     * Reads the user once; the listener is dropped after its one answer.
     */
    @Override
    public void getUser(final String userId, final UserDataSource.UserCallback callback) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase\n                .getInstance()");
        // Keys are unique, so the query yields at most one child; for userId "u1" it can only
        // return users/u1.
        Query usersReference = database.getReference().child("users").orderByKey().equalTo(userId);
        Intrinsics.checkExpressionValueIsNotNull(usersReference, "FirebaseDatabase\n       …         .equalTo(userId)");
        usersReference.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
                try {
                    // The result is a map from key to User, or null when no child matched.
                    HashMap<String, User> usersList = dataSnapshot.getValue(new UsersTypeToken());
                    // Holds the text later passed to onDataNotAvailable.
                    String msg = "";
                    if (usersList != null) {
                        Iterator<Map.Entry<String, User>> iterator = usersList.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, User> usersSet = iterator.next();
                            String key = usersSet.getKey();
                            // The key is the node name and not a stored field, so it is written
                            // into the User's id.
                            usersSet.getValue().setId(key);
                        }
                        // The user is delivered only when the map holds an entry under exactly the
                        // requested id.
                        if (usersList.get(userId) != null) {
                            User user = usersList.get(userId);
                            if (user == null) {
                                Intrinsics.throwNpe();
                            }
                            Intrinsics.checkExpressionValueIsNotNull(user, "it[userId]!!");
                            callback.onUserLoaded(user);
                        } else {
                            // This message is used when the map exists but has no entry for
                            // userId; "User does not exist" is used when nothing matched at all.
                            msg = "User is empty";
                            AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", "User is empty");
                            callback.onDataNotAvailable(msg);
                        }
                    } else {
                        msg = "User does not exist";
                        AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", "User does not exist");
                        callback.onDataNotAvailable(msg);
                    }
                } catch (Exception e) {
                    AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", "There was an error parsing the customer information " + e.getMessage());
                    callback.onDataNotAvailable("There was an error parsing the customer information");
                }
            }

            // A refused or dropped read is logged and passed on with the database's own message.
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                Intrinsics.checkParameterIsNotNull(databaseError, "databaseError");
                String errorMessage = databaseError.getMessage();
                Intrinsics.checkExpressionValueIsNotNull(errorMessage, "databaseError.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }
        });
    }

    @Override
    public void saveUser(String userId, User user) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(user, "user");
    }

    /**
     * Holds no members. The public constructor taking the marker only delegates to the private
     * one, which builds the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
