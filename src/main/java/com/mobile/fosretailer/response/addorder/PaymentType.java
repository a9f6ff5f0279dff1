/*
 * Gson element carrying only a name, read from the JSON key Name.
 */
package com.mobile.fosretailer.response.addorder;

import com.google.gson.annotations.SerializedName;

public class PaymentType {

    @SerializedName("Name")
    public String name;

    public String getName() {
        return name;
    }
}
