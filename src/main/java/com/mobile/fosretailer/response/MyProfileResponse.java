/*
 * Gson target for a profile reply: response and error messages plus a Data array whose entries
 * each hold a mobile number, email, company name and user name. The profile arrives as a list, so
 * readers must index into getData().
 */
package com.mobile.fosretailer.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProfileResponse {

    @SerializedName("ResponseMsg")
    public String responseMsg;
    @SerializedName("ErrorMsg")
    public String errorMsg;
    @SerializedName("Data")
    public List<DataItem> data;

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Null when the reply has no Data key; an empty JSON array gives an empty list instead.
     */
    public List<DataItem> getData() {
        return data;
    }


    public class DataItem {
        @SerializedName("MobileNumber")
        public String mobileNumber;
        @SerializedName("Email")
        public String email;
        @SerializedName("CompanyName")
        public String companyName;
        @SerializedName("UserName")
        public String userName;


        public String getEmail() {
            return email;
        }

        public String getUserName() {
            return userName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

    }

}
