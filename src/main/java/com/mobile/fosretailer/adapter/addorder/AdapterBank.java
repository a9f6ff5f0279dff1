/*
 * Feeds the active bank list to the shared name spinner, which shows getName on each row; a
 * position indexes the given list.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;

import com.mobile.fosretailer.response.addorder.BankActive;

import java.util.List;

/**
 * Spinner of the active banks, by name.
 */
public class AdapterBank extends AdapterSpinnerName<BankActive> {

    public AdapterBank(Activity context, int layout, List<BankActive> arrayList) {
        super(context, layout, arrayList, BankActive::getName);
    }
}
