/*
 * Gson element with a name, an int id and an outstanding amount of untyped form.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

public class RetailerOutstanding {

    @SerializedName("Name")
    public String name;

    /**
     * Declared as Object, so Gson picks the type from the JSON: a number comes back as a Double,
     * text as a String.
     */
    @SerializedName("OutStanding")
    public Object outStanding;

    @SerializedName("Id")
    public int id;

    public Object getOutStanding() {
        return outStanding;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
