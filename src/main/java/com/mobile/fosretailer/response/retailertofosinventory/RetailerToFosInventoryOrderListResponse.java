/*
 * Maps a paged order-list reply through Gson onto public fields named by @SerializedName keys.
 * Each DataItem is one order line with its item, price, status and date.
 */
package com.mobile.fosretailer.response.retailertofosinventory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerToFosInventoryOrderListResponse {

    @SerializedName("MaxPage")
    public String maxPage;

    @SerializedName("ErrorMsg")
    public String errorMsg;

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

    public class DataItem {

        @SerializedName("Date")
        public String date;

        /**
         * Typed Object, so its Java type follows the JSON value: Gson turns a number such as 20
         * into Double 20.0 and keeps a quoted value as a String.
         */
        @SerializedName("TotalTransfer")
        public Object totalTransfer;

        @SerializedName("OrderName")
        public String orderName;

        @SerializedName("ItemName")
        public String itemName;

        /**
         * Text rather than a number, so any totals built from it must parse it first.
         */
        @SerializedName("Price")
        public String price;

        @SerializedName("Status")
        public String status;

        public String getStatus() {
            return status;
        }

        public String getOrderName() {
            return orderName;
        }

        public Object getTotalTransfer() {
            return totalTransfer;
        }

        public String getDate() {
            return date;
        }

        public String getPrice() {
            return price;
        }

        public String getItemName() {
            return itemName;
        }
    }

}
