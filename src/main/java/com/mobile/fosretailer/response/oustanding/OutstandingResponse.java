/*
 * Maps a paged JSON reply of outstanding amounts per item through Gson. Each DataItem gives an
 * item id, the item name and the amount.
 */
package com.mobile.fosretailer.response.oustanding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OutstandingResponse {

    @SerializedName("MaxPage")
    public String maxPage;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    @SerializedName("Data")
    public ArrayList<DataItem> data;

    @SerializedName("ResponseMsg")
    public String responseMsg;

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ArrayList<DataItem> getData() {
        return data;
    }

    public String getMaxPage() {
        return maxPage;
    }


    public class DataItem implements Serializable{

        /**
         * Typed Object, so Gson picks the Java type from the JSON value: a number such as 150
         * arrives as Double 150.0 and a quoted value arrives as a String, so callers must check
         * which one they have before use.
         */
        @SerializedName("OutStanding")
        public Object outStanding;

        @SerializedName("ItemId")
        public int itemId;

        @SerializedName("ItemName")
        public String itemName;

        public Object getOutStanding() {
            return outStanding;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemId() {
            return itemId;
        }
    }
}
