/*
 * Serves driver data from one shared repository that holds a remote and a local profile source.
 * Loading a driver asks only the local source and relays its answer to the caller's callback. The
 * instance is created lazily by getInstance and dropped by destroyInstance, after which the next
 * getInstance builds a new one from its arguments.
 */
package com.pritetro.wahiidriver.data.source;

import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.local.UserProfileLocalDataSource;

public final class DriverRepository implements DriverDataSource {

    public static final DriverRepositoryCompanion Companion = new DriverRepositoryCompanion();

    private static DriverRepository INSTANCE = null;

    private final com.pritetro.wahiidriver.data.source.remote.DriverRepository userRemoteProfileDataSource;

    private final UserProfileLocalDataSource userLocalProfileDataSource;

    public DriverRepository(com.pritetro.wahiidriver.data.source.remote.DriverRepository userRemoteProfileDataSource,  UserProfileLocalDataSource userLocalProfileDataSource) {
        this.userRemoteProfileDataSource = userRemoteProfileDataSource;
        this.userLocalProfileDataSource = userLocalProfileDataSource;
    }

    @Override
    public void getDriver(final DriverCallback callback) {
        // The wrapper forwards both outcomes unchanged, so the caller sees exactly what the local
        // source reports, including its error text; nothing is cached here.
        userLocalProfileDataSource.getDriver(new DriverCallback() {
            @Override
            public void onSucceededLoaded(User driver) {
                callback.onSucceededLoaded(driver);
            }

            @Override
            public void onDataNotAvailable(String error) {
                callback.onDataNotAvailable(error);
            }
        });
    }

    @Override
    public void saveDriver( User driver) {
    }

    @Override
    public void activateDriver(User driver) {
    }

    @Override
    public void activateDriver(String driverId) {
    }

    @Override
    public void deactivateDriver(String driverId) {
    }

    public static final void destroyInstance() {
        Companion.destroyInstance();
    }

    /**
     * The arguments count only on the call that creates the instance.
     */
    public static final DriverRepository getInstance(com.pritetro.wahiidriver.data.source.remote.DriverRepository usersRemoteDataSource, UserProfileLocalDataSource usersLocalDataSource) {
        return Companion.getInstance(usersRemoteDataSource, usersLocalDataSource);
    }

    public static final class DriverRepositoryCompanion {

        private DriverRepositoryCompanion() {
        }

        public final void destroyInstance() {
            DriverRepository.INSTANCE = null;
        }

        /**
         * Same double-checked locking as the other repositories, but neither source is
         * null-checked, so null arguments are stored as given. Once the instance is built, later
         * calls return it and ignore their arguments.
         */
        public final DriverRepository getInstance(com.pritetro.wahiidriver.data.source.remote.DriverRepository usersRemoteDataSource, UserProfileLocalDataSource usersLocalDataSource) {
            if(DriverRepository.INSTANCE == null) {
                synchronized(DriverRepository.class) {
                    if(DriverRepository.INSTANCE == null) {

                        DriverRepository.INSTANCE = new DriverRepository( usersRemoteDataSource, usersLocalDataSource);
                    }
                }
            }

            return INSTANCE;
        }
    }

}
