/*
 * Static helpers shared by the app's screens: ending a session, showing bottom banners and
 * dialogs, checking connectivity, reading a device identifier, building iText PDF pieces and
 * posting a notification that opens a saved report. Apart from the public fields, which callers
 * read directly, the class keeps no state. logOut and showSnackbar cast their Context to Activity,
 * so they need an Activity and throw ClassCastException for any other Context. The report
 * notification and the push notifications in the messaging service use the same channel resource
 * and notification id 0, so whichever is posted last replaces the other.
 */
package com.mobile.fosretailer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.prefrence.PrefManager;

import java.io.File;
import java.util.List;

import org.aviran.cookiebar2.CookieBar;

public class AppUtilsCommon {
    /**
     * Gates logE only; when false, logE writes nothing, while the direct Log.e call in
     * sendNotification1 still logs.
     */
    public static boolean isLog=true;
    /**
     * Shared iText fonts for report PDFs, all Times Roman; the numbers are point sizes, from 18
     * bold for catFont down to 12 for the plain and red ones.
     */
    public static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
    public static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.RED);
    public static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD, BaseColor.WHITE);
    public static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);
    public static Font smallBold2 = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.BLACK);
    public static String nointerneterror = "Sorry!! Network Error Please Try Again.";


    /**
     * Shows msg, clears the login flag, id and token in preferences, opens LoginActivity and
     * finishes the current screen so Back cannot return to it.
     */
    public static void logOut(Context mcontext, String msg) {
        AppUtilsCommon.showSnackbar(mcontext, msg);
        PrefManager.saveBoolPref(mcontext, PrefManager.PREF_LOGIN, false);
        PrefManager.savePref(mcontext, PrefManager.PREF_LOGIN_ID, "");
        PrefManager.savePref(mcontext, PrefManager.PREF_LOGIN_TOKEN, "");
        mcontext.startActivity(new Intent(mcontext, LoginActivity.class));
        ((Activity) mcontext).finish();

    }


    public static void logE(String msg) {
        if (isLog) {
            Log.e("TAG", msg);
        }
    }


    /**
     * Shows msg for 2000 ms at the bottom of the given Activity with a spinning icon; the color
     * arguments are resource ids.
     */
    public static void showSnackbar(Context context, String msg) {

        CookieBar.build((Activity) context)
                .setTitle(msg)
                .setTitleColor(R.color.md_theme_light_tertiary)
                .setIconAnimation(R.animator.iconspin)
                .setBackgroundColor(R.color.md_theme_dark_primary)
                .setCookiePosition(Gravity.BOTTOM)
                .setDuration(2000)
                .show();

    }


    /**
     * Returns true only when an active network is connected or connecting; when false it posts the
     * no-internet dialog to the main thread, so the dialog is built on the UI thread even when a
     * worker thread calls this, and false returns at once without waiting for it.
     */
    public static boolean getInternetStatus(Context mContext) {

        boolean status = false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network at all, which counts as
        // offline here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            status = true;
        }
        if (!status) {
            new Handler(Looper.getMainLooper()).post(() -> {
                showInternetDialog(mContext);
            });
        }
        return status;
    }

    /**
     * No buttons are set, so the user dismisses this dialog by tapping outside it or pressing
     * Back.
     */
    public static void showInternetDialog(Context context) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setView(R.layout.dialog_nointernet);
        builder.setCancelable(true);
        builder.show();
    }

    //----------------------------------------Show Dialog Progress------------------------------------------------------//

 public static Dialog showDialogProgressBarNew(Context mContext) {

        // Title-less, non-cancelable dialog with a transparent window background so only the
        // layout shows; the caller gets it back already showing and must dismiss it, since Back
        // cannot.
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_progress);
        if(!dialog.isShowing()) {
            dialog.show();}
        return dialog;
    }

/*-----------------------------------------------------------------------IMEI--------------------------------------------------*/

    @SuppressLint("MissingPermission")
    public static String getiIMEI(Context context) {

        // Above API 28 the value is Settings.Secure.ANDROID_ID; on API 28 and below it is
        // TelephonyManager.getDeviceId, which needs the phone-state permission whose lint check
        // the annotation suppresses.
        String imei;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            imei = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager mTelephonyMgr;
            mTelephonyMgr = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            imei = mTelephonyMgr.getDeviceId();
        }
        return imei;
    }




    /*-----------------------------------------------------------------------VERSION--------------------------------------------------*/

    public static String getAppVersion1() {
        // Returns a fixed string, the same as Constant.VERSION; it does not read the installed
        // package version.
        return "1.0";
    }


    /*---------------------------------------------PDF-----------------------------------------------------*/
    public static void addMetaData(Document document) {
        // Writes one fixed string into all five metadata fields: title, subject, keywords, author
        // and creator.
        document.addTitle("KrishTrack");
        document.addSubject("KrishTrack");
        document.addKeywords("KrishTrack");
        document.addAuthor("KrishTrack");
        document.addCreator("KrishTrack");
    }

    /**
     * Appends number paragraphs holding a single space, one blank line each; number 2 adds two
     * lines, zero or a negative number adds none.
     */
    public static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }


    /*---------------------------------------------Open PDF notification-----------------------------------------------------*/

    public static void sendNotification1(Context context, String title, String msg) {

        // msg is a file path, not message text: from API 24 it becomes a content Uri through the
        // FileProvider whose authority is the package name plus .provider, and getUriForFile
        // throws if no such provider covers the file; below 24 msg is parsed as a Uri and opened
        // through a chooser as a PDF.
        Intent intent;
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(msg);
            // Get the Uri for the file using FileProvider
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

            Log.e("TAG", "uri " + uri);
            // Create the intent with the appropriate action and data

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Query all activities that can handle the intent data
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // Grant permission to each activity to read the file
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                // Grants read and write on the Uri to each app that can handle the view intent, on
                // top of the read flag the intent carries.
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

        } else {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setDataAndType(Uri.parse(msg), "application/pdf");
            intent = Intent.createChooser(intent1, "Open File");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there;
        // older versions use FLAG_ONE_SHOT, so the tap intent fires once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        // Same channel id resource as the push notifications in MyFirebaseMessagingService.
        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_download)
                        .setContentTitle(title)
                        .setContentText("Tap to open report.")
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26; creating one whose id already exists does not add a
            // second, so repeating this on each call is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Id 0 means each new report notification replaces the previous one rather than stacking.
        notificationManager.notify(0, notificationBuilder.build());


    }

}
