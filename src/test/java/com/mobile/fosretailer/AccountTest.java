/*
 * Robolectric tests of the signed-in account flows: dashboard figures and saved settings, logout
 * with a confirmation, the profile screen, changing the password, and a session the backend
 * refuses. Each test first calls the inherited login(), then drives the real screens by clicking
 * bound views and answering dialogs. Results are checked on screen, in PrefManager, in toasts and
 * in the activities started. The figures asserted (24 orders per flow, 2 of them today, the demo
 * user's profile) follow from the backend's seed data.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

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
    /**
     * The four order statuses in the exact order expected; List equality also compares order, so
     * each status preference must match position by position.
     */
    private static final List<String> STATUSES = List.of("Pending", "Approved", "Cancelled", "Reconsider");

    /**
     * Passes R.id.navigation_more to tab; a fragment of another type there throws
     * ClassCastException.
     */
    private static MoreFragment moreTab(MainActivity main) {
        return (MoreFragment) tab(main, R.id.navigation_more);
    }

    /**
     * Checks all three session values together, so a logout that clears the flag but leaves the ID
     * or token behind fails here.
     */
    private void assertLoggedOut() {
        assertFalse(PrefManager.getBoolPref(RuntimeEnvironment.getApplication(), PrefManager.PREF_LOGIN));
        assertEquals("", pref(PrefManager.PREF_LOGIN_ID));
        assertEquals("", pref(PrefManager.PREF_LOGIN_TOKEN));
    }

    @Test
    public void dashboardShowsTheBackEndsFiguresAndSavesItsSettings() {
        login();
        // Reads the first Dashboard entry straight from the backend, so the outstanding and item
        // figures are compared with what it returns, not with fixed numbers.
        JsonObject figures = dashboard().getAsJsonArray("Dashboard").get(0).getAsJsonObject();

        HomeFragment home = (HomeFragment) shownTab(startMain());
        // The outstanding figure is shown with a Rs. prefix, while the item count is shown exactly
        // as received.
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

        // Settings stored while the dashboard loads: the FOS ID, the same four-status list under
        // each of the four status keys, and a page size of 20 for both lists.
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

        // The first click is answered with the neutral button, which must close the dialog and
        // leave the login flag, the token and the started activities unchanged.
        more.binding.rltvLogout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("Are you sure want to logout?"));
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertTrue(PrefManager.getBoolPref(main, PrefManager.PREF_LOGIN));
        assertFalse(pref(PrefManager.PREF_LOGIN_TOKEN).isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second click is confirmed: the session is cleared, LoginActivity is opened and
        // MainActivity finishes.
        more.binding.rltvLogout.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertLoggedOut();
        opened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void myProfileShowsTheFourFields() {
        login();
        MainActivity main = startMain();
        moreTab(main).binding.rltvMyprofile.performClick();
        MyProfileActivity profile = start(MyProfileActivity.class, opened(main, MyProfileActivity.class));
        // The fields fill in asynchronously, so the test waits until email has text before reading
        // all four.
        waitUntil(() -> profile.binding.etEmail.getText().length() > 0);
        assertEquals("Demo Traders", profile.binding.etComapanyname.getText().toString());
        assertEquals("demo", profile.binding.etUsername.getText().toString());
        assertEquals("9876543210", profile.binding.etMobileNumber.getText().toString());
        assertEquals("demo@example.com", profile.binding.etEmail.getText().toString());
    }

    /**
     * Clears both errors first, so each check sees only the error set by its own click.
     */
    private ChangPasswordActivity typePasswords(ChangPasswordActivity screen, String old, String fresh) {
        screen.binding.etPassword.setError(null);
        screen.binding.etNewPassword.setError(null);
        screen.binding.etPassword.setText(old);
        screen.binding.etNewPassword.setText(fresh);
        screen.binding.btnChangepassword.performClick();
        return screen;
    }

    @Test
    public void changePasswordChecksItsFieldsChangesItAndLogsOut() {
        login();
        MainActivity main = startMain();
        moreTab(main).binding.rltvChangePassword.performClick();
        ChangPasswordActivity screen = start(ChangPasswordActivity.class, opened(main, ChangPasswordActivity.class));

        // Three bad inputs in turn (empty old, wrong old, empty new), each refused on the screen
        // with its own error text.
        assertEquals("Enter old password", typePasswords(screen, "", "fresh123").binding.etPassword.getError().toString());
        // The old password must match the one saved at login.
        assertEquals("Old password does not match",
                typePasswords(screen, "demo124", "fresh123").binding.etPassword.getError().toString());
        assertEquals("Enter new password", typePasswords(screen, PASSWORD, "").binding.etNewPassword.getError().toString());
        // idleFor gives any request time to be recorded before the count, which must stay at
        // exactly 1 after the three refused clicks.
        idleFor(200);
        assertEquals(1, backend.calls.size());

        // A valid pair changes the password, finishes the screen with a toast, logs out and opens
        // LoginActivity.
        typePasswords(screen, PASSWORD, "fresh123");
        waitUntil(screen::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
        opened(screen, LoginActivity.class);

        // Back at login, the old password must now be refused and the new one accepted.
        LoginActivity refused = typeAndLogin(USER, PASSWORD);
        waitForText(refused, "Invalid user name or password");
        assertFalse(refused.isFinishing());
        LoginActivity accepted = typeAndLogin(USER, "fresh123");
        waitUntil(accepted::isFinishing);
        opened(accepted, MainActivity.class);
        // The hash saved at this login still lets the right old password through, in any case.
        ChangPasswordActivity again = typePasswords(start(ChangPasswordActivity.class), "FRESH123", "");
        // The check reaches the new-password step, so the old password typed in capitals was
        // accepted.
        assertEquals("Enter new password", again.binding.etNewPassword.getError().toString());
    }

    @Test
    public void changeRefusedByTheBackEndShowsItsMessageAndKeepsTheSession() {
        login();
        // The password was changed elsewhere since this login, so the saved one is out of date.
        backend.handle("ChangePassword", body("OldPassword", PASSWORD, "NewPassword", "other123"));

        // The on-screen check passes because PASSWORD still matches what was saved at login, so
        // the refusal comes from the backend; its text is shown while the screen stays open and
        // the session is kept.
        ChangPasswordActivity screen = typePasswords(start(ChangPasswordActivity.class), PASSWORD, "fresh123");
        waitForText(screen, "Old password is wrong");
        assertFalse(screen.isFinishing());
        assertTrue(PrefManager.getBoolPref(screen, PrefManager.PREF_LOGIN));
    }

    @Test
    public void callAnsweredReloginOpensLoginWithTheMessage() {
        login();
        // With a token the backend does not accept, MainActivity's first call gets a relogin
        // answer: the message is shown, the session is cleared and LoginActivity is opened.
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_LOGIN_TOKEN, "expired-token");
        MainActivity main = startMain();
        assertTrue(texts(main).contains("Session expired, please log in again"));
        assertLoggedOut();
        opened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
