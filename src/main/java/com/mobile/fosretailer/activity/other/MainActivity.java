/*
 * Hosts the two bottom-navigation tabs in one container and opens the notification screen from the
 * toolbar. onCreate binds the toolbar and the tab listener through initComponent, then puts Home
 * in frameLayout on a first start only. Later tab picks go through the same loadFragment. The
 * toolbar binding is kept in a field because onClick compares the clicked view against it.
 */
package com.mobile.fosretailer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ToolbarBinding;
import com.mobile.fosretailer.fragment.HomeFragment;
import com.mobile.fosretailer.fragment.MoreFragment;

/**
 * Main screen after login. The bottom navigation swaps the Home and More tabs in frameLayout, and
 * the toolbar's bell opens the saved notifications.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in initComponent, so it is null until onCreate has run; onClick reads it.
     */
    public ToolbarBinding toolbarBinding;
    public BottomNavigationView bottomNavigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initComponent();
        // After a recreation the fragment manager restores the tab that was showing.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment());
        }
    }

    public final void initComponent() {
        toolbarBinding = ToolbarBinding.bind(findViewById(R.id.toolbar));
        // The toolbar's name slot is filled with the app name, not a user's name.
        toolbarBinding.tvUsername.setText(getString(R.string.app_name));
        // The activity itself is the listener, so onClick must tell the bell apart from any other
        // view.
        toolbarBinding.ivNotification.setOnClickListener(this);

        bottomNavigationView = findViewById(R.id.bottomNavigation);
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each selection builds a new fragment, so the Home tab reloads the dashboard.
                if (item.getItemId() == R.id.navigation_home) {
                    loadFragment(new HomeFragment());
                    return true;
                } else if (item.getItemId() == R.id.navigation_more) {
                    loadFragment(new MoreFragment());
                    return true;
                }
                // Returning false for any other menu ID leaves that tab unselected and the
                // container unchanged.
                return false;
            }
        });
    }

    public final void loadFragment(Fragment fragment) {
        // replace drops whatever fragment frameLayout holds before adding the new one, and commit
        // schedules the change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // A reference comparison: only the bell view bound in initComponent opens
        // NotificationActivity.
        if (v == toolbarBinding.ivNotification) {
            startActivity(new Intent(MainActivity.this, NotificationActivity.class));
        }
    }
}
