/*
 * Gson target for a reply holding only a response message and an error message, bound by their
 * JSON keys.
 */
package com.mobile.fosretailer.response;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {
    @SerializedName("ResponseMsg")
    public String responseMsg;
    @SerializedName("ErrorMsg")
    public String errorMsg;

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
