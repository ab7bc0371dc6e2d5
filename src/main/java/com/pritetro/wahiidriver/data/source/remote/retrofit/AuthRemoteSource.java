/*
 * Sends phone-verification requests to the backend through one Retrofit client shared by all
 * instances, built once from the configured base URL with a lenient Gson converter.
 * sendSMSVerificationCode asks the server to text a code to a phone, and sendVerificationCode
 * submits that code and passes back the returned token. Both calls enqueue the request and return
 * at once. Every outcome reaches the caller only through the given AuthCallback, as
 * onSucceededSentSMS, onVerifiedPhone or onDataNotAvailable with a message.
 */
package com.pritetro.wahiidriver.data.source.remote.retrofit;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Phone;
import com.pritetro.wahiidriver.data.source.AuthDataSource;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class AuthRemoteSource {
    public static final Companion Companion = new Companion(null);
    private static final String BASE_URL = AppConstants.INSTANCE.getBASE_URL();
    /**
     * Lenient parsing lets Gson accept slightly malformed JSON from the server instead of failing
     * the call.
     */
    private static final Gson gson = new GsonBuilder().setLenient().create();
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .build();

    private static final PritetroApi pritetroAPI = retrofit.create(PritetroApi.class);
    /**
     * Runtime simple class name, used as the prefix of each debug log tag here.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * This call is done by retrofit API
     */
    public void sendSMSVerificationCode(Phone phone, final AuthDataSource.AuthCallback authCallback) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(authCallback, "authCallback");

        pritetroAPI.postPhoneToSendSMSCode(phone.getCountryCode(), phone.getPhone()).enqueue(new retrofit2.Callback<Phone>() {
            @Override
            public void onFailure(retrofit2.Call<Phone> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                // The localized message may be null; it is logged and forwarded as is.
                String error = t.getLocalizedMessage();
                AppUtils.Companion.printLogIfDebugging(TAG + " SMSVerificationCode", error);
                authCallback.onDataNotAvailable(error);
            }

            @Override
            public void onResponse(retrofit2.Call<Phone> call, Response<Phone> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                // Success means an HTTP 2xx status, and the response body is not read; for other
                // statuses the HTTP reason phrase becomes the error.
                if (response.isSuccessful()) {
                    authCallback.onSucceededSentSMS();
                } else {
                    String error = response.message();
                    AppUtils.Companion.printLogIfDebugging(TAG + " SMSVerificationCode", error);
                    authCallback.onDataNotAvailable(error);
                }
            }
        });
    }

    /**
     * This call is done by retrofit API
     */
    public void sendVerificationCode(Phone phone, String code, final AuthDataSource.AuthCallback authCallback) {

        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(authCallback, "authCallback");

        pritetroAPI.postVerificationCode(phone.getCountryCode(), phone.getPhone(), code).enqueue(new retrofit2.Callback<VerificationResponse>() {
            @Override
            public void onFailure(retrofit2.Call<VerificationResponse> call, Throwable throwable) {
                // Default text used when the failure or its message is null.
                String message = "Error sending Verification code, please try again";
                if (throwable != null) {
                    String localizedMessage = throwable.getLocalizedMessage();
                    message = localizedMessage != null ? localizedMessage : "Error sending Verification code, please try again";
                }
                AppUtils.Companion.printLogIfDebugging(TAG + " sendVerificationCode", message);
                authCallback.onDataNotAvailable(message);
            }

            @Override
            public void onResponse(retrofit2.Call<VerificationResponse> call, Response<VerificationResponse> response) {
                // Counts as verified only when the body exists and its token is neither null nor
                // empty; isVerified is not consulted. A non-2xx reply has no body, so it lands in
                // the error branch, as does a 2xx body whose token is an empty string.
                if ((response != null && response.body() != null ? response.body().getToken() : null) != null && !(Intrinsics.areEqual(response.body() != null ? response.body().getToken() : null, (Object) ""))) {
                    // The token is already known to be non-null here, so String.valueOf passes it
                    // unchanged.
                    authCallback.onVerifiedPhone(String.valueOf(response.body() != null ? response.body().getToken() : null));
                } else {
                    String errorMessage = "The code is not correct";
                    AppUtils.Companion.printLogIfDebugging(TAG + " sendVerificationCode", errorMessage);
                    authCallback.onDataNotAvailable(errorMessage + ", please try again with another code or resend a new code");
                }
            }
        });

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getBASE_URL() {
            return AuthRemoteSource.BASE_URL;
        }
    }

    public final String getTAG() {
        return TAG;
    }
}
