/*
 * Lets a logged-in user change their password. The old password is first checked on the device
 * against a stored hash, and the new one must be non-empty. Then the token, login id and both
 * passwords are posted to the ChangePassword endpoint. The reply's response message picks the
 * outcome: a relogin or a success ends the session through AppUtilsCommon.logOut, and a false
 * shows the server's error text. The progress dialog kept in the dialog field is opened before the
 * call and dismissed in both callbacks.
 */
package com.mobile.fosretailer.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ActivityChangepasswordBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.ChangePasswordResponse;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = "ChangPasswordActivity";
    public ActivityChangepasswordBinding binding;
    public Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangepasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initComponent();
    }

    /**
     * Both the back arrow and the submit button route to onClick, which tells them apart by
     * comparing view identity.
     */
    public final void initComponent() {
        binding.toolbar.tvUsername.setText(getString(R.string.changepassword));
        binding.toolbar.ivBack.setOnClickListener(this);

        binding.btnChangepassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.btnChangepassword) {
            // The && short-circuits, so the connectivity check runs only once both fields have
            // passed validation.
            if (isValidate() && AppUtilsCommon.getInternetStatus(this)) {
                retailerToFosOrderApprovalOrCancel();
            }
        }
    }


    public final boolean isValidate() {
        if (TextUtils.isEmpty(binding.etPassword.getText())) {
            binding.etPassword.setError(getString(R.string.entepassword));
            return false;
        } else if (!PrefManager.hashPassword(binding.etPassword.getText().toString(), PrefManager.getPref(this, PrefManager.PREF_LOGIN_ID)).equals(PrefManager.getPref(this, PrefManager.PREF_PASSWORD))) {
            binding.etPassword.setError(getString(R.string.passwordmismatch));
            return false;
        } else if (TextUtils.isEmpty(binding.etNewPassword.getText())) {
            binding.etNewPassword.setError(getString(R.string.enternewpassword));
            return false;
        }
        return true;
    }


    /**
     * Sends the change request asynchronously. Retrofit on Android delivers the callbacks on the
     * main thread, so they can touch views and show the snackbar directly.
     */
    public void retailerToFosOrderApprovalOrCancel() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.ChangePassword(Constant.VERSION, getParamValue());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed before any parsing, so every branch below, the exception
                // path included, leaves no spinner on screen.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // body() is null for a non-2xx reply, and a missing response message also
                    // throws. Either case lands in the catch and shows Constant.ERROR instead of
                    // crashing.
                    String jsonst = response.body().string();
                    ChangePasswordResponse cancelOrderResponse = new Gson().fromJson(jsonst, ChangePasswordResponse.class);
                    AppUtilsCommon.logE("TAGjsonst   " + jsonst);
                    if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(ChangPasswordActivity.this, cancelOrderResponse.getErrorMsg());
                    } else if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(ChangPasswordActivity.this, cancelOrderResponse.getErrorMsg());

                    } else if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // On success the server's text is toasted and the session is ended with an
                        // empty message. The user must log in again with the new password, and
                        // that login stores a fresh hash for the next change.
                        Toast.makeText(ChangPasswordActivity.this, cancelOrderResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        AppUtilsCommon.logOut(ChangPasswordActivity.this, "");
                    } else {
                        AppUtilsCommon.showSnackbar(ChangPasswordActivity.this, Constant.ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(ChangPasswordActivity.this, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Values are read at call time from preferences and the two fields. TransactionPassword is
     * always sent as an empty string.
     */
    public HashMap<String, Object> getParamValue() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(this, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(this, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("OldPassword", binding.etPassword.getText().toString());
        jsonParams.put("NewPassword", binding.etNewPassword.getText().toString());
        jsonParams.put("TransactionPassword", "");
        // Only the keys are logged; the values hold the token and passwords
        AppUtilsCommon.logE("TAG jsonParams   " + jsonParams.keySet());
        return jsonParams;
    }

}
