/*
 * Robolectric tests of the Admin to Retailer inventory screens: the paged order list and its
 * filter sheet, order actions with a confirmation, the lines of one order, and placing a new
 * order. These screens keep their state in static fields (page numbers, filter values, data lists,
 * the sheet and the binding), so each test resets those statics, logs in, stores the status list
 * and opens the list before acting. Checks read the static data lists, the texts on screen,
 * toasts, dialogs, the backend's recorded calls and the statuses it stores. The 24 seeded orders
 * run from Stock 124 down to Stock 101, newest first, 20 to a page.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.fosretailer.activity.order.AddOrderAdmintoRetailerInventoryActivity;
import com.mobile.fosretailer.activity.reports.admintoretailerinventory.AdminToRetailerInventoryActivity;
import com.mobile.fosretailer.activity.reports.admintoretailerinventory.AdminToRetailerInventoryOrderListActivity;
import com.mobile.fosretailer.adapter.admintoretailerinventory.AdapterAdminToRetailerInventory;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.admintoretailerinventory.AdminToRetailerInventoryResponse;
import com.mobile.fosretailer.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Admin to Retailer inventory (item) orders (list, filter, actions, lines, placing an order). */
public class AdminToRetailerInventoryOrderTest extends AppTestBase {
    /**
     * Passed to statusAt and backend.handle as the key under which these inventory orders are
     * stored and created.
     */
    private static final String ORDERS = "RetailerToAdminOrder";

    /**
     * The started list activity, used for picking dates and for checking which activity it opens;
     * its views are reached through the static binding instead.
     */
    private AdminToRetailerInventoryActivity list;

    @Before
    public void openList() {
        // First-commit statics outlive an activity: back to their initial values.
        AdminToRetailerInventoryActivity.pageno = 1;
        AdminToRetailerInventoryActivity.orderStatus = "";
        AdminToRetailerInventoryActivity.isApplyDate = false;
        AdminToRetailerInventoryActivity.stime = null;
        AdminToRetailerInventoryActivity.etime = null;
        AdminToRetailerInventoryOrderListActivity.pageno = 1;
        login();
        // Stores the inventory status list under its preference before the list opens, so the
        // filter sheet can offer those statuses.
        saveStatuses("RetailerToAdminItemOrderStatusList", PrefManager.PREF_RETAILER_TO_ADMIN_INVENTORY_STATUS);
        list = start(AdminToRetailerInventoryActivity.class);
        // The first page is 20 of the 24 orders; the test waits for it before clearing calls, so
        // each test counts only its own requests.
        waitUntil(() -> AdminToRetailerInventoryActivity.dataItems.size() == 20);
        backend.calls.clear();
    }

    private static List<String> orderNames() {
        // Names of the rows in the static list, in list order, so whole pages can be compared at
        // once.
        return each(AdminToRetailerInventoryActivity.dataItems, AdminToRetailerInventoryResponse.DataItem::getOrderName);
    }

    /**
     * Looks up the view holder through the static binding's RecyclerView, not through the list
     * field.
     */
    private static AdapterAdminToRetailerInventory.MyViewHolder row(int position) {
        return holder(AdminToRetailerInventoryActivity.binding.rv, position);
    }

    /**
     * Clicks the toolbar filter icon and returns the sheet that the activity keeps in a static
     * field.
     */
    private static AdminToRetailerInventoryActivity.FilterBottomSheetFragment openFilter() {
        click(AdminToRetailerInventoryActivity.binding.toolbar.ivFilter);
        return AdminToRetailerInventoryActivity.filterBottomSheetFragment;
    }

    @Test
    public void listShowsTheOrdersPageByPageAndMoreShowsTheDetails() {
        assertEquals(View.VISIBLE, AdminToRetailerInventoryActivity.binding.toolbar.ivFilter.getVisibility());
        // Newest first: Stock 124 heads page 1 and Stock 105 ends it, 20 rows in all.
        assertEquals("Stock 124", orderNames().get(0));
        assertEquals("Stock 105", orderNames().get(19));
        assertTrue(texts(row(0).itemView).containsAll(List.of("Stock 124", "Cancelled")));

        // More opens a dialog with the order's name and status and both names shown on it, Head
        // Office and Demo Traders.
        click(row(0).binding.btnMore);
        assertTrue(dialogTexts().containsAll(List.of("Stock 124", "Cancelled", "Head Office", "Demo Traders")));

        // Scrolling to the end loads the second page.
        AdminToRetailerInventoryActivity.binding.rv.scrollToPosition(19);
        // Page 2 adds the remaining 4 orders, so the list ends at Stock 101.
        waitUntil(() -> AdminToRetailerInventoryActivity.dataItems.size() == 24);
        assertEquals("Stock 101", orderNames().get(23));
    }

    @Test
    public void aStatusFilterNarrowsTheList() {
        AdminToRetailerInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        // Only Stock 115, 111 and 106 are in Reconsider, and the filtered reply replaces the list
        // instead of adding to it.
        choose(sheet.binding.radioGroup, "Reconsider");
        sheet.binding.btnApply.performClick();
        waitForCalls(1);
        assertEquals(List.of("Stock 115", "Stock 111", "Stock 106"), orderNames());
    }

    @Test
    public void aDateFilterNarrowsTheListAndApplyWithNeitherToasts() {
        AdminToRetailerInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        // Apply with no dates and no status shows a toast and sends nothing; the idle lets any
        // request arrive before calls is checked.
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertTrue(backend.calls.isEmpty());

        // A from date alone is still refused, this time with a toast naming the end date.
        pickDate(list, sheet.binding.tvFromDate, daysAgo(2));
        sheet.binding.btnApply.performClick();
        assertEquals("Select end date", ShadowToast.getTextOfLatestToast());
        // Two days ago to yesterday holds Stock 122 down to 119, and isApplyDate records that a
        // date range is in force.
        pickDate(list, sheet.binding.tvEndDate, daysAgo(1));
        sheet.binding.btnApply.performClick();
        waitForCalls(1);
        assertEquals(List.of("Stock 122", "Stock 121", "Stock 120", "Stock 119"), orderNames());
        assertTrue(AdminToRetailerInventoryActivity.isApplyDate);
    }

    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        // Stock 121 is pending: Salt 1kg x 6, Honey 250g x 2.
        click(row(3).binding.btnApprove);
        // The neutral answer backs out: no call is sent and the stored status stays Pending.
        answer(DialogInterface.BUTTON_NEUTRAL);
        idleFor(200);
        assertTrue(backend.calls.isEmpty());
        assertEquals("Pending", statusAt(ORDERS, "Stock 121"));

        click(row(3).binding.btnApprove);
        // Confirming approves: the toast and the result dialog name the order and list its lines;
        // Salt 1kg is credited 6, leaving 131, so its stock was 125 before.
        answer(DialogInterface.BUTTON_POSITIVE);
        // Waits for Honey 250g, the order's last line, so the whole result dialog is shown before
        // it is read.
        waitForDialog("Honey 250g");
        assertEquals("Order Stock 121 approved", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().containsAll(List.of("Order Stock 121 approved", "Salt 1kg", "Credited 6, quantity now 131")));
        assertEquals("Approved", statusAt(ORDERS, "Stock 121"));
    }

    @Test
    public void anActionOnAnOrderNotOpenToItShowsTheRefusal() {
        // Stock 123 is approved: it can no longer be cancelled.
        click(row(1).binding.btnCancel);
        // The refusal text comes back from the backend and is shown on the list, and the stored
        // status stays Approved.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForText(list, "Order is Approved, it cannot be cancelled");
        assertEquals("Approved", statusAt(ORDERS, "Stock 123"));
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        // The row's own button opens the lines screen, and the intent it sends is then used to
        // start that activity.
        row(1).binding.btnViewOrderList.performClick();
        start(AdminToRetailerInventoryOrderListActivity.class, opened(list, AdminToRetailerInventoryOrderListActivity.class));
        // Stock 123 has exactly two lines.
        waitUntil(() -> AdminToRetailerInventoryOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, AdminToRetailerInventoryOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        // A short idle lets the RecyclerView lay out its rows before their texts are read.
        idleFor(100);
        List<String> shown = texts(AdminToRetailerInventoryOrderListActivity.binding.rv);
        // Each line shows its order, item, quantity and amount: Jam 500g at 6 for 900 and Honey
        // 250g at 1 for 175.
        assertTrue(shown.containsAll(List.of("Stock 123", "Jam 500g", "Qty: 6", "900", "Honey 250g", "Qty: 1", "175")));
    }

    /**
     * Also fills intent[0] with the intent that opened the add screen, so a caller can later
     * return a result for that same intent.
     */
    private AddOrderAdmintoRetailerInventoryActivity openAddOrder(Intent[] intent) {
        AdminToRetailerInventoryActivity.binding.fabAdd.performClick();
        intent[0] = opened(list, AddOrderAdmintoRetailerInventoryActivity.class);
        AddOrderAdmintoRetailerInventoryActivity add = start(AddOrderAdmintoRetailerInventoryActivity.class, intent[0]);
        // Waits for the add screen's first request before handing the screen back.
        waitForCalls(1);
        return add;
    }

    /** Opens the line sheet and picks the item at the position, waiting for its unit price. */
    private static AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment openLineSheet(
            AddOrderAdmintoRetailerInventoryActivity add, int item, String unitPrice) {
        click(add.binding.btnAddItem);
        AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment sheet = AddOrderAdmintoRetailerInventoryActivity.filterBottomSheetFragment;
        sheet.binding.spinnerItemname.setSelection(item);
        // The unit price fills in after the item is picked, so matching it shows the pick has
        // taken effect.
        waitUntil(() -> sheet.binding.etUnitPrice.getText().toString().equals(unitPrice));
        return sheet;
    }

    @Test
    public void placingAnOrderShowsTheResultAndTheListThenHoldsIt() {
        Intent[] intent = new Intent[1];
        AddOrderAdmintoRetailerInventoryActivity add = openAddOrder(intent);
        add.binding.etOrdername.setText("Stock 200");
        AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment sheet = openLineSheet(add, 2, "45");
        sheet.binding.etQuantity.setText("10");
        // The amount is unit price times quantity, written as a decimal: 45 x 10 gives 450.0.
        assertEquals("450.0", sheet.binding.etAmount.getText().toString());
        // Adding the line closes the sheet and shows the item, quantity and amount on the add
        // screen.
        click(sheet.binding.btnAddItem);
        assertFalse(sheet.isAdded());
        assertTrue(texts(add.binding.rv).containsAll(List.of("Sugar 1kg", "10", "450.0")));

        add.binding.btnPlaceOrder.performClick();
        waitForDialog("Order Stock 200 placed with 1 item(s)");
        // Closing the result dialog with its cancel button finishes the add screen, and the
        // backend now holds Stock 200 as Pending.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());
        assertEquals("Pending", statusAt(ORDERS, "Stock 200"));

        // The list reloads on the returned result even though it is RESULT_CANCELED; the new order
        // heads page 1, which stays at 20 rows.
        shadowOf(list).receiveResult(intent[0], Activity.RESULT_CANCELED, null);
        waitUntil(() -> orderNames().size() == 20 && orderNames().get(0).equals("Stock 200"));
        assertTrue(texts(row(0).itemView).containsAll(List.of("Stock 200", "Pending")));
    }

    @Test
    public void aLineAddedAfterSwitchingItemsCarriesTheNewItemsAmount() {
        AddOrderAdmintoRetailerInventoryActivity add = openAddOrder(new Intent[1]);
        AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment sheet = openLineSheet(add, 0, "650");
        sheet.binding.etQuantity.setText("10");
        // Switching from item 0 at 650 to item 2 at 45 after typing 10 must recompute the amount,
        // so the line stores 450.0 and not 6500.0.
        sheet.binding.spinnerItemname.setSelection(2);
        waitUntil(() -> sheet.binding.etUnitPrice.getText().toString().equals("45"));
        click(sheet.binding.btnAddItem);
        assertEquals("450.0", AddOrderAdmintoRetailerInventoryActivity.arrayList2.get(0).get("Price"));
    }

    @Test
    public void anErrorReplyToPlacingTheOrderShowsTheError() throws Exception {
        AddOrderAdmintoRetailerInventoryActivity add = openAddOrder(new Intent[1]);
        add.binding.etOrdername.setText("Stock 202");
        AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment sheet = openLineSheet(add, 2, "45");
        sheet.binding.etQuantity.setText("10");
        click(sheet.binding.btnAddItem);
        // From here on the server answers not found, so placing the order shows the shared error
        // text and the screen stays open.
        serverAnswersNotFound();
        add.binding.btnPlaceOrder.performClick();
        waitForText(add, Constant.ERROR);
        assertFalse(add.isFinishing());
    }

    @Test
    public void placingAnOrderRefusesAnEmptyQuantityNameOrLineList() {
        AddOrderAdmintoRetailerInventoryActivity add = openAddOrder(new Intent[1]);
        AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment sheet = openLineSheet(add, 0, "650");
        // With no quantity, the sheet refuses the line with an error, stays open and adds nothing.
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter quantity", sheet.binding.etQuantity.getError().toString());
        assertTrue(sheet.isAdded());
        assertTrue(AddOrderAdmintoRetailerInventoryActivity.arrayList2.isEmpty());
        click(sheet.binding.btnCancel);
        // Calls are cleared here, so the checks below count only requests sent by the place
        // button.
        backend.calls.clear();

        // The order name is checked first; with a name but no lines a toast refuses, and nothing
        // is sent or stored.
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Enter order name", add.binding.etOrdername.getError().toString());
        add.binding.etOrdername.setText("Stock 201");
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Add items for order.", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertTrue(backend.calls.isEmpty());
        assertNull(statusAt(ORDERS, "Stock 201"));
    }

    @Test
    public void aDateFilterInNewYorkHoldsOnTheNextPageAndResetLeavesNoDatesOrStatusBehind() {
        // Runs in a zone behind UTC, where the local calendar day and the UTC day differ for part
        // of each day.
        zone("America/New_York");
        AdminToRetailerInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        pickDate(list, sheet.binding.tvFromDate, daysAgo(10));
        pickDate(list, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        // The range holds 22 orders, so page 1 shows 20 and the scroll below must fetch page 2
        // under the same dates.
        waitUntil(() -> orderNames().size() == 20);
        AdminToRetailerInventoryActivity.binding.rv.scrollToPosition(19);
        waitForCalls(2);
        // Days 10 to 0 hold Stock 103 to 124: the next page adds the last two in range, none older.
        assertEquals(22, orderNames().size());
        // The last row is the oldest order still in range, so page 2 kept the date filter.
        assertEquals("Stock 103", orderNames().get(21));
        assertTrue(AdminToRetailerInventoryActivity.isApplyDate);

        // Reopening the sheet shows the applied dates still filled in.
        sheet = openFilter();
        assertEquals(daysAgo(10), sheet.binding.tvFromDate.getText().toString());
        assertEquals(daysAgo(0), sheet.binding.tvEndDate.getText().toString());
        // Reset drops the chosen status too: every order again, pages 1 and 2.
        choose(sheet.binding.radioGroup, "Reconsider");
        sheet.binding.btnReset.performClick();
        waitForCalls(3);
        // After reset all 24 orders are back, with no date range and no status left in force.
        assertEquals(24, orderNames().size());

        // A status alone then lists that status over all days: Cancelled includes Stock 102.
        sheet = openFilter();
        choose(sheet.binding.radioGroup, "Cancelled");
        sheet.binding.btnApply.performClick();
        waitForCalls(4);
        // Four cancelled orders, newest first, and isApplyDate is false again after the reset.
        assertEquals(List.of("Stock 124", "Stock 117", "Stock 107", "Stock 102"), orderNames());
        assertFalse(AdminToRetailerInventoryActivity.isApplyDate);
    }

    @Test
    public void theLinesDateFilterInNewYorkShowsThePickedDaysAndHoldsOnTheNextPage() throws Exception {
        zone("America/New_York");
        // Builds a 21-line order, so its lines span a full page of 20 plus one more.
        JsonArray lines = new JsonArray();
        for (int item = 1; item <= 21; item++) {
            lines.add(body("ItemId", String.valueOf(item), "Transfer", "2"));
        }
        JsonObject order = body("OperationType", "CREATE");
        order.add("AdminRetailerOrderTblDTO", body("OrderName", "Stock 300"));
        order.add("OrderListDTOs", lines);
        // Creates Stock 300 at the backend directly; a pull to refresh then shows it at the top,
        // as row 0.
        backend.handle(ORDERS, order);
        pullToRefresh(AdminToRetailerInventoryActivity.binding.swiperefresh);
        waitUntil(() -> orderNames().contains("Stock 300"));
        row(0).binding.btnViewOrderList.performClick();
        AdminToRetailerInventoryOrderListActivity screen = start(AdminToRetailerInventoryOrderListActivity.class, opened(list, AdminToRetailerInventoryOrderListActivity.class));
        waitUntil(() -> AdminToRetailerInventoryOrderListActivity.dataItems.size() == 20);

        click(AdminToRetailerInventoryOrderListActivity.binding.toolbar.ivFilter);
        AdminToRetailerInventoryOrderListActivity.FilterBottomSheetFragment sheet = AdminToRetailerInventoryOrderListActivity.filterBottomSheetFragment;
        // All 21 lines were just created, so yesterday to today keeps every one, and page 2 must
        // add the 21st with the dates still applied.
        pickDate(screen, sheet.binding.tvFromDate, daysAgo(1));
        pickDate(screen, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> AdminToRetailerInventoryOrderListActivity.dataItems.size() == 20);
        AdminToRetailerInventoryOrderListActivity.binding.rv.scrollToPosition(19);
        waitUntil(() -> AdminToRetailerInventoryOrderListActivity.dataItems.size() == 21);
        assertTrue(AdminToRetailerInventoryOrderListActivity.isApplyDate);
        // Reopening the sheet shows that the picked dates were kept after the next page loaded.
        click(AdminToRetailerInventoryOrderListActivity.binding.toolbar.ivFilter);
        sheet = AdminToRetailerInventoryOrderListActivity.filterBottomSheetFragment;
        assertEquals(daysAgo(1), sheet.binding.tvFromDate.getText().toString());
        assertEquals(daysAgo(0), sheet.binding.tvEndDate.getText().toString());
    }
}
