/*
 * Checks the main screen after login: the bottom tabs swap the shown fragment, the toolbar bell
 * opens notifications, and each home card opens its report screen, which asks the back end for its
 * list. backend.calls records requests in order, starting with the home tab's Dashboard, so the
 * nth card's request is expected at index n + 1.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mobile.fosretailer.activity.other.MainActivity;
import com.mobile.fosretailer.activity.other.NotificationActivity;
import com.mobile.fosretailer.activity.reports.admintoretailerinventory.AdminToRetailerInventoryActivity;
import com.mobile.fosretailer.activity.reports.admintoretaileroutstanding.AdminToRetailerOutstandingActivity;
import com.mobile.fosretailer.activity.reports.itemquantity.ItemQuantityActivity;
import com.mobile.fosretailer.activity.reports.outstanding.OutstandingActivity;
import com.mobile.fosretailer.activity.reports.retailertofosinventory.RetailerToFosInventoryActivity;
import com.mobile.fosretailer.activity.reports.retailertofosoutstanding.RetailerToFOSOutstandingActivity;
import com.mobile.fosretailer.fragment.HomeFragment;
import com.mobile.fosretailer.fragment.MoreFragment;

import org.junit.Test;

import java.util.List;

public class MainScreenTest extends AppTestBase {

    @Test
    public void tabsShowTheirFragmentsAndTheBellOpensNotifications() {
        login();
        MainActivity main = startMain();
        assertEquals("FOS Retailer", main.toolbarBinding.tvUsername.getText().toString());
        assertTrue(shownTab(main) instanceof HomeFragment);
        // Only the home tab's dashboard request has been made so far.
        assertEquals(List.of("Dashboard"), backend.calls);

        assertTrue(tab(main, R.id.navigation_more) instanceof MoreFragment);
        assertTrue(texts(main).contains("App version: 1.0"));

        // Home comes back as a new fragment, which loads the dashboard again.
        Fragment home = tab(main, R.id.navigation_home);
        // Switching back home creates a fresh HomeFragment, which asks for the dashboard a second
        // time.
        waitForCalls(2);
        assertTrue(home instanceof HomeFragment);
        assertEquals(List.of("Dashboard", "Dashboard"), backend.calls);

        main.toolbarBinding.ivNotification.performClick();
        // Starting what the bell launched shows that NotificationActivity opens.
        start(NotificationActivity.class, opened(main, NotificationActivity.class));
    }

    @Test
    public void homeCardsOpenTheirReportScreens() {
        login();
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) shownTab(main);
        View[] cards = {home.binding.cvOutstanding, home.binding.cvItemQuantity,
                home.binding.cvAdminToRetailerOutstanding, home.binding.cvAdminToRetailerInventory,
                home.binding.cvAdminToFosOutstanding, home.binding.cvAdminToFosInventory};
        List<Class<? extends Activity>> screens = List.of(OutstandingActivity.class, ItemQuantityActivity.class,
                AdminToRetailerOutstandingActivity.class, AdminToRetailerInventoryActivity.class,
                RetailerToFOSOutstandingActivity.class, RetailerToFosInventoryActivity.class);
        List<String> lists = List.of("RetailerOutStandingOperation", "ItemQuantityOperation",
                "RetailerToAdminOutStandingOrder", "RetailerToAdminOrder", "RetailerToFosOutStandingOrder",
                "RetailerToFosOrder");
        // Each card is clicked from the same main screen in turn, without going back.
        for (int n = 0; n < cards.length; n++) {
            cards[n].performClick();
            // The screen opens and asks the back end for its list.
            start(screens.get(n), opened(main, screens.get(n)));
            // After card n there are n + 2 calls; for example, the second card (n = 1) waits for 3
            // calls and checks index 2.
            waitForCalls(n + 2);
            assertEquals(lists.get(n), backend.calls.get(n + 1));
        }
    }
}
