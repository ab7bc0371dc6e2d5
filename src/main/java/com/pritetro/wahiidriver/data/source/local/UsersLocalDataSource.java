/*
 * Caches User objects in memory by user id as the local UserDataSource. saveUser stores or
 * overwrites an entry, and getUser reports either the User or a not-saved message through the
 * callback. The cache lives only as long as the instance, and the DAO and executors are kept only
 * for the getters. One shared instance comes from getInstance, which the nested factory creates
 * under a lock on UsersJavaClassRef.INSTANCE.
 */
package com.pritetro.wahiidriver.data.source.local;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.pritetro.wahiidriver.AppExecutors;
import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.UserDataSource;
import com.pritetro.wahiidriver.data.source.UserDataSource.UserCallback;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class UsersLocalDataSource implements UserDataSource {

    public static final UsersSingletonFactory Companion = new UsersSingletonFactory(null);
    private final String TAG;

    private final AppExecutors appExecutors;

    private final UsersDao usersDao;

    private static volatile UsersLocalDataSource INSTANCE;
    /**
     * Keyed by user id; it starts empty in the constructor and is filled only by saveUser.
     */
    private HashMap<String, User> users;


    public UsersLocalDataSource(@NotNull AppExecutors appExecutors, @NotNull UsersDao usersDao) {
        this.appExecutors = appExecutors;
        this.usersDao = usersDao;

        TAG = getClass().getSimpleName();
        users = new HashMap<>();
    }

    public static final UsersLocalDataSource getInstance(@NotNull AppExecutors appExecutors, @NotNull UsersDao usersDao) {
        return Companion.getInstance(appExecutors, usersDao);
    }

    public final AppExecutors getAppExecutors() {
        return appExecutors;
    }

    public final String getTAG() {
        return TAG;
    }

    public final UsersDao getUsersDao() {
        return usersDao;
    }

    /**
     * A never-saved id and an id saved with a null User both give onDataNotAvailable. For example,
     * after saveUser("u1", user), getUser("u1", cb) calls cb.onUserLoaded(user), while
     * getUser("u2", cb) calls cb.onDataNotAvailable("User not saved locally").
     */
    @Override
    public void getUser(@NotNull String userId, @NotNull UserCallback callback) {
        if (users.containsKey(userId) && users.get(userId) != null) {
            User user = users.get(userId);
            callback.onUserLoaded(user);
        } else {
            Log.d(TAG + " getUser", "User not saved locally");
            callback.onDataNotAvailable("User not saved locally");
        }
    }

    /**
     * Saving the same id again replaces the earlier User.
     */
    @Override
    public void saveUser(@NotNull String userId, @NotNull User user) {
        users.put(userId, user);


    }


    /**
     * Creates the singleton lazily. The arguments of the first call that finds no instance are
     * used; later arguments are ignored until clearInstance is called.
     */
    public static final class UsersSingletonFactory {
        private UsersSingletonFactory() {
        }

        public UsersSingletonFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final UsersLocalDataSource getInstance(
                @NotNull AppExecutors appExecutors, @NotNull UsersDao usersDao) {
            // The outer check skips locking once the instance exists. The inner check, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            if (UsersLocalDataSource.INSTANCE == null) {
                synchronized (UsersJavaClassRef.INSTANCE) {
                    if (UsersLocalDataSource.INSTANCE == null) {
                        UsersLocalDataSource.INSTANCE = new UsersLocalDataSource(appExecutors, usersDao);
                    }
                }
            }

            return UsersLocalDataSource.INSTANCE;
        }

        /**
         * The next getInstance builds a new object with an empty user map. Holders of the old
         * instance keep its cached users.
         */
        public final void clearInstance() {
            UsersLocalDataSource.INSTANCE = null;
        }
    }
}
