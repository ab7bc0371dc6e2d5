package com.pritetro.wahiidriver.data.source.firebase;

import b.c.b.h;

import com.google.firebase.a.e_2;
import com.google.firebase.a.g_2;
import com.google.firebase.a.m;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.UserDataSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads one user by id through a filtered query on "users".
 */
public final class FirebaseUserSource implements UserDataSource {
    public static final Companion Companion = new Companion(null);
    private static final e_2 mReference;

    static {
        g_2 database = g_2.a();
        h.a(database, "FirebaseDatabase.getInstance()");
        e_2 reference = database.b();
        h.a(reference, "FirebaseDatabase.getInstance().reference");
        mReference = reference;
    }

    private final String TAG = getClass().getSimpleName();

    public final String getTAG() {
        return TAG;
    }

    /**
     * The listener stays attached, so the callback may fire again when that user's data changes.
     */
    @Override
    public void getUser(final String userId, final UserDataSource.UserCallback callback) {
        h.b(userId, "userId");
        h.b(callback, "callback");
        g_2 database = g_2.a();
        h.a(database, "FirebaseDatabase\n                .getInstance()");
        // The result is a map keyed by user id, even when only one entry can match.
        m usersReference = database.b().a("users").c().d(userId);
        h.a(usersReference, "FirebaseDatabase\n       …         .equalTo(userId)");
        usersReference.a((com.google.firebase.a.p) new com.google.firebase.a.p() {
            @Override
            public void onDataChange(com.google.firebase.a.b_2 dataSnapshot) {
                h.b(dataSnapshot, "dataSnapshot");
                try {
                    // Throws on malformed data; the catch below reports a fixed message and logs
                    // the detail.
                    HashMap<String, User> usersList = (HashMap) dataSnapshot.a(new UsersTypeToken());
                    String msg = "";
                    // A null map means nothing matched userId, so "User does not exist" is
                    // reported.
                    if (usersList != null) {
                        Iterator<Map.Entry<String, User>> iterator = usersList.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, User> usersSet = iterator.next();
                            // The key is the user id; it is copied onto each User, since the body
                            // does not carry it.
                            String key = (String) usersSet.getKey();
                            ((User) usersSet.getValue()).setId(key);
                        }
                        // The map can exist without an entry for userId; that case reports "User
                        // is empty".
                        if (((User) usersList.get(userId)) != null) {
                            UserDataSource.UserCallback userCallback = callback;
                            User user = usersList.get(userId);
                            if (user == null) {
                                h.a();
                            }
                            h.a(user, "it[userId]!!");
                            userCallback.onUserLoaded(user);
                        } else {
                            msg = "User is empty";
                            AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", "User is empty");
                            callback.onDataNotAvailable(msg);
                        }
                    } else {
                        String msg2 = "User does not exist";
                        AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", "User does not exist");
                        callback.onDataNotAvailable(msg2);
                    }
                } catch (Exception e) {
                    AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", "There was an error parsing the customer information " + e.getMessage());
                    callback.onDataNotAvailable("There was an error parsing the customer information");
                }
            }

            @Override
            public void onCancelled(com.google.firebase.a.c_2 databaseError) {
                h.b(databaseError, "databaseError");
                String errorMessage = databaseError.b();
                h.a((Object) errorMessage, "databaseError.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseUserSource.this.getTAG() + " getUser", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }
        });
    }

    @Override
    public void saveUser(String userId, User user) {
        h.b(userId, "userId");
        h.b(user, "user");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(b.c.b.e defaultConstructorMarker) {
            this();
        }
    }
}
