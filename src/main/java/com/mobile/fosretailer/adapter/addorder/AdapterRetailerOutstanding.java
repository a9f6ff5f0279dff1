/*
 * Shows retailer outstanding entries in the generic name spinner. The only type-specific part is
 * getName, passed as the label function; both the row and the dropdown views come from
 * getCustomView.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;

import com.mobile.fosretailer.response.addorder.RetailerOutstanding;

import java.util.List;

/**
 * Spinner of the retailer's outstanding items, by name. The add-order sheet reads the position
 * back for the item id.
 */
public class AdapterRetailerOutstanding extends AdapterSpinnerName<RetailerOutstanding> {

    public AdapterRetailerOutstanding(Activity context, int layout, List<RetailerOutstanding> arrayList) {
        super(context, layout, arrayList, RetailerOutstanding::getName);
    }
}
