/*
 * Gson target for one page of an inventory order list: response and error messages, a Data array
 * of entries, and MaxPage. Each entry holds a status, item name, order name, date, total transfer
 * and price, all as strings, and the entry class implements Serializable.
 */
package com.mobile.fosretailer.response.admintoretailerinventory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdminToRetailerInventoryOrderListResponse {

    @SerializedName("ResponseMsg")
    public String responseMsg;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    @SerializedName("Data")
    public List<DataItem> data;

    /**
     * The page count is kept as a string, so paging code must parse it before comparing it with a
     * page number; a missing key gives null.
     */
    @SerializedName("MaxPage")
    public String maxPage;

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

    public class DataItem implements Serializable {

        @SerializedName("Status")
        public String status;

        @SerializedName("ItemName")
        public String itemName;

        @SerializedName("OrderName")
        public String orderName;

        @SerializedName("Date")
        public String date;

        /**
         * The transfer total and the price are strings even when the JSON holds numbers, so sums
         * or comparisons need parsing first.
         */
        @SerializedName("TotalTransfer")
        public String totalTransfer;

        @SerializedName("Price")
        public String price;

        public String getStatus() {
            return status;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getTotalTransfer() {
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
