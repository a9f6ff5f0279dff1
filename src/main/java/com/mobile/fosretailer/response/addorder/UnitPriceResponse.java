/*
 * Gson target for a reply whose Value array lists unit prices, alongside response and error
 * messages. Each ValueItem carries only a unitPrice string, so numeric JSON prices arrive as text
 * and must be parsed before any arithmetic.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitPriceResponse {
    @SerializedName("ResponseMsg")
    public String responseMsg;

    @SerializedName("Value")
    public List<ValueItem> value;

    @SerializedName("ErrorMsg")
    public String errorMsg;

    public List<ValueItem> getValue() {
        return value;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public class ValueItem {

        @SerializedName("UnitPrice")
        public String unitPrice;

        public String getUnitPrice() {
            return unitPrice;
        }
    }
}
