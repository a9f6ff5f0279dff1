/*
 * Maps a paged statement reply through Gson. Each DataItem is one dated statement row for an item,
 * holding its opening and closing figures, the transfer and its CrDrType, all as text.
 */
package com.mobile.fosretailer.response.oustanding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatementOutstandingResponse {

    /**
     * Kept as text, so paging code must parse it to compare it with a page number.
     */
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

    public String getMaxPage() {
        return maxPage;
    }

    public List<DataItem> getData() {
        return data;
    }

    public class DataItem{

        @SerializedName("Transfer")
        public String transfer;

        @SerializedName("CrDrType")
        public String crDrType;

        @SerializedName("Date")
        public String date;

        /**
         * Received as a string like the opening figure, so any sum or difference between the two
         * needs both parsed to numbers first.
         */
        @SerializedName("Closing")
        public String closing;

        @SerializedName("ItemName")
        public String itemName;

        @SerializedName("Opening")
        public String opening;

        public String getClosing() {
            return closing;
        }

        public String getOpening() {
            return opening;
        }

        public String getItemName() {
            return itemName;
        }

        public String getDate() {
            return date;
        }

        public String getTransfer() {
            return transfer;
        }

        public String getCrDrType() {
            return crDrType;
        }
    }


}
