/*
 * Puts a remote and a local authentication source behind one shared repository. SMS sending, token
 * sign-in, code verification and the driver check go to the remote source, and saving the user
 * goes to the local one. Each passes the caller's AuthCallback through unchanged, so results
 * arrive only through that callback. The single instance is built by the first getInstance call
 * and kept until destroyInstance clears it.
 */
package com.pritetro.wahiidriver.data.source;

import com.google.firebase.auth.FirebaseUser;
import com.pritetro.wahiidriver.data.Phone;
import com.pritetro.wahiidriver.data.source.local.AuthLocalSource;

public final class AuthRepository implements AuthDataSource {

    /**
     * Holds the singleton logic; the outer class's static getInstance and destroyInstance methods
     * just delegate to it.
     */
    public static final AuthRepositoryCompanion Companion = new AuthRepositoryCompanion();
    private static AuthRepository INSTANCE = null;
    private final AuthLocalSource authLocalDataSource;
    private final com.pritetro.wahiidriver.data.source.remote.AuthRepository authRemoteDataSource;

    public AuthRepository(com.pritetro.wahiidriver.data.source.remote.AuthRepository authRemoteDataSource, AuthLocalSource authLocalDataSource) {
        this.authRemoteDataSource = authRemoteDataSource;
        this.authLocalDataSource = authLocalDataSource;
    }

    public void sendSMSVerificationCode(Phone phone, AuthDataSource.AuthCallback authCallback) {
        authRemoteDataSource.sendSMSVerificationCode(phone, authCallback);
    }

    public void signInWithToken(String token, AuthDataSource.AuthCallback authCallback) {
        authRemoteDataSource.signInWithToken(token, authCallback);
    }

    public void sendVerificationCode(Phone phone, String userEnteredCode, AuthDataSource.AuthCallback authCallback) {
        authRemoteDataSource.sendVerificationCode(phone, userEnteredCode, authCallback);
    }

    @Override
    public void saveUser(FirebaseUser user, AuthDataSource.AuthCallback authCallback) {
        // Unlike the sign-in steps, saving goes to the local source only, and the remote source is
        // not written.
        authLocalDataSource.saveUser(user, authCallback);
    }

    @Override
    public void saveToken(String token) {
    }

    public static final void destroyInstance() {
        Companion.destroyInstance();
    }

    public static final AuthRepository getInstance(com.pritetro.wahiidriver.data.source.remote.AuthRepository authRemoteDataSource, AuthLocalSource authLocalDataSource) {
        return Companion.getInstance(authRemoteDataSource, authLocalDataSource);
    }

    public void checkIfUserIsDriver(AuthCallback authCallback) {
        authRemoteDataSource.checkIfUserIsDriver(authCallback);
    }

    public static final class AuthRepositoryCompanion {

        private AuthRepositoryCompanion() {
        }

        public final void destroyInstance() {
            AuthRepository.INSTANCE = null;
        }

        /**
         * Double-checked locking: the unlocked test skips the lock once an instance exists, and
         * the second test inside the lock stops two threads that both saw null from each building
         * one. Arguments given after the first successful call are ignored.
         */
        public final AuthRepository getInstance(com.pritetro.wahiidriver.data.source.remote.AuthRepository authRemoteDataSource, AuthLocalSource authLocalDataSource) {
            if(AuthRepository.INSTANCE == null) {
                synchronized(AuthRepository.class) {
                    if(AuthRepository.INSTANCE == null) {
                        // A null local source throws before anything is stored, so INSTANCE stays
                        // null and a later call may retry; the remote source is not checked.
                        if (authLocalDataSource == null) {
                            throw new NullPointerException();
                        }

                        AuthRepository.INSTANCE = new AuthRepository( authRemoteDataSource, authLocalDataSource);
                    }
                }
            }

            return INSTANCE;
        }
    }

}
