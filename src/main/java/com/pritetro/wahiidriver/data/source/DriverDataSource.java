/*
 * Declares driver storage: loading a driver answers through DriverCallback with the User or an
 * error message, while saving, activating and deactivating return nothing.
 */
package com.pritetro.wahiidriver.data.source;

import com.pritetro.wahiidriver.data.User;

public interface DriverDataSource {

    interface DriverCallback {

        void onSucceededLoaded(User driver);
        void onDataNotAvailable(String error);

    }

    void getDriver(final DriverDataSource.DriverCallback callback);

    void saveDriver( User driver);

    void activateDriver(User driver);

    void activateDriver(String driverId);

    void deactivateDriver(String driverId);

}
