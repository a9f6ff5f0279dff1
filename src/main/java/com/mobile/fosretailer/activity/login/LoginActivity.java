/*
 * Signs a user in. As the screen opens, the Firebase messaging token is fetched into preferences.
 * A tap on the login button, once both fields are filled and the device is online, posts the
 * credentials with that token and the device id to the login endpoint. A true reply stores the
 * login flag, login id, session token and a hash of the typed password, then replaces this screen
 * with MainActivity. Other screens depend on those preferences: later requests carry the token and
 * login id, and ChangPasswordActivity checks the old password against the hash.
 */
package com.mobile.fosretailer.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.mobile.fosretailer.activity.other.MainActivity;
import com.mobile.fosretailer.databinding.ActivityLoginBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.LoginResponse;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    public String TAG = "LoginActivity";
    public Dialog dialog;
    public ActivityLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws. Together with
        // the fullscreen flag, it hides the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initComponent();
    }

    public final void initComponent() {
        getFcmToken();
    }

    /**
     * The token arrives asynchronously. A failed task leaves PREF_FCMTOKEN unchanged, so a login
     * sent before the task completes carries whatever value is already stored.
     */
    public final void getFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful() == false) {
                    return;
                }
                String token = task.getResult();
                PrefManager.savePref(LoginActivity.this, PrefManager.PREF_FCMTOKEN, token);
            }
        });
    }

    /**
     * Acts only when the view is btnLogin; any other view passed in is ignored.
     */
    public void onclick(View v) {
        if (v == binding.btnLogin) {
            if (isValidation() && AppUtilsCommon.getInternetStatus(this)) {
                login();
            }
        }
    }

    public void login() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("UserName", binding.etUsername.getText().toString());
        jsonParams.put("Password", binding.etPassword.getText().toString());
        jsonParams.put("Source", Constant.SOURCE);
        // Fcm is read at tap time, so it holds the new token only if getFcmToken has already
        // finished.
        jsonParams.put("Fcm", PrefManager.getPref(this, PrefManager.PREF_FCMTOKEN));
        jsonParams.put("Imei", AppUtilsCommon.getiIMEI(this));
        // Latitude and Longitude are always sent as empty strings.
        jsonParams.put("Latitude", "");
        jsonParams.put("Longitude", "");


        // Only the keys are logged; the values hold the password
        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams.keySet());
        Call<ResponseBody> call = req.login(Constant.VERSION, jsonParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed before parsing, so no branch below leaves the spinner
                // showing.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // A null body for a non-2xx reply, or a missing response message, throws into
                    // the catch, which shows the generic "Error" snackbar.
                    String jsonst = response.body().string();
                    LoginResponse loginResponse = new Gson().fromJson(jsonst, LoginResponse.class);
                    if (loginResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(LoginActivity.this, loginResponse.getErrorMsg());
                    } else if (loginResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        PrefManager.saveBoolPref(LoginActivity.this, PrefManager.PREF_LOGIN, true);
                        PrefManager.savePref(LoginActivity.this, PrefManager.PREF_LOGIN_ID, loginResponse.getLoginId());
                        PrefManager.savePref(LoginActivity.this, PrefManager.PREF_LOGIN_TOKEN, loginResponse.getToken());
                        // The hash takes the login id returned by the server, not the typed
                        // username, as its second argument. That is why ChangPasswordActivity
                        // passes PREF_LOGIN_ID to reproduce the same value.
                        PrefManager.savePref(LoginActivity.this, PrefManager.PREF_PASSWORD, PrefManager.hashPassword(binding.etPassword.getText().toString(), loginResponse.getLoginId()));

                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish removes the login screen from the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish();
                    } else if (loginResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(LoginActivity.this, loginResponse.getErrorMsg());
                    } else {
                        AppUtilsCommon.showSnackbar(LoginActivity.this, "Error");
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(LoginActivity.this, "Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs and dismisses the dialog; the user sees no message
                // and can tap login again.
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * The username is checked before the password, so each tap flags only the first empty field.
     */
    public final boolean isValidation() {
        if (TextUtils.isEmpty(binding.etUsername.getText())) {
            binding.etUsername.setError("Enter username");
            return false;
        } else if (TextUtils.isEmpty(binding.etPassword.getText())) {
            binding.etPassword.setError("Enter password");
            return false;
        }
        return true;
    }
}
