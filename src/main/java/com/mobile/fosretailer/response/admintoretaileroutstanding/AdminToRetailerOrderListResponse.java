/*
 * Holds a paged order-list reply that Gson builds from JSON, matching each field by the key in its
 * @SerializedName rather than by the Java name. The outer object carries the page count and two
 * message strings next to the Data list, and each DataItem holds one order row as plain strings.
 */
package com.mobile.fosretailer.response.admintoretaileroutstanding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminToRetailerOrderListResponse {

    /**
     * Kept as text exactly as sent, so a caller comparing it with an int page counter must parse
     * it first.
     */
    @SerializedName("MaxPage")
    public String maxPage;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    /**
     * Stays null when the reply has no Data key, since Gson leaves absent fields at their
     * defaults.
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
