package com.pritetro.wahiidriver.data.source.local;

import b.c.b.h;
import b.f_2;

import com.pritetro.wahiidriver.AppExecutors;
import com.pritetro.wahiidriver.data.source.AuthDataSource;

/**
 * Local auth data source, kept as one shared instance created through Companion.getInstance.
 */
public final class AuthLocalSource implements AuthDataSource {
    private static AuthLocalSource INSTANCE;
    public static final Companion Companion = new Companion(null);
    private final AppExecutors appExecutors;
    private final AuthDao authDao;

    public AuthLocalSource(AppExecutors appExecutors, AuthDao authDao) {
        h.b(appExecutors, "appExecutors");
        h.b(authDao, "authDao");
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

        public Companion(b.c.b.e defaultConstructorMarker) {
            this();
        }


        public final AuthLocalSource getInstance(AppExecutors appExecutors, AuthDao authDao) {
            h.b((Object) appExecutors, "appExecutors");
            h.b((Object) authDao, "authDao");
            // Once the first instance exists, later calls return it and ignore the arguments they
            // pass.
            if (AuthLocalSource.INSTANCE == null) {

                // The lock is the shared JavaClassProperty instance.
                synchronized (JavaClassProperty.INSTANCE) {
                    AuthLocalSource.INSTANCE = new AuthLocalSource(appExecutors, authDao);
                    f_2 unit = f_2.a;
                }
            }

            return AuthLocalSource.INSTANCE;
        }

        /**
         * After this, the next getInstance call builds a new instance from its own arguments.
         */
        public final void clearInstance() {
            AuthLocalSource.INSTANCE = (AuthLocalSource) null;
        }
    }

    @Override
    public void saveUser(com.google.firebase.auth.p user, AuthDataSource.AuthCallback authCallback) {
        h.b(user, "user");
        h.b(authCallback, "authCallback");
    }

    @Override
    public void saveToken(String token) {
        h.b(token, "token");
    }

}
