/*
 * Gson target for the login reply: a login id, a token, and response and error messages, each
 * filled from the key in its annotation and left null when that key is absent.
 */
package com.mobile.fosretailer.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("LoginId")
    public String loginId;

    @SerializedName("ResponseMsg")
    public String responseMsg;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    @SerializedName("Token")
    public String token;

    public String getLoginId() {
        return loginId;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getToken() {
        return token;
    }
}
