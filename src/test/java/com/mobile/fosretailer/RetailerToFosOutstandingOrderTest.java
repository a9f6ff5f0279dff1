/*
 * Drives the retailer-to-FOS outstanding order screens under Robolectric: the order list with its
 * filter sheet and paging, the approve, cancel and reconsider confirmations, the per-order line
 * list, and the add-order screen with its line sheet. Every test first gets a session and the
 * saved status names, then starts an activity and waits on that activity's static dataItems, on
 * toasts or on dialogs before it asserts. Results are checked twice: once on screen, and once at
 * the back end, through its recorded call names or the stored status of an order. The list screen
 * keeps its binding, filter sheet, rows and filter values in static fields, so the tests read them
 * directly and the setup clears the filter values before each test.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.activity.order.AddOrderRetailertoFosOutstandingActivity;
import com.mobile.fosretailer.activity.reports.retailertofosoutstanding.RetailerToFOSOutstandingActivity;
import com.mobile.fosretailer.activity.reports.retailertofosoutstanding.RetailerToFosOrderListActivity;
import com.mobile.fosretailer.databinding.ItemAdmintoretaileroutstandingBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.FosActive;
import com.mobile.fosretailer.response.retailertofosoutstanding.RetailerToFosOutstandingResponse;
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

/** Retailer to FOS outstanding orders (list, filter, act, lines, place an order). */
public class RetailerToFosOutstandingOrderTest extends AppTestBase {
    /**
     * Endpoint name of these orders at the back end; statusAt reads a stored order's status
     * through it, and placeOrderWithLines posts to it directly.
     */
    private static final String ORDERS = "RetailerToFosOutStandingOrder";

    @Before
    public void session() {
        // The session has to exist before any screen starts; without it the screens' first call
        // gets the session-expired refusal that a later test provokes on purpose.
        login();
        saveStatuses("RetailerToFosOutStandingOrderStatusList", PrefManager.PREF_RETAILER_TO_FOS_OUTSTANDING_STATUS);
        // The screen's filter state is static (first-commit code) and would leak between tests.
        RetailerToFOSOutstandingActivity.orderStatus = "";
        // Null dates and page 1 make openList's first load an unfiltered first page, which is the
        // 20 rows every list test waits for.
        RetailerToFOSOutstandingActivity.stime = null;
        RetailerToFOSOutstandingActivity.etime = null;
        RetailerToFOSOutstandingActivity.pageno = 1;
    }

    /**
     * Starts the list screen and returns only once the first page of exactly 20 orders is loaded,
     * so every caller can index rows 0 and 1 at once; a different page size would stall every test
     * here.
     */
    private RetailerToFOSOutstandingActivity openList() {
        RetailerToFOSOutstandingActivity list = start(RetailerToFOSOutstandingActivity.class);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);
        return list;
    }

    /**
     * Order names of the loaded rows in list order, newest first as the assertions expect
     * (Collection 124 ahead of 123).
     */
    private static List<String> names() {
        return each(RetailerToFOSOutstandingActivity.dataItems, RetailerToFosOutstandingResponse.DataItem::getOrderName);
    }

    /**
     * Reads the row views at position through the item layout's generated binding, so the
     * assertions see the text the adapter actually bound rather than the data item.
     */
    private static ItemAdmintoretaileroutstandingBinding row(int position) {
        return ItemAdmintoretaileroutstandingBinding.bind(holder(RetailerToFOSOutstandingActivity.binding.rv, position).itemView);
    }

    /**
     * Taps the toolbar filter icon and returns the sheet held in the screen's static field; tests
     * call this again after each refresh or reset instead of keeping an earlier sheet.
     */
    private static RetailerToFOSOutstandingActivity.FilterBottomSheetFragment openFilter() {
        click(RetailerToFOSOutstandingActivity.binding.toolbar.ivFilter);
        return RetailerToFOSOutstandingActivity.filterBottomSheetFragment;
    }

    /**
     * Taps Add Item on the given add screen and returns the line sheet from that activity's static
     * field, where the item, amount, bank and payment type of one line are entered.
     */
    private static AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment openAddSheet(AddOrderRetailertoFosOutstandingActivity add) {
        click(add.binding.btnAddItem);
        return AddOrderRetailertoFosOutstandingActivity.filterBottomSheetFragment;
    }

    /**
     * One screen is taken through the detail dialog, an empty Apply, a status filter, a refresh, a
     * date range and paging, in that order, because each step begins from the list the previous
     * step left.
     */
    @Test
    public void listShowsOrdersThatStatusAndDateFiltersNarrow() throws Exception {
        RetailerToFOSOutstandingActivity list = openList();
        assertEquals(View.VISIBLE, RetailerToFOSOutstandingActivity.binding.toolbar.ivFilter.getVisibility());
        assertEquals("Collection 124", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());

        // More shows the order's details
        click(row(1).btnMore);
        // Row 1 is Collection 123, and its More dialog must list the name, the Pending status and
        // the retailer name Demo Traders.
        assertTrue(dialogTexts().containsAll(Arrays.asList("Collection 123", "Pending", "Demo Traders")));
        ShadowDialog.getLatestDialog().dismiss();

        // Apply with neither a status nor dates toasts and sends nothing
        int calls = backend.calls.size();
        // Counting the calls before Apply lets the test prove the refused Apply sends nothing; the
        // 100 ms idle gives a stray request time to show up in the count.
        RetailerToFOSOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        assertEquals(calls, backend.calls.size());

        // A status narrows the list to the orders in that status
        choose(sheet.binding.radioGroup, "Cancelled");
        // Cancelled keeps four orders, 121, 119, 113 and 104, still newest first.
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() > 0);
        assertEquals(Arrays.asList("Collection 121", "Collection 119", "Collection 113", "Collection 104"), names());

        // Pulling to refresh drops the status
        pullToRefresh(RetailerToFOSOutstandingActivity.binding.swiperefresh);
        // Getting back the full first page of 20 shows the refresh dropped the Cancelled status.
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);

        // A date range narrows it to those days
        sheet = openFilter();
        // From two days ago through today keeps exactly six orders, Collection 124 down to 119.
        pickDate(list, sheet.binding.tvFromDate, daysAgo(2));
        pickDate(list, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 6);
        assertEquals(Arrays.asList("Collection 124", "Collection 123", "Collection 122", "Collection 121",
                "Collection 120", "Collection 119"), names());

        // Unfiltered again, scrolling to the end loads the second page
        pullToRefresh(RetailerToFOSOutstandingActivity.binding.swiperefresh);
        // After this second refresh the list is unfiltered again, so the next page is the plain
        // second page.
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);
        // Showing row 19, the last of 20, triggers the next page; the total reaches 24 with
        // Collection 101 last, so page two holds 24 − 20 = 4 orders.
        RetailerToFOSOutstandingActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFOSOutstandingActivity.binding.rv);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 24);
        assertEquals("Collection 101", names().get(23));
    }

    /**
     * Approving Collection 124 must change the stored order as well as show a result dialog with
     * the item line and its new balance.
     */
    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        openList();
        click(row(0).btnApprove);
        assertTrue(dialogTexts().contains("Approve order"));
        // Positive is Yes on the Approve order confirmation; the toast with the order name marks
        // the reply's arrival.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "Order Collection 124 approved".equals(ShadowToast.getTextOfLatestToast()));
        // The short idle lets the result dialog open after the toast, so getLatestDialog returns
        // it and not the confirmation.
        idleFor(50);
        Dialog result = ShadowDialog.getLatestDialog();
        // The result rows live in a RecyclerView inside the dialog, which must be laid out before
        // dialogTexts can read them; the row says 400 was debited and the outstanding is now 5381.
        laidOut(result.findViewById(R.id.rvPresnt));
        assertEquals(Arrays.asList("Order Collection 124 approved", "Toor Dal 1kg", "Debited 400, outstanding now 5381"),
                dialogTexts());
        // The stored status is checked too, so a screen that only changed its own label would fail
        // here.
        assertEquals("Approved", statusAt(ORDERS, "Collection 124"));
    }

    /**
     * No on a confirmation must send nothing, and an action the order's status does not allow must
     * show the server's refusal and leave the order unchanged.
     */
    @Test
    public void noSendsNothingAndAnActionTheOrderIsNotOpenToShowsTheRefusal() {
        RetailerToFOSOutstandingActivity list = openList();
        int calls = backend.calls.size();
        click(row(0).btnCancel);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        // Neutral answers No on the cancel confirmation; the dialog must close and the call count
        // must stay as it was.
        answer(DialogInterface.BUTTON_NEUTRAL);
        idleFor(200);
        assertFalse(confirmation.isShowing());
        assertEquals(calls, backend.calls.size());

        // Collection 124 is Pending, and Reconsider on it is refused: the refusal text reaches the
        // screen and the stored status stays Pending.
        click(row(0).btnReconsider);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForText(list, "Order is Pending, it cannot be reconsidered");
        assertEquals("Pending", statusAt(ORDERS, "Collection 124"));
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        RetailerToFOSOutstandingActivity list = openList();
        // Row 1 is Collection 123, whose two lines are then listed.
        row(1).btnViewOrderList.performClick();
        // Robolectric only records the activity the list starts, so the test starts the line
        // screen itself with the intent opened returns.
        start(RetailerToFosOrderListActivity.class, opened(list, RetailerToFosOrderListActivity.class));
        waitUntil(() -> RetailerToFosOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, RetailerToFosOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        List<String> lines = texts(laidOut(RetailerToFosOrderListActivity.binding.rv));
        // Each line shows its item, amount and payment type: Sugar 1kg 700 NEFT and Tomato Ketchup
        // 500g 800 Cash.
        assertTrue(lines.containsAll(Arrays.asList("Collection 123", "Sugar 1kg", "700", "NEFT",
                "Tomato Ketchup 500g", "800", "Cash")));
        // Sugar 1kg must come before Tomato Ketchup 500g, which fixes the line order and not just
        // the line set.
        assertTrue(lines.indexOf("Sugar 1kg") < lines.indexOf("Tomato Ketchup 500g"));
    }

    @Test
    public void placingAnOrderShowsTheResultAndTheListThenHoldsIt() {
        // FOS id 4 is saved before the list opens, and once the FOS spinner has its adapter, Anita
        // Sharma must be the selected FOS.
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_FOS_ID, "4");
        RetailerToFOSOutstandingActivity list = openList();
        RetailerToFOSOutstandingActivity.binding.fabAdd.performClick();
        // The list starts the add screen for a result; keeping that intent lets the test later
        // hand a result back to the list for the same request.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class, addIntent);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        assertEquals("Anita Sharma", ((FosActive) add.binding.spinnerFos.getSelectedItem()).getName());

        add.binding.etOrdername.setText("Collection 125");
        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        // Positions 2, 1 and 2 pick Sugar 1kg, HDFC Bank and UPI, as the line row asserted below
        // shows.
        sheet.binding.spinnerItemname.setSelection(2);
        sheet.binding.etAmount.setText("250");
        sheet.binding.spinnerBankName.setSelection(1);
        sheet.binding.spinnerPaymenttype.setSelection(2);
        click(sheet.binding.btnAddItem);
        // The added line appears on the add screen as item, amount 250, bank and payment type
        // before anything is sent.
        assertEquals(Arrays.asList("Sugar 1kg", "250", "HDFC Bank", "UPI"), texts(laidOut(add.binding.rv)));

        add.binding.btnPlaceOrder.performClick();
        // The result dialog repeats the server's reply: Collection 125 placed with one line.
        waitForDialog("Order Collection 125 placed with 1 item(s)");
        // Closing that dialog with its cancel button must finish the add screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());

        // Even a RESULT_CANCELED result makes the list reload, and the new Collection 125 then
        // heads the list as Pending.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> names().contains("Collection 125"));
        assertEquals("Collection 125", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());
    }

    @Test
    public void addingALineWhenTheListsFailedToLoadIsRefused() throws Exception {
        // Clearing the static response keeps lists loaded by an earlier test from filling the
        // spinners here.
        AddOrderRetailertoFosOutstandingActivity.addOrderResponse = null; // as in a fresh process
        serverAnswersNotFound();
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class);
        // Waiting for the progress dialog to close makes sure the failed loads have ended before
        // the sheet opens.
        waitUntil(() -> !add.dialog.isShowing());
        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.etAmount.setText("250");
        // With an amount typed but no item list loaded, the add is refused with Select item; the
        // sheet stays open and arrayList2 stays empty.
        click(sheet.binding.btnAddItem);
        assertEquals("Select item", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());
        assertTrue(AddOrderRetailertoFosOutstandingActivity.arrayList2.isEmpty());
    }

    @Test
    public void anExpiredSessionLogsOutWithTheServersMessage() {
        // After the reset, the add screen's first request is answered with the server's
        // session-expired text instead of data.
        backend.reset(); // drops the session
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class);
        // The screen must show that text, open Login and finish itself.
        waitForText(add, "Session expired, please log in again");
        opened(add, LoginActivity.class);
        assertTrue(add.isFinishing());
    }

    /**
     * Three local checks stop the user before any request: order name, at least one line, and the
     * line amount.
     */
    @Test
    public void placeOrderWithoutANameOrLinesAndAddWithoutAnAmountShowTheirErrorsAndSendNothing() {
        AddOrderRetailertoFosOutstandingActivity add = start(AddOrderRetailertoFosOutstandingActivity.class);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        add.binding.btnPlaceOrder.performClick();
        // Without a name, Place Order sets the field error and goes no further.
        assertEquals("Enter order name", add.binding.etOrdername.getError().toString());

        add.binding.etOrdername.setText("Collection 125");
        add.binding.btnPlaceOrder.performClick();
        // With a name but no lines, the no-lines toast shows instead.
        assertEquals("Add items for order.", ShadowToast.getTextOfLatestToast());

        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        // Add Item with an empty amount sets the amount error and adds no line.
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter amount", sheet.binding.etAmount.getError().toString());
        assertTrue(AddOrderRetailertoFosOutstandingActivity.arrayList2.isEmpty());
        idleFor(200);
        // Only the lookup-list load of the add screen reached the back end, so none of the three
        // refusals sent anything.
        assertEquals(Arrays.asList("GetDistinct"), backend.calls);
    }

    /** Places today's order Collection 125 with the number of lines at the back end. */
    private static void placeOrderWithLines(int count) {
        JsonObject head = new JsonObject();
        head.addProperty("OrderName", "Collection 125");
        head.addProperty("FosId", "4");
        JsonArray lines = new JsonArray();
        for (int n = 0; n < count; n++) {
            JsonObject line = new JsonObject();
            // Item ids cycle through 1..25, so 41 lines use items 1 to 25 and then 1 to 16, each
            // moving 10 by Cash with bank 1.
            line.addProperty("ItemId", n % 25 + 1);
            line.addProperty("Transfer", "10");
            line.addProperty("BankId", "1");
            line.addProperty("PaymentType", "Cash");
            lines.add(line);
        }
        // The CREATE body puts the order header under FosRetailerOutStandingOrderTblDTO and the
        // lines under OutStandingOrderListDTOs.
        JsonObject create = body("OperationType", "CREATE");
        create.add("FosRetailerOutStandingOrderTblDTO", head);
        create.add("OutStandingOrderListDTOs", lines);
        // The placement must succeed; otherwise the line counts waited for later (20, then 40)
        // would never be reached.
        assertEquals("true", backend.handle(ORDERS, create).get("ResponseMsg").getAsString());
    }

    @Test
    public void dateFilterHoldsWhileScrollingResetClearsStatusAndDatesSheetSurvivesRotationAndAFailedApprovalShowsTheError() throws Exception {
        // A zone other than UTC checks that the chosen days still pick out the expected orders.
        zone("America/New_York");
        // A controller is used instead of start so the same activity can be recreated later as a
        // rotation.
        ActivityController<RetailerToFOSOutstandingActivity> screen = Robolectric.buildActivity(RetailerToFOSOutstandingActivity.class).setup();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);

        // 22 orders of the last 11 days: the next page keeps the range and the filled icon
        RetailerToFOSOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        // Ten days ago through today holds 22 orders: the first page brings 20, and scrolling adds
        // the last 2, ending with Collection 103.
        pickDate(screen.get(), sheet.binding.tvFromDate, daysAgo(10));
        pickDate(screen.get(), sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);
        RetailerToFOSOutstandingActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFOSOutstandingActivity.binding.rv);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 22);
        assertEquals("Collection 103", names().get(21));
        // The filled filter icon must survive the page load, showing the range is still applied.
        assertTrue(filled(RetailerToFOSOutstandingActivity.binding.toolbar.ivFilter));

        // Reopened, the sheet shows the range; Reset drops it and the status chosen meanwhile
        sheet = openFilter();
        // The reopened sheet still shows the from date, so the range lives beyond a single sheet.
        assertEquals(daysAgo(10), sheet.binding.tvFromDate.getText().toString());
        choose(sheet.binding.radioGroup, "Cancelled");
        // Reset must drop both the range and the Cancelled status chosen just before; the full set
        // of 24 orders comes back.
        sheet.binding.btnReset.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 24);

        // A status alone then sends no old dates: the Pending order of 11 days ago is listed
        sheet = openFilter();
        // Collection 102 is eleven days old, outside the old ten-day range, so finding it after a
        // Pending-only filter proves no stale dates were sent.
        choose(sheet.binding.radioGroup, "Pending");
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() > 0);
        assertTrue(names().contains("Collection 102"));

        // The sheet the system restores after a rotation resets and closes
        String tag = RetailerToFOSOutstandingActivity.FilterBottomSheetFragment.class.getName();
        openFilter();
        // The sheet is still open when the activity is recreated, and the system restores it along
        // with the Pending filter, which still gives 12 orders.
        screen.recreate();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 12); // still Pending only
        ((RetailerToFOSOutstandingActivity.FilterBottomSheetFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(tag)).binding.btnReset.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 24);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(tag));

        // An approval answered with an HTTP error shows the generic error
        serverAnswersNotFound();
        click(row(0).btnApprove);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForText(screen.get(), Constant.ERROR);
        assertEquals("Pending", statusAt(ORDERS, "Collection 124"));
    }

    @Test
    public void orderLinesKeepTheDateFilterOnTheNextPageAndAFailedPageHidesItsProgress() throws Exception {
        zone("America/New_York");
        // The line screen keeps pageno in a static field too, and setup clears only the list
        // screen's, so it is reset here.
        RetailerToFosOrderListActivity.pageno = 1;
        // 41 lines make three pages of 20, 20 and 1 for today's Collection 125.
        placeOrderWithLines(41);
        RetailerToFOSOutstandingActivity list = openList();
        // The new order is the newest, so it is row 0.
        row(0).btnViewOrderList.performClick();
        RetailerToFosOrderListActivity lines = start(RetailerToFosOrderListActivity.class, opened(list, RetailerToFosOrderListActivity.class));
        waitUntil(() -> RetailerToFosOrderListActivity.dataItems.size() == 20);

        // Today's range of the 41 lines: the next page keeps it and the filled icon
        click(RetailerToFosOrderListActivity.binding.toolbar.ivFilter);
        RetailerToFosOrderListActivity.FilterBottomSheetFragment sheet = RetailerToFosOrderListActivity.filterBottomSheetFragment;
        // Today as both ends still keeps all 41 lines, because the order was placed today.
        pickDate(lines, sheet.binding.tvFromDate, daysAgo(0));
        pickDate(lines, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFosOrderListActivity.dataItems.size() == 20);
        RetailerToFosOrderListActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFosOrderListActivity.binding.rv);
        // Scrolling adds the second page for 40 lines, and the filled icon shows the date filter
        // was kept.
        waitUntil(() -> RetailerToFosOrderListActivity.dataItems.size() == 40);
        assertTrue(filled(RetailerToFosOrderListActivity.binding.toolbar.ivFilter));

        // A next page that fails in transport hides the progress bar again
        networkFails();
        RetailerToFosOrderListActivity.binding.rv.scrollToPosition(39);
        laidOut(RetailerToFosOrderListActivity.binding.rv);
        // Scrolling to row 39 has already moved pageno on to 3 even though the request fails.
        assertEquals(3, RetailerToFosOrderListActivity.pageno);
        // The progress bar shown for that page must be hidden again after the failure.
        waitUntil(() -> RetailerToFosOrderListActivity.binding.progress.getVisibility() == View.GONE);
    }
}
