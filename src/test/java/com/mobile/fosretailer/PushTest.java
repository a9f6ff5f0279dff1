/*
 * Feeds data messages to the Firebase messaging service the way Android would, and checks both
 * results: the row written to the notification table, read back with SQL, and the system
 * notification posted. The img value picks between a plain notification, a big one showing the
 * image, and no notification at all. It also checks that a refreshed token is stored and sent at
 * the next login, and that the notifications screen lists the saved rows or toasts when there are
 * none.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.activity.other.NotificationActivity;
import com.mobile.fosretailer.activity.other.SplashActivity;
import com.mobile.fosretailer.databinding.ItemNotificationBinding;
import com.mobile.fosretailer.db.MySQLiteHelper;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PushTest extends AppTestBase {

    /** Delivers a data message to the service the way Android does. A null img leaves the key out. */
    private void deliver(String title, String timestamp, String img) {
        Bundle data = new Bundle();
        data.putString("from", "1234567890");
        data.putString("title", title);
        data.putString("message", title + " body");
        data.putString("tag", "offer");
        data.putString("timestamp", timestamp);
        data.putString("popup", "0");
        if (img != null) {
            data.putString("img", img);
        }
        // Each delivery sets up a new service instance and hands it a RemoteMessage built from the
        // bundle.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    private List<String[]> savedRows() {
        List<String[]> rows = new ArrayList<>();
        // Columns come back in the SELECT's order, all as strings. Ordering by autoid gives
        // delivery order, and a NULL column reads as null.
        try (Cursor c = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT autoid, title, message, tag, timestamp, popup, img FROM tbl_notification ORDER BY autoid", null)) {
            while (c.moveToNext()) {
                String[] row = new String[7];
                for (int i = 0; i < 7; i++) {
                    row[i] = c.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void dataMessageIsSavedAndPostsTheNotification() {
        deliver("Sale today", "2024-05-01 10:00", "N/A");

        List<String[]> rows = savedRows();
        assertEquals(1, rows.size());
        // The first row gets autoid 1, and every field is stored exactly as sent.
        assertEquals(List.of("1", "Sale today", "Sale today body", "offer", "2024-05-01 10:00", "0", "N/A"),
                List.of(rows.get(0)));
        List<Notification> notes = notifications();
        assertEquals(1, notes.size());
        Notification n = notes.get(0);
        assertEquals("Sale today", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sale today body", n.extras.getString(Notification.EXTRA_TEXT));
        // No big content view means the plain notification style was used.
        assertNull(n.bigContentView);
        // Tapping the notification opens the splash screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void imgChoosesThePlainOrTheBigNotification() throws IOException {
        File png = File.createTempFile("offer", ".png");
        // A 3×2 image is written, so a bitmap width of 3 in the big view proves the image was
        // loaded from this file.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // The file URI is sent URL-encoded, so the service must decode img before loading it.
        deliver("With image", "t1", URLEncoder.encode(png.toURI().toString(), "UTF-8"));
        Notification big = notifications().get(0);
        assertEquals("With image", big.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.notification_row, big.bigContentView.getLayoutId());
        // The big view shows the image at the (URL-encoded) address.
        ImageView img = big.bigContentView.apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.img);
        assertEquals(3, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());

        // URL-encoded N/A decodes to N/A: plain, replacing the one before (same id).
        deliver("Encoded none", "t2", "N%2FA");
        // There is still one notification: the new one replaced the earlier one.
        assertEquals(1, notifications().size());
        assertEquals("Encoded none", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertNull(notifications().get(0).bigContentView);

        // No img at all: the row is still saved, but no notification is built.
        deliver("No image key", "t3", null);
        // All three deliveries are saved, including the one with no img key.
        assertEquals(3, savedRows().size());
        // img is the seventh column, and it is NULL because the key was never sent.
        assertNull(savedRows().get(2)[6]);
        // The latest notification is still the second one, so none was posted for the third
        // delivery.
        assertEquals("Encoded none", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void newTokenIsSavedAndSentAtTheNextLogin() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-refreshed-9");
        assertEquals("fcm-refreshed-9", pref(PrefManager.PREF_FCMTOKEN));

        LoginActivity login = typeAndLogin(USER, PASSWORD);
        waitUntil(login::isFinishing);
        // lastLogin holds the body the back end received at login. Its Fcm field carries the token
        // saved earlier.
        assertEquals("fcm-refreshed-9", backend.lastLogin.get("Fcm").getAsString());
    }

    @Test
    public void notificationsScreenListsSavedMessagesNewestFirst() {
        deliver("First", "01-05-2024 09:00", "N/A");
        // The second message carries a URL in img, and the first carries N/A.
        deliver("Second", "02-05-2024 09:00", "https://example.com/b.png");

        NotificationActivity screen = start(NotificationActivity.class);
        RecyclerView rv = screen.binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        // Child 0 is the top row: the message delivered later is listed first.
        ItemNotificationBinding top = ItemNotificationBinding.bind(rv.getChildAt(0));
        ItemNotificationBinding below = ItemNotificationBinding.bind(rv.getChildAt(1));
        assertEquals(List.of("Second", "Second body", "02-05-2024 09:00"), texts(top.getRoot()));
        // A row shows its image view only when img holds an address, and hides it for N/A.
        assertEquals(View.VISIBLE, top.img.getVisibility());
        assertEquals(List.of("First", "First body", "01-05-2024 09:00"), texts(below.getRoot()));
        assertEquals(View.GONE, below.img.getVisibility());
        // When rows exist, no toast is shown.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void notificationsScreenWithNoneToasts() {
        NotificationActivity screen = start(NotificationActivity.class);
        assertEquals("No Data for Filter...!!", ShadowToast.getTextOfLatestToast());
        // With no rows, no adapter is set, but the screen title still shows.
        assertNull(screen.binding.rv.getAdapter());
        assertTrue(texts(screen).contains("Notifications"));
    }
}
