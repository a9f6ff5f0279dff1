/*
 * Shows the account screen with the app version and three rows. onClick routes clicks by view
 * reference to the profile screen, the change-password screen or a logout confirmation. Logging
 * out happens only after the user confirms in the Material dialog, which then calls
 * AppUtilsCommon.logOut with an empty message.
 */
package com.mobile.fosretailer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.login.ChangPasswordActivity;
import com.mobile.fosretailer.activity.login.MyProfileActivity;
import com.mobile.fosretailer.databinding.FragmentMoreBinding;
import com.mobile.fosretailer.utils.AppUtilsCommon;

public class MoreFragment extends BaseFragment implements View.OnClickListener {

    public FragmentMoreBinding binding;
    public String TAG = "DashboardFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initComponent, which reads its views.
        binding = FragmentMoreBinding.inflate(inflater);
        initComponent();
        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    public final void initComponent() {

        // Text is "App version: " followed directly by whatever getAppVersion1 returns.
        binding.tvVersion.setText("App version: " + AppUtilsCommon.getAppVersion1() );

        binding.rltvMyprofile.setOnClickListener(this);
        binding.rltvLogout.setOnClickListener(this);
        binding.rltvChangePassword.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The logout row opens a confirmation dialog rather than logging out at once.
        if (view == binding.rltvLogout)
            dialogLogout();
        if (view == binding.rltvChangePassword)
        {
            startActivity(new Intent(getActivity(), ChangPasswordActivity.class));
        }
        if (view == binding.rltvMyprofile) {
            startActivity(new Intent(getActivity(), MyProfileActivity.class));
        }
    }

    /**
     * The positive button dismisses the dialog and then logs out with an empty message. Cancel is
     * a neutral button that only dismisses, and there is no negative button.
     */
    public final void dialogLogout() {
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                .setTitle("Logout")
                .setMessage("Are you sure want to logout?")
                .setPositiveButton("Logout", (dialog, which) -> {
                    dialog.dismiss();
                    AppUtilsCommon.logOut(getActivity(), "");
                })
                .setNeutralButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }
}
