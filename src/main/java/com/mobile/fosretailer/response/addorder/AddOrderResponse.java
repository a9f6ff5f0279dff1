/*
 * Gson target for one reply that bundles several lookup lists: outstanding entries, payment types,
 * active banks, retailer items and active Fos entries, along with response and error messages.
 * Each list is filled from the JSON array under its annotated key. Any list whose key is absent
 * stays null, so every list getter's result needs a null check before it is iterated.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddOrderResponse {

    @SerializedName("RetailerOutStanding")
    public List<RetailerOutstanding> retailerOutStanding;

    @SerializedName("PaymentType")
    public List<PaymentType> paymentType;

    @SerializedName("BankActive")
    public List<BankActive> bankActive;

    @SerializedName("RetailerItem")
    public List<RetailerItem> retailerItem;

    @SerializedName("FosActive")
    public List<FosActive> fosActive;

    @SerializedName("ResponseMsg")
    public String responseMsg;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    public List<FosActive> getFosActive() {
        return fosActive;
    }

    public List<RetailerItem> getRetailerItem() {
        return retailerItem;
    }

    public List<PaymentType> getPaymentType() {
        return paymentType;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<BankActive> getBankActive() {
        return bankActive;
    }

    public List<RetailerOutstanding> getRetailerOutStanding() {
        return retailerOutStanding;
    }
}
