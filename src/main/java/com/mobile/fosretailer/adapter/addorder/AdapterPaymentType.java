/*
 * Plugs payment types into the shared name spinner, supplying getName as the text for each row and
 * each dropdown entry.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;

import com.mobile.fosretailer.response.addorder.PaymentType;

import java.util.List;

/**
 * Spinner of the payment types, by name.
 */
public class AdapterPaymentType extends AdapterSpinnerName<PaymentType> {

    public AdapterPaymentType(Activity context, int layout, List<PaymentType> arrayList) {
        super(context, layout, arrayList, PaymentType::getName);
    }
}
