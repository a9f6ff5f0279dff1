/*
 * Gson element with an int id and a name; a missing or null Id reads as 0 because the field is
 * primitive.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

public class BankActive {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
