package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

    private Fragment shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private MainActivity startMain() {
        login();
        MainActivity main = start(MainActivity.class);
        waitForCalls(1);
        return main;
    }

    @Test
    public void tabsShowTheirFragmentsAndTheBellOpensNotifications() {
        MainActivity main = startMain();
        assertEquals("FOS Retailer", main.toolbarBinding.tvUsername.getText().toString());
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertEquals(List.of("Dashboard"), backend.calls);

        main.bottomNavigationView.setSelectedItemId(R.id.navigation_more);
        idleFor(100);
        assertTrue(shownTab(main) instanceof MoreFragment);
        assertTrue(texts(main).contains("App version: 1.0"));

        // Home comes back as a new fragment, which loads the dashboard again.
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        waitForCalls(2);
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertEquals(List.of("Dashboard", "Dashboard"), backend.calls);

        main.toolbarBinding.ivNotification.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        start(NotificationActivity.class, next);
    }

    @Test
    public void homeCardsOpenTheirReportScreens() {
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
        for (int n = 0; n < cards.length; n++) {
            cards[n].performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(n).getName(), next.getComponent().getClassName());
            // The screen opens and asks the back end for its list.
            start(screens.get(n), next);
            waitForCalls(n + 2);
            assertEquals(lists.get(n), backend.calls.get(n + 1));
        }
    }
}
