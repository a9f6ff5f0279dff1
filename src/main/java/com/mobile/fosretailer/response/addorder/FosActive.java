/*
 * Gson element whose id and name are both strings, so a numeric JSON Id arrives as its text.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

public class FosActive {

    @SerializedName("Id")
    public String id;

    @SerializedName("Name")
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
