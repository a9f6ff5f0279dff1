/*
 * Gson target for a reply holding a response message, an error message and a list of per-item
 * results, each pairing an item name with its own message. Fields bind by their @SerializedName
 * keys, and any key absent from the JSON leaves its field null.
 */
package com.mobile.fosretailer.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApproveCancelOrderResponse {

    @SerializedName("ResponseMsg")
    public String responseMsg;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    @SerializedName("SuccessFailDTOs")
    public ArrayList<SuccessFailDTOsItem> successFailDTOs;

    public ArrayList<SuccessFailDTOsItem> getSuccessFailDTOs() {
        return successFailDTOs;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public class SuccessFailDTOsItem {

        @SerializedName("Msg")
        public String msg;

        @SerializedName("ItemName")
        public String itemName;

        public String getMsg() {
            return msg;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
