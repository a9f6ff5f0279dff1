package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.fosretailer.response.addorder.RetailerItem;

import java.util.List;

/**
 * Spinner of the retailer's items, by name. The position is the index into the list passed in,
 * which the add-order sheet reads back for the item id.
 */
public class AdapterRetailerItem extends ArrayAdapter<RetailerItem> {
    public Activity context;
    public int layout;
    public List<RetailerItem> arrayList;

    public AdapterRetailerItem(Activity context, int layout, List<RetailerItem> arrayList) {
        super(context, layout, arrayList);
        this.context = context;
        this.layout = layout;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * The layout's root is the TextView itself, and a recycled row is reused as it is.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = context.getLayoutInflater().inflate(layout, parent, false);
        }
        TextView textView = (TextView) view;
        textView.setText(arrayList.get(position).getName());
        return view;
    }
}
