/*
 * Maps a paged JSON reply of per-item quantities onto fields through Gson's @SerializedName keys.
 * Each DataItem pairs an item and a retailer, both given by numeric id, with a quantity kept as
 * text.
 */
package com.mobile.fosretailer.response.itemquantity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemQuantityResponse implements Serializable {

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

    public class DataItem implements Serializable{

        @SerializedName("ItemId")
        public int itemId;

        /**
         * Text, unlike the two ids, so any arithmetic on it needs parsing first.
         */
        @SerializedName("Quantity")
        public String quantity;

        @SerializedName("ItemName")
        public String itemName;

        /**
         * Reads as 0 when the key is absent, because Gson leaves primitive fields at their
         * default.
         */
        @SerializedName("RetailerId")
        public int retailerId;

        public int getRetailerId() {
            return retailerId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getItemId() {
            return itemId;
        }
    }
}
