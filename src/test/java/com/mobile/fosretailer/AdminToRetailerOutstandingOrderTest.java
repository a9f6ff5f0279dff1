/*
 * Drives the admin-to-retailer outstanding order screens through Robolectric against the back end
 * that the base class resets before every test. openList runs before each test: it resets the list
 * activity's static paging and filter fields, logs in, saves the status names the filter sheet
 * offers, opens the list and waits for its first page of 20 rows, then clears the recorded calls
 * so each test counts only its own requests. Tests reach views through the activities' static
 * bindings and sheets, click through base helpers that idle the main looper, and check results
 * both on screen and at the back end through statusAt. The line list and add order screens are
 * started from the intents the list fires.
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
import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.activity.order.AddOrderAdmintoRetailerOutstandingActivity;
import com.mobile.fosretailer.activity.reports.admintoretaileroutstanding.AdminToRetailerOrderListActivity;
import com.mobile.fosretailer.activity.reports.admintoretaileroutstanding.AdminToRetailerOutstandingActivity;
import com.mobile.fosretailer.adapter.admintoretaileroutstanding.AdapterAdminToRetailerOutstanding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.admintoretaileroutstanding.AdminToRetailerOutstandingResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Admin to Retailer outstanding orders (list, filter, actions, lines, placing an order). */
public class AdminToRetailerOutstandingOrderTest extends AppTestBase {
    /**
     * Operation name the back end stores these orders under; statusAt reads through it and the
     * last test creates an order with it.
     */
    private static final String ORDERS = "RetailerToAdminOutStandingOrder";

    /**
     * The screen opened in openList, needed wherever a helper asks which activity fired an intent,
     * hosts a picker or shows a text.
     */
    private AdminToRetailerOutstandingActivity list;

    @Before
    public void openList() {
        // First-commit statics outlive an activity: back to their initial values.
        AdminToRetailerOutstandingActivity.pageno = 1;
        AdminToRetailerOutstandingActivity.orderStatus = "";
        AdminToRetailerOutstandingActivity.isApplyDate = false;
        AdminToRetailerOutstandingActivity.stime = null;
        AdminToRetailerOutstandingActivity.etime = null;
        // The line list's page number is static as well, so it is reset here for tests that open
        // that screen.
        AdminToRetailerOrderListActivity.pageno = 1;
        login();
        // The filter tests pick statuses by their shown names, such as Approved and Pending, so
        // these names must be saved before the list opens.
        saveStatuses("RetailerToAdminOutStandingOrderStatusList", PrefManager.PREF_RETAILER_TO_ADMIN_OUTSTANDING_STATUS);
        list = start(AdminToRetailerOutstandingActivity.class);
        // Twenty rows is the first page the tests assume; later counts such as 24 are built on it.
        waitUntil(() -> AdminToRetailerOutstandingActivity.dataItems.size() == 20);
        // After this, waitForCalls(n) counts only the calls the test itself causes, so
        // waitForCalls(1) means the first request after setup.
        backend.calls.clear();
    }

    private static List<String> orderNames() {
        // Reads the activity's static data list rather than the rows, so it holds loaded pages
        // even for rows not bound.
        return each(AdminToRetailerOutstandingActivity.dataItems, AdminToRetailerOutstandingResponse.DataItem::getOrderName);
    }

    private static AdapterAdminToRetailerOutstanding.MyViewHolder row(int position) {
        // Scrolls first so the holder is bound; a position never laid out gives null.
        return holder(AdminToRetailerOutstandingActivity.binding.rv, position);
    }

    private static AdminToRetailerOutstandingActivity.FilterBottomSheetFragment openFilter() {
        // click idles the looper, so the static sheet field is set by the time it is read.
        click(AdminToRetailerOutstandingActivity.binding.toolbar.ivFilter);
        return AdminToRetailerOutstandingActivity.filterBottomSheetFragment;
    }

    @Test
    public void listShowsTheOrdersPageByPageAndMoreShowsTheDetails() {
        assertEquals(View.VISIBLE, AdminToRetailerOutstandingActivity.binding.toolbar.ivFilter.getVisibility());
        assertEquals("Payment 124", orderNames().get(0));
        assertEquals("Payment 105", orderNames().get(19));
        assertTrue(texts(row(0).itemView).containsAll(List.of("Payment 124", "Pending")));

        // The More button's dialog shows both the order and the parties it is between.
        click(row(0).binding.btnMore);
        assertTrue(dialogTexts().containsAll(List.of("Payment 124", "Pending", "Head Office", "Demo Traders")));

        // Scrolling to the end loads the second page.
        AdminToRetailerOutstandingActivity.binding.rv.scrollToPosition(19);
        waitUntil(() -> AdminToRetailerOutstandingActivity.dataItems.size() == 24);
        assertEquals("Payment 101", orderNames().get(23));
    }

    @Test
    public void aStatusFilterNarrowsTheList() {
        AdminToRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        choose(sheet.binding.radioGroup, "Approved");
        sheet.binding.btnApply.performClick();
        // One call: the filtered reload, since setup cleared the earlier ones.
        waitForCalls(1);
        assertEquals(List.of("Payment 117", "Payment 114", "Payment 112", "Payment 110", "Payment 105"), orderNames());
    }

    @Test
    public void aDateFilterNarrowsTheListAndApplyWithNeitherToasts() {
        AdminToRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        // With neither a status nor a from date the sheet refuses to apply, and the 200 ms idle
        // with no recorded call shows no request was sent.
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertTrue(backend.calls.isEmpty());

        pickDate(list, sheet.binding.tvFromDate, daysAgo(2));
        // A from date alone is refused too; both ends are needed before a request goes out.
        sheet.binding.btnApply.performClick();
        assertEquals("Select end date", ShadowToast.getTextOfLatestToast());
        pickDate(list, sheet.binding.tvEndDate, daysAgo(1));
        sheet.binding.btnApply.performClick();
        waitForCalls(1);
        // Two days ago through yesterday hold these four orders, newest first.
        assertEquals(List.of("Payment 122", "Payment 121", "Payment 120", "Payment 119"), orderNames());
        assertTrue(AdminToRetailerOutstandingActivity.isApplyDate);
    }

    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        click(row(0).binding.btnApprove);
        // The neutral button only closes the prompt, so no call is made and the order stays
        // Pending.
        answer(DialogInterface.BUTTON_NEUTRAL);
        idleFor(200);
        assertTrue(backend.calls.isEmpty());
        assertEquals("Pending", statusAt(ORDERS, "Payment 124"));

        click(row(0).binding.btnApprove);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The reply dialog is awaited by a line item's name, which appears only once the approve
        // reply has been handled.
        waitForDialog("Milk Powder 500g");
        assertEquals("Order Payment 124 approved", ShadowToast.getTextOfLatestToast());
        // The dialog carries the server's message, the order's lines and the credit with the new
        // outstanding total.
        assertTrue(dialogTexts().containsAll(List.of("Order Payment 124 approved", "Salt 1kg", "Credited 800, outstanding now 6442")));
        assertEquals("Approved", statusAt(ORDERS, "Payment 124"));
    }

    @Test
    public void anActionOnAnOrderNotOpenToItShowsTheRefusal() {
        // Payment 123 is cancelled: it can be reconsidered, not approved.
        click(row(1).binding.btnApprove);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The server's refusal text is shown on screen and the status at the back end is left as
        // it was.
        waitForText(list, "Order is Cancelled, it cannot be approved");
        assertEquals("Cancelled", statusAt(ORDERS, "Payment 123"));
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        row(0).binding.btnViewOrderList.performClick();
        // Starts the line screen with the very intent the click fired, so it receives whatever the
        // list put in it for that order.
        start(AdminToRetailerOrderListActivity.class, opened(list, AdminToRetailerOrderListActivity.class));
        waitUntil(() -> AdminToRetailerOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, AdminToRetailerOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        idleFor(100);
        List<String> shown = texts(AdminToRetailerOrderListActivity.binding.rv);
        // Both lines of Payment 124, each with its amount and payment type, are shown.
        assertTrue(shown.containsAll(List.of("Payment 124", "Milk Powder 500g", "700", "NEFT", "Salt 1kg", "800", "Cash")));
    }

    /**
     * The intent is handed back through the one-slot array so the caller can later return a result
     * to the list for it; waitForCalls(1) waits for the add screen's own loading call.
     */
    private AddOrderAdmintoRetailerOutstandingActivity openAddOrder(Intent[] intent) {
        AdminToRetailerOutstandingActivity.binding.fabAdd.performClick();
        intent[0] = opened(list, AddOrderAdmintoRetailerOutstandingActivity.class);
        AddOrderAdmintoRetailerOutstandingActivity add = start(AddOrderAdmintoRetailerOutstandingActivity.class, intent[0]);
        waitForCalls(1);
        return add;
    }

    private static AddOrderAdmintoRetailerOutstandingActivity.FilterBottomSheetFragment openLineSheet(AddOrderAdmintoRetailerOutstandingActivity add) {
        // Clicking the add item button sets the static sheet field read on the next line.
        click(add.binding.btnAddItem);
        return AddOrderAdmintoRetailerOutstandingActivity.filterBottomSheetFragment;
    }

    @Test
    public void placingAnOrderShowsTheResultAndTheListThenHoldsIt() {
        Intent[] intent = new Intent[1];
        AddOrderAdmintoRetailerOutstandingActivity add = openAddOrder(intent);
        add.binding.etOrdername.setText("Payment 200");
        AddOrderAdmintoRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openLineSheet(add);
        // Spinner positions rather than texts are chosen; the check below shows which item, bank
        // and payment type they map to.
        sheet.binding.spinnerItemname.setSelection(2);
        sheet.binding.spinnerBankName.setSelection(1);
        sheet.binding.spinnerPaymenttype.setSelection(2);
        sheet.binding.etAmount.setText("1500");
        click(sheet.binding.btnAddItem);
        // A valid line closes the sheet and adds the line to the screen's list.
        assertFalse(sheet.isAdded());
        assertTrue(texts(add.binding.rv).containsAll(List.of("Sugar 1kg", "1500", "HDFC Bank", "UPI")));

        add.binding.btnPlaceOrder.performClick();
        waitForDialog("Order Payment 200 placed with 1 item(s)");
        // Cancel on the result dialog finishes the add screen, while the order stays Pending at
        // the back end.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());
        assertEquals("Pending", statusAt(ORDERS, "Payment 200"));

        // Returning a result to the list, even a cancel, makes it reload, so the new order shows
        // first and the page stays at 20.
        shadowOf(list).receiveResult(intent[0], Activity.RESULT_CANCELED, null);
        waitUntil(() -> orderNames().size() == 20 && orderNames().get(0).equals("Payment 200"));
        idleFor(100);
        assertTrue(texts(row(0).itemView).containsAll(List.of("Payment 200", "Pending")));
    }

    @Test
    public void addingALineWhenTheListsFailedToLoadIsRefused() throws Exception {
        // The add screen keeps its last loaded lists in this static field, so clearing it keeps an
        // earlier test's lists from hiding the failure.
        AddOrderAdmintoRetailerOutstandingActivity.addOrderResponse = null; // as in a fresh process
        // Set before the screen starts so its loading call fails in transport.
        networkFails();
        AddOrderAdmintoRetailerOutstandingActivity add = start(AddOrderAdmintoRetailerOutstandingActivity.class);
        // The progress dialog closes once the failure has been handled.
        waitUntil(() -> !add.dialog.isShowing());
        AddOrderAdmintoRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openLineSheet(add);
        sheet.binding.etAmount.setText("1500");
        click(sheet.binding.btnAddItem);
        // With no item list loaded, no item can be chosen, so the line is refused and the sheet
        // stays open with nothing added.
        assertEquals("Select item", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());
        assertTrue(AddOrderAdmintoRetailerOutstandingActivity.arrayList2.isEmpty());
    }

    @Test
    public void anExpiredSessionLogsOutWithTheServersMessage() {
        // The token login() saved is no longer known to the back end, so the add screen's first
        // call is rejected.
        backend.reset(); // drops the session
        AddOrderAdmintoRetailerOutstandingActivity add = start(AddOrderAdmintoRetailerOutstandingActivity.class);
        waitForText(add, "Session expired, please log in again");
        // opened asserts that the login screen was started.
        opened(add, LoginActivity.class);
        assertTrue(add.isFinishing());
    }

    @Test
    public void placingAnOrderRefusesAnEmptyAmountNameOrLineList() {
        AddOrderAdmintoRetailerOutstandingActivity add = openAddOrder(new Intent[1]);
        AddOrderAdmintoRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openLineSheet(add);
        // An empty amount is flagged on the field, and the sheet stays open with no line added.
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter amount", sheet.binding.etAmount.getError().toString());
        assertTrue(sheet.isAdded());
        assertTrue(AddOrderAdmintoRetailerOutstandingActivity.arrayList2.isEmpty());
        click(sheet.binding.btnCancel);

        add.binding.btnPlaceOrder.performClick();
        // The name is checked first; only with a name does the empty line list give the toast.
        assertEquals("Enter order name", add.binding.etOrdername.getError().toString());
        add.binding.etOrdername.setText("Payment 201");
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Add items for order.", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        // The single call is the add screen's load; neither press of Place Order reached the back
        // end.
        assertEquals(1, backend.calls.size());
        assertNull(statusAt(ORDERS, "Payment 201"));
    }

    @Test
    public void aDateFilterInNewYorkHoldsOnTheNextPageAndResetLeavesNoDatesOrStatusBehind() {
        // The device zone is set behind UTC while daysAgo gives UTC days, so the chosen range has
        // to hold across that offset.
        zone("America/New_York");
        AdminToRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        pickDate(list, sheet.binding.tvFromDate, daysAgo(10));
        pickDate(list, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> orderNames().size() == 20);
        AdminToRetailerOutstandingActivity.binding.rv.scrollToPosition(19);
        // Two calls: the filtered first page and the second page fetched by the scroll.
        waitForCalls(2);
        // Days 10 to 0 hold Payment 103 to 124: the next page adds the last two in range, none older.
        assertEquals(22, orderNames().size());
        assertEquals("Payment 103", orderNames().get(21));
        assertTrue(AdminToRetailerOutstandingActivity.isApplyDate);

        sheet = openFilter();
        // Reopening the sheet shows the applied range again, so it is kept beyond the sheet.
        assertEquals(daysAgo(10), sheet.binding.tvFromDate.getText().toString());
        assertEquals(daysAgo(0), sheet.binding.tvEndDate.getText().toString());
        // Reset drops the chosen status too: every order again, pages 1 and 2.
        choose(sheet.binding.radioGroup, "Approved");
        sheet.binding.btnReset.performClick();
        waitForCalls(3);
        assertEquals(24, orderNames().size());

        // A status alone then lists that status over all days: Pending includes Payment 101 and 102.
        sheet = openFilter();
        choose(sheet.binding.radioGroup, "Pending");
        sheet.binding.btnApply.performClick();
        waitForCalls(4);
        // Twelve orders are Pending over all days, the oldest being Payment 101.
        assertEquals(12, orderNames().size());
        assertEquals("Payment 101", orderNames().get(11));
        // A status-only filter leaves the date flag off.
        assertFalse(AdminToRetailerOutstandingActivity.isApplyDate);
    }

    @Test
    public void theFilterSheetRestoredAfterARotationStillResets() {
        // Its own controller rather than list, so recreate acts on this screen; its first load is
        // call 1 because setup cleared the earlier ones.
        ActivityController<AdminToRetailerOutstandingActivity> screen = Robolectric.buildActivity(AdminToRetailerOutstandingActivity.class).setup();
        waitForCalls(1);
        click(AdminToRetailerOutstandingActivity.binding.toolbar.ivFilter);
        // Recreating, as on a rotation, makes a new activity that loads again, and the fragment
        // manager restores the open sheet under its class name tag.
        screen.recreate();
        waitForCalls(2);
        String tag = AdminToRetailerOutstandingActivity.FilterBottomSheetFragment.class.getName();
        AdminToRetailerOutstandingActivity.FilterBottomSheetFragment sheet = (AdminToRetailerOutstandingActivity.FilterBottomSheetFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag(tag);
        // Reset from the restored sheet must still reload and dismiss it, leaving the unfiltered
        // first page of 20.
        click(sheet.binding.btnReset);
        waitForCalls(3);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(tag));
        assertEquals(20, orderNames().size());
    }

    @Test
    public void theLinesDateFilterInNewYorkShowsThePickedDaysAndHoldsOnTheNextPage() throws Exception {
        zone("America/New_York");
        // Twenty-one lines is one more than a page, so a second page of lines holds exactly one.
        JsonArray lines = new JsonArray();
        for (int item = 1; item <= 21; item++) {
            lines.add(body("ItemId", String.valueOf(item), "Transfer", "100", "BankId", "1", "PaymentType", "Cash"));
        }
        JsonObject order = body("OperationType", "CREATE");
        order.add("AdminRetailerOutStandingOrderTblDTO", body("OrderName", "Payment 300"));
        order.add("OutStandingOrderListDTOs", lines);
        // Created directly at the back end, the order is today's newest, so after the refresh it
        // is row 0.
        backend.handle(ORDERS, order);
        // Calls the layout's listener as a pull gesture would, reloading the list.
        pullToRefresh(AdminToRetailerOutstandingActivity.binding.swiperefresh);
        waitUntil(() -> orderNames().contains("Payment 300"));
        row(0).binding.btnViewOrderList.performClick();
        AdminToRetailerOrderListActivity screen = start(AdminToRetailerOrderListActivity.class, opened(list, AdminToRetailerOrderListActivity.class));
        waitUntil(() -> AdminToRetailerOrderListActivity.dataItems.size() == 20);

        click(AdminToRetailerOrderListActivity.binding.toolbar.ivFilter);
        AdminToRetailerOrderListActivity.FilterBottomSheetFragment sheet = AdminToRetailerOrderListActivity.filterBottomSheetFragment;
        pickDate(screen, sheet.binding.tvFromDate, daysAgo(1));
        pickDate(screen, sheet.binding.tvEndDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        waitUntil(() -> AdminToRetailerOrderListActivity.dataItems.size() == 20);
        AdminToRetailerOrderListActivity.binding.rv.scrollToPosition(19);
        // All 21 lines fall in yesterday through today, so the scroll's second page adds the last
        // one.
        waitUntil(() -> AdminToRetailerOrderListActivity.dataItems.size() == 21);
        assertTrue(AdminToRetailerOrderListActivity.isApplyDate);
        click(AdminToRetailerOrderListActivity.binding.toolbar.ivFilter);
        sheet = AdminToRetailerOrderListActivity.filterBottomSheetFragment;
        // The line screen's sheet also keeps the applied range when reopened.
        assertEquals(daysAgo(1), sheet.binding.tvFromDate.getText().toString());
        assertEquals(daysAgo(0), sheet.binding.tvEndDate.getText().toString());
    }
}
