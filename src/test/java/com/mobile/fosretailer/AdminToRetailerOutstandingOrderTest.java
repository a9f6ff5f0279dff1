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
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobile.fosretailer.activity.order.AddOrderAdmintoRetailerOutstandingActivity;
import com.mobile.fosretailer.activity.reports.admintoretaileroutstanding.AdminToRetailerOrderListActivity;
import com.mobile.fosretailer.activity.reports.admintoretaileroutstanding.AdminToRetailerOutstandingActivity;
import com.mobile.fosretailer.adapter.admintoretaileroutstanding.AdapterAdminToRetailerOutstanding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.admintoretaileroutstanding.AdminToRetailerOutstandingResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Job 15: Admin to Retailer outstanding orders (list, filter, actions, lines, placing an order). */
public class AdminToRetailerOutstandingOrderTest extends AppTestBase {
    private static final long DAY_MS = 86400000L;

    private AdminToRetailerOutstandingActivity list;

    @Before
    public void openList() {
        // First-commit statics outlive an activity: back to their initial values.
        AdminToRetailerOutstandingActivity.pageno = 1;
        AdminToRetailerOutstandingActivity.orderStatus = "";
        AdminToRetailerOutstandingActivity.isApplyDate = false;
        AdminToRetailerOutstandingActivity.stime = null;
        AdminToRetailerOutstandingActivity.etime = null;
        AdminToRetailerOrderListActivity.pageno = 1;
        login();
        // The status names as the dashboard saves them.
        ArrayList<String> names = new ArrayList<>();
        for (JsonElement e : backend.handle("Dashboard", token()).getAsJsonArray("RetailerToAdminOutStandingOrderStatusList")) {
            names.add(e.getAsJsonObject().get("Name").getAsString());
        }
        PrefManager.setList(RuntimeEnvironment.getApplication(), PrefManager.PREF_RETAILER_TO_ADMIN_OUTSTANDING_STATUS, names);
        list = start(AdminToRetailerOutstandingActivity.class);
        waitUntil(() -> AdminToRetailerOutstandingActivity.dataItems.size() == 20);
        backend.calls.clear();
    }

    private JsonObject token() {
        JsonObject body = new JsonObject();
        body.addProperty("Token", pref(PrefManager.PREF_LOGIN_TOKEN));
        return body;
    }

    private List<String> orderNames() {
        List<String> out = new ArrayList<>();
        for (AdminToRetailerOutstandingResponse.DataItem d : AdminToRetailerOutstandingActivity.dataItems) {
            out.add(d.getOrderName());
        }
        return out;
    }

    private AdapterAdminToRetailerOutstanding.MyViewHolder row(int position) {
        AdminToRetailerOutstandingActivity.binding.rv.scrollToPosition(position);
        idleFor(50);
        return (AdapterAdminToRetailerOutstanding.MyViewHolder) AdminToRetailerOutstandingActivity.binding.rv.findViewHolderForAdapterPosition(position);
    }

    /** The order's status at the back end, by name. */
    private String statusAtBackend(String orderName) {
        JsonObject body = token();
        body.addProperty("OperationType", "SELECT");
        body.addProperty("PageSize", "100");
        for (JsonElement e : backend.handle("RetailerToAdminOutStandingOrder", body).getAsJsonArray("Data")) {
            if (e.getAsJsonObject().get("OrderName").getAsString().equals(orderName)) {
                return e.getAsJsonObject().get("OrderStatus").getAsString();
            }
        }
        return null;
    }

    private AdminToRetailerOutstandingActivity.FilterBottomSheetFragment openFilter() {
        AdminToRetailerOutstandingActivity.binding.toolbar.ivFilter.performClick();
        idleFor(100);
        return AdminToRetailerOutstandingActivity.filterBottomSheetFragment;
    }

    private static String day(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idleFor(100);
    }

    @Test
    public void listShowsTheOrdersPageByPageAndMoreShowsTheDetails() {
        assertEquals(View.VISIBLE, AdminToRetailerOutstandingActivity.binding.toolbar.ivFilter.getVisibility());
        assertEquals("Payment 124", orderNames().get(0));
        assertEquals("Payment 105", orderNames().get(19));
        assertTrue(texts(row(0).itemView).containsAll(List.of("Payment 124", "Pending")));

        row(0).binding.btnMore.performClick();
        idleFor(100);
        assertTrue(dialogTexts().containsAll(List.of("Payment 124", "Pending", "Head Office", "Demo Traders")));

        // Scrolling to the end loads the second page.
        AdminToRetailerOutstandingActivity.binding.rv.scrollToPosition(19);
        waitUntil(() -> AdminToRetailerOutstandingActivity.dataItems.size() == 24);
        assertEquals("Payment 101", orderNames().get(23));
    }

    @Test
    public void aStatusFilterNarrowsTheList() {
        AdminToRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        for (int i = 0; i < sheet.binding.radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) sheet.binding.radioGroup.getChildAt(i);
            if (rb.getText().toString().equals("Approved")) rb.performClick();
        }
        sheet.binding.btnApply.performClick();
        waitForCalls(1);
        assertEquals(List.of("Payment 117", "Payment 114", "Payment 112", "Payment 110", "Payment 105"), orderNames());
    }

    @Test
    public void aDateFilterNarrowsTheListAndApplyWithNeitherToasts() {
        AdminToRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openFilter();
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertTrue(backend.calls.isEmpty());

        // What the date picker's callback does for the from and the end date.
        long today = System.currentTimeMillis() / DAY_MS * DAY_MS;
        AdminToRetailerOutstandingActivity.stime = today - 2 * DAY_MS;
        sheet.binding.tvFromDate.setText(day(today - 2 * DAY_MS));
        sheet.binding.btnApply.performClick();
        assertEquals("Select end date", ShadowToast.getTextOfLatestToast());
        AdminToRetailerOutstandingActivity.etime = today - DAY_MS;
        sheet.binding.tvEndDate.setText(day(today - DAY_MS));
        sheet.binding.btnApply.performClick();
        waitForCalls(1);
        assertEquals(List.of("Payment 122", "Payment 121", "Payment 120", "Payment 119"), orderNames());
        assertTrue(AdminToRetailerOutstandingActivity.isApplyDate);
    }

    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        row(0).binding.btnApprove.performClick();
        idleFor(100);
        answer(DialogInterface.BUTTON_NEUTRAL);
        idleFor(200);
        assertTrue(backend.calls.isEmpty());
        assertEquals("Pending", statusAtBackend("Payment 124"));

        row(0).binding.btnApprove.performClick();
        idleFor(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains("Milk Powder 500g"));
        assertEquals("Order Payment 124 approved", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().containsAll(List.of("Order Payment 124 approved", "Salt 1kg", "Credited 800, outstanding now 6442")));
        assertEquals("Approved", statusAtBackend("Payment 124"));
    }

    @Test
    public void anActionOnAnOrderNotOpenToItShowsTheRefusal() {
        // Payment 123 is cancelled: it can be reconsidered, not approved.
        row(1).binding.btnApprove.performClick();
        idleFor(100);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> texts(list).contains("Order is Cancelled, it cannot be approved"));
        assertEquals("Cancelled", statusAtBackend("Payment 123"));
        // Payment 124 is pending: it cannot be reconsidered.
        row(0).binding.btnReconsider.performClick();
        idleFor(100);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> texts(list).contains("Order is Pending, it cannot be reconsidered"));
        assertEquals("Pending", statusAtBackend("Payment 124"));
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        row(0).binding.btnViewOrderList.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        start(AdminToRetailerOrderListActivity.class, intent);
        waitUntil(() -> AdminToRetailerOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, AdminToRetailerOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        idleFor(100);
        List<String> shown = texts(AdminToRetailerOrderListActivity.binding.rv);
        assertTrue(shown.containsAll(List.of("Payment 124", "Milk Powder 500g", "700", "NEFT", "Salt 1kg", "800", "Cash")));
    }

    private AddOrderAdmintoRetailerOutstandingActivity openAddOrder(Intent[] intent) {
        AdminToRetailerOutstandingActivity.binding.fabAdd.performClick();
        intent[0] = shadowOf(list).getNextStartedActivity();
        AddOrderAdmintoRetailerOutstandingActivity add = start(AddOrderAdmintoRetailerOutstandingActivity.class, intent[0]);
        waitForCalls(1);
        return add;
    }

    private AddOrderAdmintoRetailerOutstandingActivity.FilterBottomSheetFragment openLineSheet(AddOrderAdmintoRetailerOutstandingActivity add) {
        add.binding.btnAddItem.performClick();
        idleFor(100);
        return AddOrderAdmintoRetailerOutstandingActivity.filterBottomSheetFragment;
    }

    @Test
    public void placingAnOrderShowsTheResultAndTheListThenHoldsIt() {
        Intent[] intent = new Intent[1];
        AddOrderAdmintoRetailerOutstandingActivity add = openAddOrder(intent);
        add.binding.etOrdername.setText("Payment 200");
        AddOrderAdmintoRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openLineSheet(add);
        sheet.binding.spinnerItemname.setSelection(2);
        sheet.binding.spinnerBankName.setSelection(1);
        sheet.binding.spinnerPaymenttype.setSelection(2);
        sheet.binding.etAmount.setText("1500");
        sheet.binding.btnAddItem.performClick();
        idleFor(100);
        assertFalse(sheet.isAdded());
        assertTrue(texts(add.binding.rv).containsAll(List.of("Sugar 1kg", "1500", "HDFC Bank", "UPI")));

        add.binding.btnPlaceOrder.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains("Order Payment 200 placed with 1 item(s)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());
        assertEquals("Pending", statusAtBackend("Payment 200"));

        shadowOf(list).receiveResult(intent[0], Activity.RESULT_CANCELED, null);
        waitUntil(() -> orderNames().size() == 20 && orderNames().get(0).equals("Payment 200"));
        idleFor(100);
        assertTrue(texts(row(0).itemView).containsAll(List.of("Payment 200", "Pending")));
    }

    @Test
    public void placingAnOrderRefusesAnEmptyAmountNameOrLineList() {
        AddOrderAdmintoRetailerOutstandingActivity add = openAddOrder(new Intent[1]);
        AddOrderAdmintoRetailerOutstandingActivity.FilterBottomSheetFragment sheet = openLineSheet(add);
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter amount", sheet.binding.etAmount.getError().toString());
        assertTrue(sheet.isAdded());
        assertTrue(AddOrderAdmintoRetailerOutstandingActivity.arrayList2.isEmpty());
        sheet.binding.btnCancel.performClick();
        idleFor(100);

        add.binding.btnPlaceOrder.performClick();
        assertEquals("Enter order name", add.binding.etOrdername.getError().toString());
        add.binding.etOrdername.setText("Payment 201");
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Add items for order.", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertEquals(1, backend.calls.size());
        assertNull(statusAtBackend("Payment 201"));
    }
}
