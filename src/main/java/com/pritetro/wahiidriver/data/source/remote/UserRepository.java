/*
 * A remote UserDataSource that only reads. getUser checks connectivity and passes the user id and
 * callback to FirebaseUserSource. saveUser has an empty body, so writes made through this class
 * are dropped.
 */
package com.pritetro.wahiidriver.data.source.remote;

import android.content.Context;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseUserSource;
import com.pritetro.wahiidriver.data.source.UserDataSource;

/**
 * Remote user data source backed by Firebase.
 */
public final class UserRepository implements UserDataSource {
    private final FirebaseUserSource userFirebaseController;
    private final Context context;

    public UserRepository(FirebaseUserSource userFirebaseController,
                          Context context) {
        this.userFirebaseController = userFirebaseController;
        this.context = context;
    }

    @Override
    public void saveUser(String userId, User user) {
        //not implemented on this dataSource
    }

    @Override
    public void getUser(String userId, UserCallback callback) {
        // When offline, the callback receives the no-network message and the Firebase source is
        // never called.
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        userFirebaseController.getUser(userId, callback);
    }
}
