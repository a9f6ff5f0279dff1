/*
 * Exercises the retailer-to-FOS inventory orders under Robolectric against the test back end. It
 * covers the order list with its status and date filter sheet and its paging, the approve, cancel
 * and reconsider actions with their confirmation dialogs, the screen listing one order's lines,
 * and the add-order screen with its item sheet. Before each test it logs in, stores the order
 * status list, and clears the list screen's static filter and paging fields. The helpers drive the
 * screens the way a user would, except placeOrderWithLines, which creates an order at the back end
 * directly when a test needs more lines than a page holds.
 */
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.fosretailer.activity.order.AddOrderRetailertoFosInventoryActivity;
import com.mobile.fosretailer.activity.reports.retailertofosinventory.RetailerToFosInventoryActivity;
import com.mobile.fosretailer.activity.reports.retailertofosinventory.RetailerToFosInventoryOrderListActivity;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerinventoryBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.FosActive;
import com.mobile.fosretailer.response.retailertofosinventory.RetailerToFosInventoryResponse;
import com.mobile.fosretailer.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Retailer to FOS inventory (item) orders (list, filter, act, lines, place an order). */
public class RetailerToFosInventoryOrderTest extends AppTestBase {
    /**
     * The back end's order operation, used both to read an order's status and to create orders
     * directly.
     */
    private static final String ORDERS = "RetailerToFosOrder";

    @Before
    public void session() {
        login();
        // Saves the item-order status list under this screen's preference key before any screen
        // opens.
        saveStatuses("RetailerToFosItemOrderStatusList", PrefManager.PREF_RETAILER_TO_FOS_INVENTORY_STATUS);
        // The screen's filter state is static (first-commit code) and would leak between tests.
        RetailerToFosInventoryActivity.orderStatus = "";
        RetailerToFosInventoryActivity.stime = null;
        RetailerToFosInventoryActivity.etime = null;
        // Page 1, so the first request asks for the first page.
        RetailerToFosInventoryActivity.pageno = 1;
    }

    private RetailerToFosInventoryActivity openList() {
        RetailerToFosInventoryActivity list = start(RetailerToFosInventoryActivity.class);
        // A full page of 20 shows that the first reply has landed.
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 20);
        return list;
    }

    private static List<String> names() {
        return each(RetailerToFosInventoryActivity.dataItems, RetailerToFosInventoryResponse.DataItem::getOrderName);
    }

    private static ItemAdmintoretailerinventoryBinding row(int position) {
        return ItemAdmintoretailerinventoryBinding.bind(holder(RetailerToFosInventoryActivity.binding.rv, position).itemView);
    }

    private static RetailerToFosInventoryActivity.FilterBottomSheetFragment openFilter() {
        click(RetailerToFosInventoryActivity.binding.toolbar.ivFilter);
        // The sheet is kept in a static field of the list screen.
        return RetailerToFosInventoryActivity.filterBottomSheetFragment;
    }

    private static AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment openAddSheet(AddOrderRetailertoFosInventoryActivity add) {
        click(add.binding.btnAddItem);
        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet =
                AddOrderRetailertoFosInventoryActivity.filterBottomSheetFragment;
        // The sheet fetches the selected item's unit price. A non-empty price field means that
        // reply has arrived.
        waitUntil(() -> sheet.binding.etUnitPrice.length() > 0);
        return sheet;
    }

    @Test
    public void listShowsOrdersThatStatusAndDateFiltersNarrow() throws Exception {
        RetailerToFosInventoryActivity list = openList();
        assertEquals(View.VISIBLE, RetailerToFosInventoryActivity.binding.toolbar.ivFilter.getVisibility());
        // Orders run newest first: Delivery 124 tops the list.
        assertEquals("Delivery 124", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());

        // More shows the order's details
        click(row(1).btnMore);
        // More opens a dialog showing the order's name, status and party.
        assertTrue(dialogTexts().containsAll(Arrays.asList("Delivery 123", "Approved", "Demo Traders")));
        ShadowDialog.getLatestDialog().dismiss();

        // Apply with neither a status nor dates toasts and sends nothing
        int calls = backend.calls.size();
        RetailerToFosInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        // The idle gives any stray request time to show up before the count is checked.
        idleFor(100);
        assertEquals(calls, backend.calls.size());

        // A status narrows the list to the orders in that status
        choose(sheet.binding.radioGroup, "Cancelled");
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() > 0);
        assertEquals(Arrays.asList("Delivery 118", "Delivery 114", "Delivery 113", "Delivery 105"), names());

        // Pulling to refresh drops the status
        pullToRefresh(RetailerToFosInventoryActivity.binding.swiperefresh);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 20);

        // A date range narrows it to those days
        sheet = openFilter();
        pickDate(list, sheet.binding.tvFromDate, daysAgo(2));
        pickDate(list, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        // Two days ago through today covers six orders, Delivery 124 down to Delivery 119.
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 6);
        assertEquals(Arrays.asList("Delivery 124", "Delivery 123", "Delivery 122", "Delivery 121",
                "Delivery 120", "Delivery 119"), names());

        // Unfiltered again, scrolling to the end loads the second page
        pullToRefresh(RetailerToFosInventoryActivity.binding.swiperefresh);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 20);
        // Bringing position 19, the last row of page one, into view and laying the list out
        // triggers page two, which adds the last 4 of the 24 orders.
        RetailerToFosInventoryActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFosInventoryActivity.binding.rv);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 24);
        // The oldest order, Delivery 101, comes last.
        assertEquals("Delivery 101", names().get(23));
    }

    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        openList();
        click(row(0).btnApprove);
        assertTrue(dialogTexts().contains("Approve order"));
        // The positive button is the dialog's Yes.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "Order Delivery 124 approved".equals(ShadowToast.getTextOfLatestToast()));
        // The result dialog follows the toast, so a short idle lets it show.
        idleFor(50);
        Dialog result = ShadowDialog.getLatestDialog();
        // The result list must be laid out before its rows exist to be read.
        laidOut(result.findViewById(R.id.rvPresnt));
        // Each line shows the quantity debited and the stock left afterwards.
        assertEquals(Arrays.asList("Order Delivery 124 approved", "Honey 250g", "Debited 3, quantity now 176",
                "Soap Bar", "Debited 1, quantity now 192"), dialogTexts());
        // The back end's stored status has changed, not just the screen.
        assertEquals("Approved", statusAt(ORDERS, "Delivery 124"));
    }

    @Test
    public void noSendsNothingAndAnActionTheOrderIsNotOpenToShowsTheRefusal() {
        RetailerToFosInventoryActivity list = openList();
        int calls = backend.calls.size();
        click(row(0).btnCancel);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        // The neutral button is the dialog's No: it closes the confirmation and sends no request.
        answer(DialogInterface.BUTTON_NEUTRAL);
        idleFor(200);
        assertFalse(confirmation.isShowing());
        assertEquals(calls, backend.calls.size());

        click(row(0).btnReconsider);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The back end refuses to reconsider a Pending order, and its message is shown.
        waitForText(list, "Order is Pending, it cannot be reconsidered");
        assertEquals("Pending", statusAt(ORDERS, "Delivery 124"));
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        RetailerToFosInventoryActivity list = openList();
        // Row 1 is Delivery 123, which has two lines.
        row(1).btnViewOrderList.performClick();
        start(RetailerToFosInventoryOrderListActivity.class, opened(list, RetailerToFosInventoryOrderListActivity.class));
        waitUntil(() -> RetailerToFosInventoryOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, RetailerToFosInventoryOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        List<String> lines = texts(laidOut(RetailerToFosInventoryOrderListActivity.binding.rv));
        assertTrue(lines.containsAll(Arrays.asList("Delivery 123", "Honey 250g", "350", "Qty: 2",
                "Toor Dal 1kg", "700", "Qty: 5", "True")));
        // The lines keep the order the back end sent them in.
        assertTrue(lines.indexOf("Honey 250g") < lines.indexOf("Toor Dal 1kg"));
    }

    @Test
    public void placingAnOrderShowsTheResultAndTheListThenHoldsIt() {
        // The add screen reads this saved FOS id. The assertion below checks which FOS the spinner
        // starts on.
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_FOS_ID, "5");
        RetailerToFosInventoryActivity list = openList();
        RetailerToFosInventoryActivity.binding.fabAdd.performClick();
        // The add button starts the add screen for a result. The intent is kept so the test can
        // start it and later return a result to the list.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddOrderRetailertoFosInventoryActivity add = start(AddOrderRetailertoFosInventoryActivity.class, addIntent);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        assertEquals("Suresh Patel", ((FosActive) add.binding.spinnerFos.getSelectedItem()).getName());

        add.binding.etOrdername.setText("Delivery 125");
        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.spinnerItemname.setSelection(2);
        // The item at index 2 has a unit price of 45.
        waitUntil(() -> sheet.binding.etUnitPrice.getText().toString().equals("45"));
        sheet.binding.etQuantity.setText("4");
        // The amount is quantity times unit price: 4 × 45 = 180.0.
        assertEquals("180.0", sheet.binding.etAmount.getText().toString());
        click(sheet.binding.btnAddItem);
        assertEquals(Arrays.asList("Sugar 1kg", "4", "180.0"), texts(laidOut(add.binding.rv)));

        add.binding.btnPlaceOrder.performClick();
        // The success dialog names the order and counts its lines.
        waitForDialog("Order Delivery 125 placed with 1 item(s)");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());

        // Even a cancelled result makes the list reload, which puts the new order on top as
        // Pending.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> names().contains("Delivery 125"));
        assertEquals("Delivery 125", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());
    }

    /** Opens the add screen with its FOS list loaded and one line of two of the first item. */
    private static AddOrderRetailertoFosInventoryActivity withOneLine(AddOrderRetailertoFosInventoryActivity add) {
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        // The sheet is left on its first item. The 2 → 1300.0 line checked later shows that item's
        // unit price is 650.
        sheet.binding.etQuantity.setText("2");
        click(sheet.binding.btnAddItem);
        return add;
    }

    @Test
    public void aLineAddedAfterSwitchingItemsCarriesTheNewItemsAmount() {
        AddOrderRetailertoFosInventoryActivity add = start(AddOrderRetailertoFosInventoryActivity.class);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.etQuantity.setText("4");
        // The quantity is typed before the item is switched. The line must be priced 4 × 45 =
        // 180.0 for the new item, not 4 × 650 = 2600.0 for the first item.
        sheet.binding.spinnerItemname.setSelection(2);
        waitUntil(() -> sheet.binding.etUnitPrice.getText().toString().equals("45"));
        click(sheet.binding.btnAddItem);
        // arrayList2 is static and holds each line as a map, with its amount under Price.
        assertEquals("180.0", AddOrderRetailertoFosInventoryActivity.arrayList2.get(0).get("Price"));
    }

    @Test
    public void recreatingTheScreenKeepsItsLinesAndTheRestoredSheetStillCloses() {
        ActivityController<AddOrderRetailertoFosInventoryActivity> controller =
                Robolectric.buildActivity(AddOrderRetailertoFosInventoryActivity.class).setup();
        // The sheet is open when the screen is recreated, so the fragment manager restores it.
        openAddSheet(withOneLine(controller.get()));
        controller.recreate();
        AddOrderRetailertoFosInventoryActivity add = controller.get();
        assertEquals(Arrays.asList("Basmati Rice 5kg", "2", "1300.0"), texts(laidOut(add.binding.rv)));
        // The line survives recreation because the static list keeps it.
        assertEquals(1, AddOrderRetailertoFosInventoryActivity.arrayList2.size());
        // The screen's and the sheet's calls each close their progress dialog: only the sheet stays.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count() == 1);

        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet = (AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment)
                add.getSupportFragmentManager().findFragmentByTag(AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment.class.getName());
        click(sheet.binding.btnCancel);
        // Cancel on the restored sheet still removes it.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void anErrorReplyToPlacingTheOrderShowsTheError() throws Exception {
        AddOrderRetailertoFosInventoryActivity add = withOneLine(start(AddOrderRetailertoFosInventoryActivity.class));
        add.binding.etOrdername.setText("Delivery 126");
        // The next reply from the back end is a not-found error.
        serverAnswersNotFound();
        add.binding.btnPlaceOrder.performClick();
        waitForText(add, Constant.ERROR);
        // The screen stays open after the error, so the order can be placed again.
        assertFalse(add.isFinishing());
    }

    @Test
    public void placeOrderWithoutANameOrLinesAndAddWithoutAQuantityShowTheirErrorsAndSendNothing() {
        AddOrderRetailertoFosInventoryActivity add = start(AddOrderRetailertoFosInventoryActivity.class);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Enter order name", add.binding.etOrdername.getError().toString());

        add.binding.etOrdername.setText("Delivery 125");
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Add items for order.", ShadowToast.getTextOfLatestToast());

        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter quantity", sheet.binding.etQuantity.getError().toString());
        assertTrue(AddOrderRetailertoFosInventoryActivity.arrayList2.isEmpty());
        idleFor(200);
        // Only the two loading calls went out. None of the failed checks sent anything.
        assertEquals(Arrays.asList("GetDistinct", "GetItemUnitPriceOutStandingQuantity"), backend.calls);
    }

    /** Places today's order Delivery 125 with the number of lines at the back end. */
    private static void placeOrderWithLines(int count) {
        JsonObject head = new JsonObject();
        head.addProperty("OrderName", "Delivery 125");
        head.addProperty("FosId", "4");
        JsonArray lines = new JsonArray();
        for (int n = 0; n < count; n++) {
            JsonObject line = new JsonObject();
            // ItemId cycles through 1 to 25, so 21 lines use items 1 to 21, each with a transfer
            // of 1.
            line.addProperty("ItemId", String.valueOf(n % 25 + 1));
            line.addProperty("Transfer", "1");
            lines.add(line);
        }
        JsonObject create = body("OperationType", "CREATE");
        create.add("FosRetailerOrderTblDTO", head);
        create.add("OrderListDTOs", lines);
        // The order is created through the back end's handler without any screen. A ResponseMsg of
        // "true" means it was stored.
        assertEquals("true", backend.handle(ORDERS, create).get("ResponseMsg").getAsString());
    }

    @Test
    public void dateFilterHoldsWhileScrollingAndResetClearsStatusAndDates() throws Exception {
        // Runs in the America/New_York zone, so picked days are exercised away from UTC.
        zone("America/New_York");
        RetailerToFosInventoryActivity list = openList();

        // 22 orders of the last 11 days: the next page keeps the range and the filled icon
        RetailerToFosInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        // Ten days ago through today spans 11 days and 22 orders: 20 on page one, and 2 after
        // scrolling.
        pickDate(list, sheet.binding.tvFromDate, daysAgo(10));
        pickDate(list, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 20);
        RetailerToFosInventoryActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFosInventoryActivity.binding.rv);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 22);
        // The last order in the range is Delivery 103.
        assertEquals("Delivery 103", names().get(21));
        assertTrue(filled(RetailerToFosInventoryActivity.binding.toolbar.ivFilter));

        // Reopened, the sheet shows the range; Reset drops it and the status chosen meanwhile
        sheet = openFilter();
        // The reopened sheet still shows the applied from date.
        assertEquals(daysAgo(10), sheet.binding.tvFromDate.getText().toString());
        choose(sheet.binding.radioGroup, "Cancelled");
        sheet.binding.btnReset.performClick();
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 24);

        // A status alone then sends no old dates: the Pending order of 11 days ago is listed
        sheet = openFilter();
        choose(sheet.binding.radioGroup, "Pending");
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() > 0);
        // Delivery 102 lies outside the old range, so finding it proves no old dates were sent.
        assertTrue(names().contains("Delivery 102"));
    }

    @Test
    public void orderLinesKeepTheDateFilterOnTheNextPage() throws Exception {
        zone("America/New_York");
        // This screen's page number is static and is not reset in @Before, so it is reset here.
        RetailerToFosInventoryOrderListActivity.pageno = 1;
        // 21 lines, one more than a page holds.
        placeOrderWithLines(21);
        RetailerToFosInventoryActivity list = openList();
        // The order created today is the newest, so it is row 0.
        row(0).btnViewOrderList.performClick();
        RetailerToFosInventoryOrderListActivity screen = start(RetailerToFosInventoryOrderListActivity.class,
                opened(list, RetailerToFosInventoryOrderListActivity.class));
        waitUntil(() -> RetailerToFosInventoryOrderListActivity.dataItems.size() == 20);
        click(RetailerToFosInventoryOrderListActivity.binding.toolbar.ivFilter);
        RetailerToFosInventoryOrderListActivity.FilterBottomSheetFragment sheet = RetailerToFosInventoryOrderListActivity.filterBottomSheetFragment;
        // Today as both bounds keeps every line, since the order was placed today.
        pickDate(screen, sheet.binding.tvFromDate, daysAgo(0));
        pickDate(screen, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFosInventoryOrderListActivity.dataItems.size() == 20);
        RetailerToFosInventoryOrderListActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFosInventoryOrderListActivity.binding.rv);
        // The 21st line arrives on page two, so the date range was kept for the next page.
        waitUntil(() -> RetailerToFosInventoryOrderListActivity.dataItems.size() == 21);
        assertTrue(filled(RetailerToFosInventoryOrderListActivity.binding.toolbar.ivFilter));
    }
}
