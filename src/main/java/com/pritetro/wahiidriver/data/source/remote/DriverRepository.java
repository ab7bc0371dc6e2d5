/*
 * A remote DriverDataSource that only supports reading: getDriver checks connectivity and then
 * passes the callback to FirebaseDriverSource. The save, activate and deactivate methods have
 * empty bodies, so calling them on this source changes nothing.
 */
package com.pritetro.wahiidriver.data.source.remote;

import android.content.Context;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.DriverDataSource;
import com.pritetro.wahiidriver.data.source.firebase.FirebaseDriverSource;

public final class DriverRepository implements DriverDataSource {
    private final FirebaseDriverSource userFirebaseController;
    private final Context context;

    public DriverRepository(FirebaseDriverSource userFirebaseController,
                            Context context) {
        this.userFirebaseController = userFirebaseController;
        this.context = context;
    }

    @Override
    public void saveDriver(User driver) {
        //not implemented on this dataSource
    }

    @Override
    public void getDriver(DriverCallback callback) {
        // When offline, the callback receives the no-network message and the Firebase source is
        // never called.
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            callback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        userFirebaseController.getDriver(callback);
    }

    /**
     * Both activateDriver overloads and deactivateDriver are no-ops in this class.
     */
    @Override
    public void activateDriver(User driver) {
        //not implemented on this dataSource
    }

    @Override
    public void activateDriver(String driverId) {
        //not implemented on this dataSource
    }

    @Override
    public void deactivateDriver(String driverId) {
        //not implemented on this dataSource
    }
}
