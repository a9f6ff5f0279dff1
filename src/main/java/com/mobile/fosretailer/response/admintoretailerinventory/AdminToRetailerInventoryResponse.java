/*
 * Gson target for one page of inventory orders: response and error messages, a Data array and
 * MaxPage. Each entry holds an int Id, a date, who placed the order, admin and sub-approval
 * fields, the retailer and order names, a remark and an order status. Apart from the Id, every
 * entry field is a string. Both the response and its entry class implement Serializable.
 */
package com.mobile.fosretailer.response.admintoretailerinventory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdminToRetailerInventoryResponse implements Serializable {

    @SerializedName("ResponseMsg")
    public String responseMsg;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    @SerializedName("Data")
    public List<DataItem> data;

    /**
     * The page count is text; parse it before comparing it with a page index, and expect null when
     * the key is missing.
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

        /**
         * Primitive int, so an entry whose JSON lacks Id or sets it to null reads as 0; a
         * non-numeric Id makes parsing fail.
         */
        @SerializedName("Id")
        public int id;

        @SerializedName("Date")
        public String date;

        @SerializedName("OrderBy")
        public String orderBy;

        @SerializedName("AdminApprovalByName")
        public String adminApprovalByName;

        @SerializedName("AdminName")
        public String adminName;

        /**
         * AdminApproval, SubApproval and OrderStatus keep the raw JSON text; this class checks no
         * allowed values, so comparisons elsewhere must match that text exactly.
         */
        @SerializedName("AdminApproval")
        public String adminApproval;

        @SerializedName("SubApproval")
        public String subApproval;

        @SerializedName("RetailerName")
        public String retailerName;

        @SerializedName("OrderName")
        public String orderName;

        @SerializedName("Remark")
        public String remark;

        @SerializedName("OrderStatus")
        public String orderStatus;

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
