package com.pritetro.wahiidriver.data.source.remote.retrofit;

import com.pritetro.wahiidriver.data.Phone;

import d.b.e;
import d.b.o;
import d.b.s;

/**
 * Endpoint paths are relative to the base URL the remote sources hand to Retrofit.
 */
public interface PritetroApi {

    @e
    @o(a = "users/smsVerification")
    d.b_2<Phone> postPhoneToSendSMSCode(@d.b.c_2(a = "countryCode") String countryCode, @d.b.c_2(a = "number") String phoneNumber);

    /**
     * Sends the same countryCode and number keys as the SMS request, plus the code the user typed.
     */
    @e
    @o(a = "users/phoneVerification")
    d.b_2<VerificationResponse> postVerificationCode(@d.b.c_2(a = "countryCode") String countryCode, @d.b.c_2(a = "number") String phoneNumber, @d.b.c_2(a = "code") String code);

    /**
     * orderId fills the {orderId} segment of the path; amount is sent alongside it.
     */
    @e
    @o(a = "order/delivered/{orderId}")
    d.b_2<Object> postOrderAmountDelivered(@d.b.c_2(a = "amount") double amount, @s(a = "orderId") String orderId);


}
