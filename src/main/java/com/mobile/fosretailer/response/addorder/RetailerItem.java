/*
 * Gson element for an item with a name, an id and a quantity, all held as strings, so numeric JSON
 * values arrive as text.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

public class RetailerItem {

    @SerializedName("Name")
    public String name;

    @SerializedName("Id")
    public String id;

    @SerializedName("Quantity")
    public String Quantity;

    public String getOutStanding() {
        return Quantity;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


}
