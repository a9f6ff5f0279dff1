/*
 * Gives the app's fragments a shared Fragment superclass whose onActivityCreated only forwards to
 * the framework.
 */
package com.mobile.fosretailer.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

}
