/*
 * Looks up users in three tiers: an in-memory map, then the local source, then the remote source
 * only if the local one reports no data. Saving writes the memory map and the local source but not
 * the remote one. Users found by a lookup are not added to the map, so only saveUser fills it. One
 * shared instance comes from getInstance and is cleared by destroyInstance.
 */
package com.pritetro.wahiidriver.data.source;

import com.pritetro.wahiidriver.data.User;
import com.pritetro.wahiidriver.data.source.local.UsersLocalDataSource;

import java.util.HashMap;

public final class UserRepository implements UserDataSource {

    public static final UserRepositoryCompanion Companion = new UserRepositoryCompanion();

    private final com.pritetro.wahiidriver.data.source.remote.UserRepository usersRemoteDataSource;

    private final UsersLocalDataSource usersLocalDataSource;

    /**
     * Filled only by saveUser. For example, after saveUser("a", u), getUser("a") answers with u at
     * once without asking either source.
     */
    private HashMap<String, User> users = new HashMap<>();

    private static UserRepository INSTANCE;

    public UserRepository(com.pritetro.wahiidriver.data.source.remote.UserRepository  usersRepository, UsersLocalDataSource usersLocalDataSource) {
        super();
        this.usersRemoteDataSource = usersRepository;
        this.usersLocalDataSource = usersLocalDataSource;
    }

    public static final void destroyInstance() {
        Companion.destroyInstance();
    }

    public static final UserRepository getInstance(com.pritetro.wahiidriver.data.source.remote.UserRepository usersRemoteDataSource, UsersLocalDataSource usersLocalDataSource) {
        return Companion.getInstance(usersRemoteDataSource, usersLocalDataSource);
    }

    @Override
    public void getUser( final String userId, final UserDataSource.UserCallback callback) {
        // A key mapped to null, as saveUser with a null user leaves it, counts as a miss and falls
        // through to the sources.
        if (this.users.containsKey(userId) && this.users.get(userId) != null) {
            User cachedUser = this.users.get(userId);
            if (cachedUser == null) {
                throw new NullPointerException();
            }

            callback.onUserLoaded(cachedUser);
        } else {
            // Falls back to the remote data source when the local one has no such user
            this.usersLocalDataSource.getUser(userId,
                    new UserDataSource.UserCallback() {
                public void onUserLoaded(User user) {
                    callback.onUserLoaded(user);
                }

                public void onDataNotAvailable(String error) {
                    // The caller's callback goes straight to the remote source, so the remote
                    // error, if any, is the one the caller sees.
                    usersRemoteDataSource.getUser(userId, callback);
                }
            });
        }
    }

    @Override
    public void saveUser(String userId, User user) {
        // Memory is updated before the local write, and an existing entry under this id is
        // replaced in memory.
        this.users.put(userId, user);
        this.usersLocalDataSource.saveUser(userId, user);
    }

    public static final  class UserRepositoryCompanion {

        private UserRepositoryCompanion() {
        }

        public final void destroyInstance() {
            UserRepository.INSTANCE = null;
        }

        /**
         * Double-checked locking with no null checks; arguments passed after the first creation
         * are ignored.
         */
        public final UserRepository getInstance(com.pritetro.wahiidriver.data.source.remote.UserRepository usersRemoteDataSourceArg, UsersLocalDataSource usersLocalDataSourceArg) {
            if(UserRepository.INSTANCE == null) {
                synchronized(UserRepository.class) {
                    if(UserRepository.INSTANCE == null) {

                        UserRepository.INSTANCE = new UserRepository(usersRemoteDataSourceArg, usersLocalDataSourceArg);
                    }
                }
            }

            return INSTANCE;
        }
    }

}
