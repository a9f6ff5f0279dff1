/*
 * Generic spinner adapter that turns each element into text through a function supplied by the
 * caller, so a subclass only has to name the getter. The closed spinner and the open dropdown both
 * go through getCustomView. That method reuses an old row when one is offered and otherwise
 * inflates the given layout.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.function.Function;

/**
 * Spinner of a lookup list, each row showing the entry's name. The position is the index into the
 * list passed in.
 */
public class AdapterSpinnerName<T> extends ArrayAdapter<T> {
    public Activity context;
    public int layout;
    public List<T> arrayList;
    /**
     * The label function, applied on every bind to the element at the row's position.
     */
    private final Function<T, String> name;

    public AdapterSpinnerName(Activity context, int layout, List<T> arrayList, Function<T, String> name) {
        super(context, layout, arrayList);
        this.context = context;
        this.layout = layout;
        this.arrayList = arrayList;
        this.name = name;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Dropdown rows use the same builder as the closed view, so both show the same label.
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
        // Throws ClassCastException if the layout's root is any other kind of view.
        TextView textView = (TextView) view;
        // For example, position 2 shows name.apply of the third element of arrayList.
        textView.setText(name.apply(arrayList.get(position)));
        return view;
    }
}
