/*
 * Local auth data source, kept as a process-wide singleton built from an AppExecutors and an
 * AuthDao. Companion.getInstance creates it lazily with double-checked locking. clearInstance
 * drops it, so the next call builds a fresh one. The save methods check their arguments for null.
 */
package com.pritetro.wahiidriver.data.source.local;

import kotlin.jvm.internal.Intrinsics;

import com.pritetro.wahiidriver.AppExecutors;
import com.pritetro.wahiidriver.data.source.AuthDataSource;

public final class AuthLocalSource implements AuthDataSource {
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built object.
     */
    private static volatile AuthLocalSource INSTANCE;
    public static final Companion Companion = new Companion(null);
    private final AppExecutors appExecutors;
    private final AuthDao authDao;

    public AuthLocalSource(AppExecutors appExecutors, AuthDao authDao) {
        Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
        Intrinsics.checkParameterIsNotNull(authDao, "authDao");
        this.appExecutors = appExecutors;
        this.authDao = authDao;
    }

    public final AppExecutors getAppExecutors() {
        return this.appExecutors;
    }

    public final AuthDao getAuthDao() {
        return this.authDao;
    }

    public static final AuthLocalSource getInstance(AppExecutors appExecutors, AuthDao authDao) {
        return Companion.getInstance(appExecutors, authDao);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }


        public final AuthLocalSource getInstance(AppExecutors appExecutors, AuthDao authDao) {
            Intrinsics.checkParameterIsNotNull(appExecutors, "appExecutors");
            Intrinsics.checkParameterIsNotNull(authDao, "authDao");
            // Once INSTANCE is set, later arguments are ignored: a second call with a different
            // authDao still returns the first object.
            if (AuthLocalSource.INSTANCE == null) {

                // The lock is the shared AuthJavaClassRef instance.
                synchronized (AuthJavaClassRef.INSTANCE) {
                    if (AuthLocalSource.INSTANCE == null) {
                        AuthLocalSource.INSTANCE = new AuthLocalSource(appExecutors, authDao);
                    }
                }
            }

            return AuthLocalSource.INSTANCE;
        }

        public final void clearInstance() {
            // Not done under the lock; callers wanting a new instance must call this before
            // getInstance.
            AuthLocalSource.INSTANCE = null;
        }
    }

    @Override
    public void saveUser(com.google.firebase.auth.FirebaseUser user, AuthDataSource.AuthCallback authCallback) {
        // Throws if either argument is null.
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(authCallback, "authCallback");
    }

    @Override
    public void saveToken(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
    }

}
