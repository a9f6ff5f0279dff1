/*
 * Gson target for a reply carrying only a response message and an error message, each null when
 * its key is missing.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {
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
