/*
 * Maps a paged order-list reply through Gson, matching fields by their @SerializedName keys. The
 * outer object holds the paging and message text, and each DataItem is one order row of strings.
 */
package com.mobile.fosretailer.response.retailertofosoutstanding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerToFosOrderListResponse {

    /**
     * Sent and kept as text, so it must be parsed before it is compared with an int page counter.
     */
    @SerializedName("MaxPage")
    public String maxPage;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    /**
     * Null, not empty, when Data is missing from the reply.
     */
    @SerializedName("Data")
    public List<DataItem> data;

    @SerializedName("ResponseMsg")
    public String responseMsg;

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<DataItem> getData() {
        return data;
    }

    public String getMaxPage() {
        return maxPage;
    }

    public class DataItem{

        @SerializedName("Status")
        public String status;

        @SerializedName("OrderName")
        public String orderName;

        @SerializedName("Date")
        public String date;

        /**
         * A string like every other row field, so adding transfers together needs each one parsed
         * to a number.
         */
        @SerializedName("Transfer")
        public String transfer;

        @SerializedName("ItemName")
        public String itemName;

        @SerializedName("PaymentType")
        public String paymentType;

        public String getStatus() {
            return status;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getDate() {
            return date;
        }

        public String getTransfer() {
            return transfer;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPaymentType() {
            return paymentType;
        }
    }

}
