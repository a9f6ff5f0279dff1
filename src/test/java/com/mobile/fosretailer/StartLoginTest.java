/*
 * Checks the app's start and login flow under Robolectric: which screen the splash opens depending
 * on the saved login flag, and how the login screen handles good, refused, empty and offline
 * input. Each test judges the outcome by saved preferences, the activity started, visible texts
 * and dialogs, and what the back end recorded.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.activity.other.MainActivity;
import com.mobile.fosretailer.activity.other.SplashActivity;
import com.mobile.fosretailer.prefrence.PrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartLoginTest extends AppTestBase {

    /**
     * Starts a fresh splash, checks the version label, and waits until the splash has started its
     * next screen and is finishing; the one-slot array lets the lambda keep the intent it polled,
     * since a lambda cannot assign a local variable.
     */
    private Intent splashOutcome() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals("App version: 1.0", splash.binding.tvVersion.getText().toString());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    @Test
    public void splashOpensLoginOrMainWhenLoggedIn() {
        assertEquals(LoginActivity.class.getName(), splashOutcome().getComponent().getClassName());
        // The same helper runs twice: without the login flag Login opens, and with it set Main
        // opens.
        PrefManager.saveBoolPref(RuntimeEnvironment.getApplication(), PrefManager.PREF_LOGIN, true);
        assertEquals(MainActivity.class.getName(), splashOutcome().getComponent().getClassName());
    }

    @Test
    public void goodLoginSavesTheSessionAndOpensMain() {
        // The saved FCM token must be sent as Fcm in the login body.
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_FCMTOKEN, "fcm-token-1");
        LoginActivity login = typeAndLogin(USER, PASSWORD);
        waitUntil(login::isFinishing);
        opened(login, MainActivity.class);
        assertTrue(PrefManager.getBoolPref(login, PrefManager.PREF_LOGIN));
        assertEquals(backend.lastLogin.get("UserName").getAsString(), USER);
        assertEquals("fcm-token-1", backend.lastLogin.get("Fcm").getAsString());
        // A good login must store a login id and a token besides the login flag.
        assertFalse(pref(PrefManager.PREF_LOGIN_ID).isEmpty());
        assertFalse(pref(PrefManager.PREF_LOGIN_TOKEN).isEmpty());
        // Only a hash of the password is kept.
        assertFalse(pref(PrefManager.PREF_PASSWORD).isEmpty());
        // The test only checks that the stored value is not empty and does not contain the typed
        // password.
        assertFalse(pref(PrefManager.PREF_PASSWORD).contains(PASSWORD));
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity login = typeAndLogin(USER, "wrong");
        waitForText(login, "Invalid user name or password");
        assertFalse(login.isFinishing());
        assertFalse(PrefManager.getBoolPref(login, PrefManager.PREF_LOGIN));
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        // An empty username stops at its field error; then an empty password stops at its own.
        LoginActivity login = typeAndLogin("", PASSWORD);
        assertEquals("Enter username", login.binding.etUsername.getError().toString());
        login.binding.etUsername.setText(USER);
        login.binding.etPassword.setText("");
        login.binding.btnLogin.performClick();
        assertEquals("Enter password", login.binding.etPassword.getError().toString());
        idleFor(300);
        // After a 300 ms idle the back end has recorded no calls, so neither click sent a request.
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void offlineLoginShowsTheNoInternetDialogAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network through the shadow makes the device look offline before the
        // login is tried.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = typeAndLogin(USER, PASSWORD);
        idleFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(dialogTexts().contains("No internet connection"));
        assertTrue(backend.calls.isEmpty());
        // Offline, the No internet connection dialog shows, nothing is sent and no activity is
        // started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
