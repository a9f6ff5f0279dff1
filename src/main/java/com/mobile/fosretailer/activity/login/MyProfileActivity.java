/*
 * Loads and shows the logged-in user's profile. If the device is online when the screen opens, the
 * stored token and login id are posted to the GetPersonalInfo endpoint. A true reply fills four
 * fields from the first record of its data list. A relogin reply ends the session, a false one
 * shows the server's error text, and an unreadable reply shows Constant.ERROR. The only other
 * interaction is the back arrow, which closes the screen.
 */
package com.mobile.fosretailer.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ActivityMyprofileBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.MyProfileResponse;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = "ChangPasswordActivity";
    public ActivityMyprofileBinding binding;
    public Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyprofileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initComponent();
    }

    public final void initComponent() {
        binding.toolbar.tvUsername.setText(getString(R.string.myprofile));
        binding.toolbar.ivBack.setOnClickListener(this);

        // When offline, no request is made and nothing retries it later, so the fields stay as the
        // layout left them.
        if (AppUtilsCommon.getInternetStatus(this)) {
            getPersonalInfo();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == binding.toolbar.ivBack) {
            finish();
        }
    }


    public void getPersonalInfo() {

        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.GetPersonalInfo(Constant.VERSION, getParamValue());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed before parsing, so every branch below leaves no spinner
                // on screen.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // A null body for a non-2xx reply, or a missing response message, throws into
                    // the catch and shows Constant.ERROR.
                    String jsonst = response.body().string();
                    MyProfileResponse myProfileResponse = new Gson().fromJson(jsonst, MyProfileResponse.class);
                    AppUtilsCommon.logE("TAGjsonst   " + jsonst);
                    if (myProfileResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(MyProfileActivity.this, myProfileResponse.getErrorMsg());
                    } else if (myProfileResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(MyProfileActivity.this, myProfileResponse.getErrorMsg());

                    } else if (myProfileResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // The server's message text is toasted first, then updateViews fills the
                        // fields from the same response.
                        Toast.makeText(MyProfileActivity.this, myProfileResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        updateViews(myProfileResponse);
                    } else {
                        AppUtilsCommon.showSnackbar(MyProfileActivity.this, Constant.ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(MyProfileActivity.this, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only dismisses the dialog; it neither logs nor shows a
                // message.
                dialog.dismiss();
            }
        });
    }

    /**
     * Only the record at index 0 is read. An empty data list throws on the first line, before any
     * field is set. updateViews runs inside the try in onResponse, so that exception shows
     * Constant.ERROR and leaves all four fields unchanged.
     */
    public final void updateViews(MyProfileResponse myProfileResponse) {
        binding.etComapanyname.setText(myProfileResponse.getData().get(0).getCompanyName());
        binding.etUsername.setText(myProfileResponse.getData().get(0).getUserName());
        binding.etMobileNumber.setText(myProfileResponse.getData().get(0).getMobileNumber());
        binding.etEmail.setText(myProfileResponse.getData().get(0).getEmail());
    }

    /**
     * Same session keys as ChangPasswordActivity's request, without the password entries.
     * TransactionPassword is always sent as an empty string.
     */
    public HashMap<String, Object> getParamValue() {

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(this, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(this, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("TransactionPassword", "");
        // Only the keys are logged; the values hold the session token
        AppUtilsCommon.logE("TAG jsonParams   " + jsonParams.keySet());
        return jsonParams;
    }
}
