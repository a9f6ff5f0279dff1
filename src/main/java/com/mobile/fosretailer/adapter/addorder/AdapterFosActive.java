package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.fosretailer.response.addorder.FosActive;

import java.util.List;

/**
 * Spinner of the active FOS staff, by name. The position is the index into the list passed in,
 * which the screen reads back for the FOS id.
 */
public class AdapterFosActive extends ArrayAdapter<FosActive> {
    public Activity context;
    public int layout;
    public List<FosActive> arrayList;

    public AdapterFosActive(Activity context, int layout, List<FosActive> arrayList) {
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
