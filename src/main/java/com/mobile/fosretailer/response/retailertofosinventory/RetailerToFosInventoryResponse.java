/*
 * Maps a paged order reply through Gson, with both the response and each DataItem marked
 * Serializable so they can pass through Java object serialization. Each row is one order with its
 * retailer, who placed it, the approval fields and a remark, all as text except the Id.
 */
package com.mobile.fosretailer.response.retailertofosinventory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RetailerToFosInventoryResponse implements Serializable {

    /**
     * Text rather than a number, so paging code must parse it before comparing it with a page
     * index.
     */
    @SerializedName("MaxPage")
    public String maxPage;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    /**
     * Null when the reply lacks a Data key, since Gson sets only the keys it finds.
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

    public class DataItem implements Serializable {

        @SerializedName("OrderName")
        public String orderName;

        @SerializedName("Date")
        public String date;

        @SerializedName("Remark")
        public String remark;

        @SerializedName("OrderBy")
        public String orderBy;

        @SerializedName("SubApproval")
        public String subApproval;

        /**
         * Primitive int, so a row missing its Id key reads as 0.
         */
        @SerializedName("Id")
        public int id;

        @SerializedName("OrderStatus")
        public String orderStatus;

        @SerializedName("FosApproval")
        public String fosApproval;

        @SerializedName("RetailerName")
        public String retailerName;

        public String getOrderBy() {
            return orderBy;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getRetailerName() {
            return retailerName;
        }

        public String getSubApproval() {
            return subApproval;
        }

        public String getDate() {
            return date;
        }

        public String getRemark() {
            return remark;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getFosApproval() {
            return fosApproval;
        }

        public int getId() {
            return id;
        }
    }
}
