package com.mobile.fosretailer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.databinding.ActivitySplashBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.utils.AppUtilsCommon;

public class SplashActivity extends AppCompatActivity {
    public boolean _active = true;
    public int _splashTime = 2000; // time to display the splash screen in ms
    public ActivitySplashBinding binding;

    public String TAG = "SplashScreen";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, so this runs ahead of
        // inflating the binding.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        View mView = binding.getRoot();
        setContentView(mView);
        loadSplash();
    }

    public final void loadSplash() {
        binding.tvVersion.setText("App version: " + AppUtilsCommon.getAppVersion1());
        Thread splashTread = new Thread() {
            public void run() {
                try {
                    // wait until the splash time has passed or a touch ends it early
                    int waited = 0;
                    // The loop polls in 100 ms steps, so a 2000 ms splash takes at most 20 sleeps,
                    // and a touch ends it within one step.
                    while (_active && (waited < _splashTime)) {
                        Thread.sleep(100);
                        if (_active) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {
                    // interrupted: go on to the next screen at once
                } finally {

                    // The finally block runs on every way out of the wait, whether timed out,
                    // touched or interrupted, so the next screen opens, unless this splash was
                    // recreated meanwhile (e.g. rotated): the new one runs its own wait.
                    Log.e(TAG, "====finally====");
                    if (!isChangingConfigurations()) {
                        finish();

                        // A stored login flag goes straight to MainActivity; without it the user lands
                        // on LoginActivity.
                        if (PrefManager.getBoolPref(SplashActivity.this, PrefManager.PREF_LOGIN)) {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        } else
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }

                }
            }
        };
        splashTread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press-down stops the wait, yet every touch event is reported as handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;
    }
}
