/*
 * Wraps the active FOS list in the shared name spinner. Each row shows getName, and a selected
 * position indexes straight into the list passed in.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;

import com.mobile.fosretailer.response.addorder.FosActive;

import java.util.List;

/**
 * Spinner of the active FOS staff, by name. The screen reads the position back for the FOS id.
 */
public class AdapterFosActive extends AdapterSpinnerName<FosActive> {

    public AdapterFosActive(Activity context, int layout, List<FosActive> arrayList) {
        super(context, layout, arrayList, FosActive::getName);
    }
}
