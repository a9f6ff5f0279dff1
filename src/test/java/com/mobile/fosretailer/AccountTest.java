package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.mobile.fosretailer.activity.login.ChangPasswordActivity;
import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.activity.login.MyProfileActivity;
import com.mobile.fosretailer.activity.other.MainActivity;
import com.mobile.fosretailer.fragment.HomeFragment;
import com.mobile.fosretailer.fragment.MoreFragment;
import com.mobile.fosretailer.prefrence.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AccountTest extends AppTestBase {
    private static final List<String> STATUSES = List.of("Pending", "Approved", "Cancelled", "Reconsider");

    private MainActivity startMain() {
        MainActivity main = start(MainActivity.class);
        waitForCalls(1);
        return main;
    }

    private MoreFragment moreTab(MainActivity main) {
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_more);
        idleFor(100);
        return (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private void assertOpened(android.app.Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private void assertLoggedOut() {
        assertFalse(PrefManager.getBoolPref(RuntimeEnvironment.getApplication(), PrefManager.PREF_LOGIN));
        assertEquals("", pref(PrefManager.PREF_LOGIN_ID));
        assertEquals("", pref(PrefManager.PREF_LOGIN_TOKEN));
    }

    @Test
    public void dashboardShowsTheBackEndsFiguresAndSavesItsSettings() {
        JsonObject session = login();
        JsonObject body = new JsonObject();
        body.add("Token", session.get("Token"));
        JsonObject figures = backend.handle("Dashboard", body).getAsJsonArray("Dashboard").get(0).getAsJsonObject();

        HomeFragment home = (HomeFragment) startMain().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertEquals("Rs. " + figures.get("OutStanding").getAsString(), home.binding.tvOutstanding.getText().toString());
        assertEquals(figures.get("ItemCount").getAsString(), home.binding.tvItemQuantity.getText().toString());
        // Each flow has 24 orders in the seed, 2 of them placed today.
        assertEquals("2", home.binding.tvAdmintoRetailerOutstandingToday.getText().toString());
        assertEquals("24", home.binding.tvAdmintoRetailerOutstandingAll.getText().toString());
        assertEquals("2", home.binding.tvAdmintoRetailerInventoryToday.getText().toString());
        assertEquals("24", home.binding.tvAdmintoRetailerInventoryAll.getText().toString());
        assertEquals("2", home.binding.tvAdmintoFOSOutstandingToday.getText().toString());
        assertEquals("24", home.binding.tvAdmintoFOSOutstandingAll.getText().toString());
        assertEquals("2", home.binding.tvAdmintoFOSInventoryToday.getText().toString());
        assertEquals("24", home.binding.tvAdmintoFOSInventoryAll.getText().toString());

        assertEquals("3", pref(PrefManager.PREF_FOS_ID));
        for (String key : List.of(PrefManager.PREF_RETAILER_TO_ADMIN_OUTSTANDING_STATUS,
                PrefManager.PREF_RETAILER_TO_ADMIN_INVENTORY_STATUS, PrefManager.PREF_RETAILER_TO_FOS_OUTSTANDING_STATUS,
                PrefManager.PREF_RETAILER_TO_FOS_INVENTORY_STATUS)) {
            assertEquals(STATUSES, PrefManager.getList(RuntimeEnvironment.getApplication(), key));
        }
        assertEquals("20", pref(PrefManager.RetailerOutStandingPageSize));
        assertEquals("20", pref(PrefManager.RetailerItemPageSize));
    }

    @Test
    public void logoutAsksFirstThenClearsTheSessionAndOpensLogin() {
        login();
        MainActivity main = startMain();
        MoreFragment more = moreTab(main);

        more.binding.rltvLogout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Are you sure want to logout?"));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertTrue(PrefManager.getBoolPref(main, PrefManager.PREF_LOGIN));
        assertFalse(pref(PrefManager.PREF_LOGIN_TOKEN).isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());

        more.binding.rltvLogout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertLoggedOut();
        assertOpened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void myProfileShowsTheFourFields() {
        login();
        MainActivity main = startMain();
        moreTab(main).binding.rltvMyprofile.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), next.getComponent().getClassName());

        MyProfileActivity profile = start(MyProfileActivity.class, next);
        waitUntil(() -> profile.binding.etEmail.getText().length() > 0);
        assertEquals("Demo Traders", profile.binding.etComapanyname.getText().toString());
        assertEquals("demo", profile.binding.etUsername.getText().toString());
        assertEquals("9876543210", profile.binding.etMobileNumber.getText().toString());
        assertEquals("demo@example.com", profile.binding.etEmail.getText().toString());
    }

    private ChangPasswordActivity typePasswords(ChangPasswordActivity screen, String old, String fresh) {
        screen.binding.etPassword.setError(null);
        screen.binding.etNewPassword.setError(null);
        screen.binding.etPassword.setText(old);
        screen.binding.etNewPassword.setText(fresh);
        screen.binding.btnChangepassword.performClick();
        return screen;
    }

    private LoginActivity typeAndLogin(String password) {
        LoginActivity login = start(LoginActivity.class);
        login.binding.etUsername.setText(USER);
        login.binding.etPassword.setText(password);
        login.binding.btnLogin.performClick();
        return login;
    }

    @Test
    public void changePasswordChecksItsFieldsChangesItAndLogsOut() {
        login();
        MainActivity main = startMain();
        moreTab(main).binding.rltvChangePassword.performClick();
        ChangPasswordActivity screen = start(ChangPasswordActivity.class, shadowOf(main).getNextStartedActivity());

        assertEquals("Enter old password", typePasswords(screen, "", "fresh123").binding.etPassword.getError().toString());
        // The old password must equal the one saved at login, case included.
        assertEquals("Old password does not match",
                typePasswords(screen, "DEMO123", "fresh123").binding.etPassword.getError().toString());
        assertEquals("Enter new password", typePasswords(screen, PASSWORD, "").binding.etNewPassword.getError().toString());
        idleFor(200);
        assertEquals(1, backend.calls.size());

        typePasswords(screen, PASSWORD, "fresh123");
        waitUntil(screen::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
        assertOpened(screen, LoginActivity.class);

        LoginActivity refused = typeAndLogin(PASSWORD);
        waitUntil(() -> texts(refused).contains("Invalid user name or password"));
        assertFalse(refused.isFinishing());
        LoginActivity accepted = typeAndLogin("fresh123");
        waitUntil(accepted::isFinishing);
        assertOpened(accepted, MainActivity.class);
        assertEquals("fresh123", pref(PrefManager.PREF_PASSWORD));
    }

    @Test
    public void changeRefusedByTheBackEndShowsItsMessageAndKeepsTheSession() {
        JsonObject session = login();
        // The password was changed elsewhere since this login, so the saved one is out of date.
        JsonObject elsewhere = new JsonObject();
        elsewhere.add("Token", session.get("Token"));
        elsewhere.addProperty("OldPassword", PASSWORD);
        elsewhere.addProperty("NewPassword", "other123");
        backend.handle("ChangePassword", elsewhere);

        ChangPasswordActivity screen = typePasswords(start(ChangPasswordActivity.class), PASSWORD, "fresh123");
        waitUntil(() -> texts(screen).contains("Old password is wrong"));
        assertFalse(screen.isFinishing());
        assertTrue(PrefManager.getBoolPref(screen, PrefManager.PREF_LOGIN));
    }

    @Test
    public void callAnsweredReloginOpensLoginWithTheMessage() {
        login();
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_LOGIN_TOKEN, "expired-token");
        MainActivity main = startMain();
        assertTrue(texts(main).contains("Session expired, please log in again"));
        assertLoggedOut();
        assertOpened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
