/*
 * Declares the authentication contract: storing a token and a signed-in user, plus one callback
 * through which phone verification, sign-in, user saving and driver checks report their outcome.
 */
package com.pritetro.wahiidriver.data.source;

import com.google.firebase.auth.FirebaseUser;

public interface AuthDataSource {

    interface AuthCallback {

        void onSucceededSentSMS();
        void onSuccededSignIn(FirebaseUser user);
        void onSuccededUserSaved();
        void onVerifiedPhone(String code);
        void onDataNotAvailable(String error);
        void onUserIsDriver();
        void onUserIsNotDriver();

    }

    void saveToken(String token);

    void saveUser(FirebaseUser user, AuthDataSource.AuthCallback authCallback);

}
