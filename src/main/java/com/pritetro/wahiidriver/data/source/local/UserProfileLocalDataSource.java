/*
 * Supplies the signed-in driver's profile as a DriverDataSource. It reads the profile from
 * FirebaseAuth's current user, not from the Room DAO it holds. getDriver builds a User that
 * carries only the display name and answers through the callback with either that User or a reason
 * string. One shared instance comes from getInstance, whose nested factory creates it under a lock
 * on UserProfileJavaClassRef.INSTANCE; the executors and the DAO are only stored and exposed by
 * getters.
 */
package com.pritetro.wahiidriver.data.source.local;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pritetro.wahiidriver.AppExecutors;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.DriverDataSource;
import com.pritetro.wahiidriver.data.source.DriverDataSource.DriverCallback;

import org.jetbrains.annotations.NotNull;

public final class UserProfileLocalDataSource implements DriverDataSource {

    /**
     * Volatile so that the factory's unlocked first null check reads the reference another thread
     * wrote inside the lock.
     */
    private static volatile UserProfileLocalDataSource INSTANCE;

    public static final UserProfileSingletonFactory Companion = new UserProfileSingletonFactory(null);
    private final String TAG;

    private final AppExecutors appExecutors;

    private final UserProfileDao userProfileDao;

    public UserProfileLocalDataSource(@NotNull AppExecutors appExecutors, @NotNull UserProfileDao userProfileDao) {
        this.appExecutors = appExecutors;
        this.userProfileDao = userProfileDao;

        TAG = getClass().getSimpleName();
    }

    public static final UserProfileLocalDataSource getInstance(@NotNull AppExecutors appExecutors, @NotNull UserProfileDao userProfileDao) {
        return Companion.getInstance(appExecutors, userProfileDao);
    }

    public final AppExecutors getAppExecutors() {
        return appExecutors;
    }

    public final String getTAG() {
        return TAG;
    }

    public final UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }


    /**
     * Runs synchronously on the caller's thread and calls exactly one callback method. For
     * example, a current user whose display name is "Driver One" yields a User named "Driver One".
     * When no user is signed in, the callback gets onDataNotAvailable("FirebaseUser is null"). A
     * user without a display name gets the displayName message instead.
     */
    @Override
    public void getDriver(@NotNull DriverCallback callback) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // A new User is built on each call; only its name is set, and its other fields keep User's
        // defaults.
        User user = new User();

        String logMsg = "";
        if (firebaseUser != null) {

            if (firebaseUser.getDisplayName() != null) {
                user.setName(String.valueOf(firebaseUser.getDisplayName()));
                callback.onSucceededLoaded(user);
                return;
            } else {
                logMsg = "FirebaseUser displayName is null";
            }
        } else {
            logMsg = "FirebaseUser is null";
        }

        // Reached only on failure; the same message is logged under the "getDriver" tag and passed
        // to the callback.
        AppUtils.Companion.printLogIfDebugging(TAG + " getDriver", logMsg);
        callback.onDataNotAvailable(logMsg);


    }

    @Override
    public void saveDriver(@NotNull User driver) {

    }

    @Override
    public void activateDriver(@NotNull User driver) {

    }

    @Override
    public void activateDriver(@NotNull String driverId) {

    }

    @Override
    public void deactivateDriver(@NotNull String driverId) {

    }


    /**
     * Creates the singleton lazily. The arguments of the first call that finds no instance are
     * used; later arguments are ignored until clearInstance is called.
     */
    public static final class UserProfileSingletonFactory {
        private UserProfileSingletonFactory() {
        }

        public UserProfileSingletonFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final UserProfileLocalDataSource getInstance(
                @NotNull AppExecutors appExecutors, @NotNull UserProfileDao userProfileDao) {
            // The outer check skips locking once the instance exists. The inner check, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            if (UserProfileLocalDataSource.INSTANCE == null) {
                synchronized (UserProfileJavaClassRef.INSTANCE) {
                    if (UserProfileLocalDataSource.INSTANCE == null) {
                        UserProfileLocalDataSource.INSTANCE = new UserProfileLocalDataSource(appExecutors, userProfileDao);
                    }
                }
            }

            return UserProfileLocalDataSource.INSTANCE;
        }

        /**
         * The next getInstance builds a new object; holders of the old instance keep using it.
         */
        public final void clearInstance() {
            UserProfileLocalDataSource.INSTANCE = null;
        }
    }

}
