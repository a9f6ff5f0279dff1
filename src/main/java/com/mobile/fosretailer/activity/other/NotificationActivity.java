/*
 * Shows locally stored notifications in a list: onCreate inflates the layout, sets the toolbar
 * title and back listener, then getNotification lazily opens the database source, reads its rows
 * and binds them to the RecyclerView through NotificationAdapter, or shows a toast when there are
 * none. The back icon finishes the screen, and onDestroy closes the database helper.
 */
package com.mobile.fosretailer.activity.other;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.adapter.NotificationAdapter;
import com.mobile.fosretailer.databinding.ActivityNotificationBinding;
import com.mobile.fosretailer.db.DBDataSource;
import com.mobile.fosretailer.response.NotificationResponse;

import java.util.List;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityNotificationBinding binding;
    public NotificationAdapter notificationAdapter;
    public DBDataSource dbDataSource;
    public static String TAG = "NotificationActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        View mView = binding.getRoot();
        setContentView(mView);

        initComponent();
        getNotification();
    }

    /**
     * The data source is created and opened only while the field is still null, so repeated calls
     * reuse one connection; any exception from opening or reading is caught and logged, leaving
     * the list unfilled.
     */
    public final void getNotification() {
        try {
            if (dbDataSource == null) {
                dbDataSource = new DBDataSource(NotificationActivity.this);
                dbDataSource.open();
            }
            List<NotificationResponse> tmp = dbDataSource.getInstrucation();
            if (tmp.isEmpty()) {
                Toast.makeText(NotificationActivity.this, "No Data for Filter...!!", Toast.LENGTH_SHORT).show();
            } else {
                notificationAdapter = new NotificationAdapter(NotificationActivity.this, tmp);
                // The layout manager and adapter are set only when rows exist, so an empty result
                // leaves the RecyclerView without an adapter.
                binding.rv.setLayoutManager(new LinearLayoutManager(binding.rv.getContext()));
                binding.rv.setAdapter(notificationAdapter);
            }
            Log.e(TAG, "tmp  " + tmp.size());
        } catch (Exception e) {
            Log.e(TAG, "Exception  " + e);
        }
    }

    public final void initComponent() {

        binding.toolbar.tvUsername.setText(getString(R.string.notification));
        binding.toolbar.ivBack.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        // The data source opened in getNotification is closed with the screen.
        dbDataSource.dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the toolbar back icon, the only view that initComponent
        // registers with this listener.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
    }
}
