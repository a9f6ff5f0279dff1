/*
 * Reuses the generic name spinner for retailer items. getName gives each row's text, and positions
 * line up with the list given, so index i is item i.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;

import com.mobile.fosretailer.response.addorder.RetailerItem;

import java.util.List;

/**
 * Spinner of the retailer's items, by name. The add-order sheet reads the position back for the
 * item id.
 */
public class AdapterRetailerItem extends AdapterSpinnerName<RetailerItem> {

    public AdapterRetailerItem(Activity context, int layout, List<RetailerItem> arrayList) {
        super(context, layout, arrayList, RetailerItem::getName);
    }
}
