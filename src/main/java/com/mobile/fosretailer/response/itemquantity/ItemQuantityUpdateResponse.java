/*
 * Maps the reply to a quantity update, which carries only the two message strings and has no Data
 * list or page count.
 */
package com.mobile.fosretailer.response.itemquantity;

import com.google.gson.annotations.SerializedName;

public class ItemQuantityUpdateResponse {

    @SerializedName("ErrorMsg")
    public String errorMsg;

    @SerializedName("ResponseMsg")
    public String responseMsg;

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
