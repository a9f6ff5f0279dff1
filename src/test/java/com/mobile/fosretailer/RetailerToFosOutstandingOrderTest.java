package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.activity.order.AddOrderRetailertoFosOutstandingActivity;
import com.mobile.fosretailer.activity.reports.retailertofosoutstanding.RetailerToFOSOutstandingActivity;
import com.mobile.fosretailer.activity.reports.retailertofosoutstanding.RetailerToFosOrderListActivity;
import com.mobile.fosretailer.databinding.ItemAdmintoretaileroutstandingBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.FosActive;
import com.mobile.fosretailer.response.retailertofosoutstanding.RetailerToFosOutstandingResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 17: Retailer to FOS outstanding orders (list, filter, act, lines, place an order). */
public class RetailerToFosOutstandingOrderTest extends AppTestBase {
    private static final String ORDERS = "RetailerToFosOutStandingOrder";

    @Before
    public void session() {
        login();
        saveStatuses("RetailerToFosOutStandingOrderStatusList", PrefManager.PREF_RETAILER_TO_FOS_OUTSTANDING_STATUS);
        // The screen's filter state is static (first-commit code) and would leak between tests.
        RetailerToFOSOutstandingActivity.orderStatus = "";
        RetailerToFOSOutstandingActivity.stime = null;
        RetailerToFOSOutstandingActivity.etime = null;
        RetailerToFOSOutstandingActivity.pageno = 1;
    }

    private RetailerToFOSOutstandingActivity openList() {
        RetailerToFOSOutstandingActivity list = start(RetailerToFOSOutstandingActivity.class);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);
        return list;
    }

    private static List<String> names() {
        return each(RetailerToFOSOutstandingActivity.dataItems, RetailerToFosOutstandingResponse.DataItem::getOrderName);
    }

    private static ItemAdmintoretaileroutstandingBinding row(int position) {
        return ItemAdmintoretaileroutstandingBinding.bind(holder(RetailerToFOSOutstandingActivity.binding.rv, position).itemView);
    }

    private static RetailerToFOSOutstandingActivity.FilterBottomSheetFragment openFilter() {
        click(RetailerToFOSOutstandingActivity.binding.toolbar.ivFilter);
        return RetailerToFOSOutstandingActivity.filterBottomSheetFragment;
    }

    private static AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment openAddSheet(AddOrderRetailertoFosOutstandingActivity add) {
        click(add.binding.btnAddItem);
        return AddOrderRetailertoFosOutstandingActivity.filterBottomSheetFragment;
    }

    @Test
    public void listShowsOrdersThatStatusAndDateFiltersNarrow() throws Exception {
        RetailerToFOSOutstandingActivity list = openList();
        assertEquals(View.VISIBLE, RetailerToFOSOutstandingActivity.binding.toolbar.ivFilter.getVisibility());
        assertEquals("Collection 124", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());

        // More shows the order's details
        click(row(1).btnMore);
        assertTrue(dialogTexts().containsAll(Arrays.asList("Collection 123", "Pending", "Demo Traders")));
        ShadowDialog.getLatestDialog().dismiss();

        // Apply with neither a status nor dates toasts and sends nothing
        int calls = backend.calls.size();
        RetailerToFOSOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        assertEquals(calls, backend.calls.size());

        // A status narrows the list to the orders in that status
        choose(sheet.binding.radioGroup, "Cancelled");
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() > 0);
        assertEquals(Arrays.asList("Collection 121", "Collection 119", "Collection 113", "Collection 104"), names());

        // Pulling to refresh drops the status
        pullToRefresh(RetailerToFOSOutstandingActivity.binding.swiperefresh);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);

        // A date range narrows it to those days
        sheet = openFilter();
        pickDate(list, sheet.binding.tvFromDate, daysAgo(2));
        pickDate(list, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 6);
        assertEquals(Arrays.asList("Collection 124", "Collection 123", "Collection 122", "Collection 121",
                "Collection 120", "Collection 119"), names());

        // Unfiltered again, scrolling to the end loads the second page
        pullToRefresh(RetailerToFOSOutstandingActivity.binding.swiperefresh);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);
        RetailerToFOSOutstandingActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFOSOutstandingActivity.binding.rv);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 24);
        assertEquals("Collection 101", names().get(23));
    }

    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        openList();
        click(row(0).btnApprove);
        assertTrue(dialogTexts().contains("Approve order"));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "Order Collection 124 approved".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(50);
        Dialog result = ShadowDialog.getLatestDialog();
        laidOut(result.findViewById(R.id.rvPresnt));
        assertEquals(Arrays.asList("Order Collection 124 approved", "Toor Dal 1kg", "Debited 400, outstanding now 5381"),
                dialogTexts());
        assertEquals("Approved", statusAt(ORDERS, "Collection 124"));
    }

    @Test
    public void noSendsNothingAndAnActionTheOrderIsNotOpenToShowsTheRefusal() {
        RetailerToFOSOutstandingActivity list = openList();
        int calls = backend.calls.size();
        click(row(0).btnCancel);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_NEUTRAL);
        idleFor(200);
        assertFalse(confirmation.isShowing());
        assertEquals(calls, backend.calls.size());

        click(row(0).btnReconsider);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForText(list, "Order is Pending, it cannot be reconsidered");
        assertEquals("Pending", statusAt(ORDERS, "Collection 124"));
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        RetailerToFOSOutstandingActivity list = openList();
        row(1).btnViewOrderList.performClick();
        start(RetailerToFosOrderListActivity.class, opened(list, RetailerToFosOrderListActivity.class));
        waitUntil(() -> RetailerToFosOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, RetailerToFosOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        List<String> lines = texts(laidOut(RetailerToFosOrderListActivity.binding.rv));
        assertTrue(lines.containsAll(Arrays.asList("Collection 123", "Sugar 1kg", "700", "NEFT",
                "Tomato Ketchup 500g", "800", "Cash")));
        assertTrue(lines.indexOf("Sugar 1kg") < lines.indexOf("Tomato Ketchup 500g"));
    }

    @Test
    public void placingAnOrderShowsTheResultAndTheListThenHoldsIt() {
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_FOS_ID, "4");
        RetailerToFOSOutstandingActivity list = openList();
        RetailerToFOSOutstandingActivity.binding.fabAdd.performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class, addIntent);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        assertEquals("Anita Sharma", ((FosActive) add.binding.spinnerFos.getSelectedItem()).getName());

        add.binding.etOrdername.setText("Collection 125");
        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.spinnerItemname.setSelection(2);
        sheet.binding.etAmount.setText("250");
        sheet.binding.spinnerBankName.setSelection(1);
        sheet.binding.spinnerPaymenttype.setSelection(2);
        click(sheet.binding.btnAddItem);
        assertEquals(Arrays.asList("Sugar 1kg", "250", "HDFC Bank", "UPI"), texts(laidOut(add.binding.rv)));

        add.binding.btnPlaceOrder.performClick();
        waitForDialog("Order Collection 125 placed with 1 item(s)");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());

        shadowOf(list).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> names().contains("Collection 125"));
        assertEquals("Collection 125", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());
    }

    @Test
    public void addingALineWhenTheListsFailedToLoadIsRefused() throws Exception {
        AddOrderRetailertoFosOutstandingActivity.addOrderResponse = null; // as in a fresh process
        serverAnswersNotFound();
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class);
        waitUntil(() -> !add.dialog.isShowing());
        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.etAmount.setText("250");
        click(sheet.binding.btnAddItem);
        assertEquals("Select item", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());
        assertTrue(AddOrderRetailertoFosOutstandingActivity.arrayList2.isEmpty());
    }

    @Test
    public void anExpiredSessionLogsOutWithTheServersMessage() {
        backend.reset(); // drops the session
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class);
        waitForText(add, "Session expired, please log in again");
        opened(add, LoginActivity.class);
        assertTrue(add.isFinishing());
    }

    @Test
    public void placeOrderWithoutANameOrLinesAndAddWithoutAnAmountShowTheirErrorsAndSendNothing() {
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Enter order name", add.binding.etOrdername.getError().toString());

        add.binding.etOrdername.setText("Collection 125");
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Add items for order.", ShadowToast.getTextOfLatestToast());

        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter amount", sheet.binding.etAmount.getError().toString());
        assertTrue(AddOrderRetailertoFosOutstandingActivity.arrayList2.isEmpty());
        idleFor(200);
        assertEquals(Arrays.asList("GetDistinct"), backend.calls);
    }
}
