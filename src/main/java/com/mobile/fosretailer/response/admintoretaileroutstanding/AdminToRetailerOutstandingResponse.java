/*
 * Holds a paged reply listing orders with their approval details, filled by Gson from the JSON
 * keys named in @SerializedName. The paging and message strings sit on the outer object, and each
 * DataItem is one order whose fields are all text except the numeric Id.
 */
package com.mobile.fosretailer.response.admintoretaileroutstanding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdminToRetailerOutstandingResponse {

    /**
     * Text, not a number, so paging code must parse it before comparing it with a page index.
     */
    @SerializedName("MaxPage")
    public String maxPage;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    /**
     * Null rather than empty when the Data key is missing, since Gson assigns only the keys it
     * finds.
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

    /**
     * Marked Serializable, unlike the outer response, so single rows can go through Java object
     * serialization on their own.
     */
    public class DataItem implements Serializable {

        @SerializedName("AdminApprovalByName")
        public String adminApprovalByName;

        @SerializedName("OrderName")
        public String orderName;

        @SerializedName("AdminName")
        public String adminName;

        @SerializedName("Date")
        public String date;

        @SerializedName("Remark")
        public String remark;

        @SerializedName("OrderBy")
        public String orderBy;

        @SerializedName("SubApproval")
        public String subApproval;

        /**
         * A primitive int, so a row without an Id key reads as 0 rather than null.
         */
        @SerializedName("Id")
        public int id;

        @SerializedName("OrderStatus")
        public String orderStatus;

        @SerializedName("AdminApproval")
        public String adminApproval;

        @SerializedName("RetailerName")
        public String retailerName;

        public String getOrderBy() {
            return orderBy;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getAdminApproval() {
            return adminApproval;
        }

        public String getRetailerName() {
            return retailerName;
        }

        public String getAdminName() {
            return adminName;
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

        public String getAdminApprovalByName() {
            return adminApprovalByName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public int getId() {
            return id;
        }
    }

}
