/*
 * Checks connectivity before authentication calls and then hands them on: SMS code requests and
 * code verification go to the remote source, while token sign-in and the driver check go to the
 * Firebase controller. When the device is offline, a guarded call gives the callback the localized
 * no-network message and stops without contacting a backend. The driver check is not guarded, so
 * it reaches Firebase even when offline.
 */
package com.pritetro.wahiidriver.data.source.remote;

import android.content.Context;

import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Phone;
import com.pritetro.wahiidriver.data.source.AuthDataSource;
import com.pritetro.wahiidriver.data.source.firebase.AuthFirebaseController;
import com.pritetro.wahiidriver.data.source.remote.retrofit.AuthRemoteSource;

/**
 * Repository Class for authentication.
 */
public final class AuthRepository {
    private final AuthFirebaseController authFirebaseController;
    private final AuthRemoteSource authRetrofitController;
    /**
     * Used only to test connectivity and to load the no-network string resource.
     */
    private final Context context;

    public AuthRepository(AuthRemoteSource authRetrofitController,
                          AuthFirebaseController authFirebaseController, Context context) {
        this.authRetrofitController = authRetrofitController;
        this.authFirebaseController = authFirebaseController;
        this.context = context;
    }

    public void sendSMSVerificationCode(Phone phone, AuthDataSource.AuthCallback authCallback) {
        // The early return makes sure the remote source is never called while offline, and the
        // callback gets a single failure.
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            authCallback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        authRetrofitController.sendSMSVerificationCode(phone, authCallback);
    }

    public void sendVerificationCode(Phone phone, String code, AuthDataSource.AuthCallback authCallback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            authCallback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        authRetrofitController.sendVerificationCode(phone, code, authCallback);
    }

    public void signInWithToken(String token, AuthDataSource.AuthCallback authCallback) {
        if (!AppUtils.Companion.isNetworkAvailable(context)) {
            authCallback.onDataNotAvailable(context.getString(R.string.no_network_available));
            return;
        }

        authFirebaseController.signInWithToken(token, authCallback);
    }

    /**
     * Unlike the other methods there is no connectivity check here; the callback goes straight to
     * the Firebase controller.
     */
    public void checkIfUserIsDriver(AuthDataSource.AuthCallback authCallback) {
        authFirebaseController.checkIfUserIsDriver(authCallback);
    }
}
