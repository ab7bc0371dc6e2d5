/*
 * Retrofit description of three form-encoded POST endpoints, resolved against the client's base
 * URL; each parameter becomes a form field, except orderId, which goes into the path.
 */
package com.pritetro.wahiidriver.data.source.remote.retrofit;

import com.pritetro.wahiidriver.data.Phone;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PritetroApi {

    @FormUrlEncoded
    @POST("users/smsVerification")
    retrofit2.Call<Phone> postPhoneToSendSMSCode(@retrofit2.http.Field("countryCode") String countryCode, @retrofit2.http.Field("number") String phoneNumber);

    @FormUrlEncoded
    @POST("users/phoneVerification")
    retrofit2.Call<VerificationResponse> postVerificationCode(@retrofit2.http.Field("countryCode") String countryCode, @retrofit2.http.Field("number") String phoneNumber, @retrofit2.http.Field("code") String code);

    @FormUrlEncoded
    @POST("order/delivered/{orderId}")
    retrofit2.Call<Object> postOrderAmountDelivered(@retrofit2.http.Field("amount") double amount, @Path("orderId") String orderId);


}
