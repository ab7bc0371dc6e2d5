/*
 * Gson model of the phone-verification reply, mapping JSON keys token and isVerified; a missing
 * token stays null and a missing isVerified stays false.
 */
package com.pritetro.wahiidriver.data.source.remote.retrofit;

public final class VerificationResponse {

    @com.google.gson.annotations.SerializedName("token")
    private String token;

    @com.google.gson.annotations.SerializedName("isVerified")
    private boolean isVerified;

    public final String getToken() {
        return this.token;
    }

    public final boolean isVerified() {
        return this.isVerified;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }
}
