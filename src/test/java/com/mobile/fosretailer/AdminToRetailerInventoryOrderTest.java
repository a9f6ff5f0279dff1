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
import com.mobile.fosretailer.activity.order.AddOrderAdmintoRetailerInventoryActivity;
import com.mobile.fosretailer.activity.reports.admintoretailerinventory.AdminToRetailerInventoryActivity;
import com.mobile.fosretailer.activity.reports.admintoretailerinventory.AdminToRetailerInventoryOrderListActivity;
import com.mobile.fosretailer.adapter.admintoretailerinventory.AdapterAdminToRetailerInventory;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.admintoretailerinventory.AdminToRetailerInventoryResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Job 16: Admin to Retailer inventory (item) orders (list, filter, actions, lines, placing an order). */
public class AdminToRetailerInventoryOrderTest extends AppTestBase {
    private static final long DAY_MS = 86400000L;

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
        // The status names as the dashboard saves them.
        ArrayList<String> names = new ArrayList<>();
        for (JsonElement e : backend.handle("Dashboard", token()).getAsJsonArray("RetailerToAdminItemOrderStatusList")) {
            names.add(e.getAsJsonObject().get("Name").getAsString());
        }
        PrefManager.setList(RuntimeEnvironment.getApplication(), PrefManager.PREF_RETAILER_TO_ADMIN_INVENTORY_STATUS, names);
        list = start(AdminToRetailerInventoryActivity.class);
        waitUntil(() -> AdminToRetailerInventoryActivity.dataItems.size() == 20);
        backend.calls.clear();
    }

    private JsonObject token() {
        JsonObject body = new JsonObject();
        body.addProperty("Token", pref(PrefManager.PREF_LOGIN_TOKEN));
        return body;
    }

    private List<String> orderNames() {
        List<String> out = new ArrayList<>();
        for (AdminToRetailerInventoryResponse.DataItem d : AdminToRetailerInventoryActivity.dataItems) {
            out.add(d.getOrderName());
        }
        return out;
    }

    private AdapterAdminToRetailerInventory.MyViewHolder row(int position) {
        AdminToRetailerInventoryActivity.binding.rv.scrollToPosition(position);
        idleFor(50);
        return (AdapterAdminToRetailerInventory.MyViewHolder) AdminToRetailerInventoryActivity.binding.rv.findViewHolderForAdapterPosition(position);
    }

    /** The order's status at the back end, by name. */
    private String statusAtBackend(String orderName) {
        JsonObject body = token();
        body.addProperty("OperationType", "SELECT");
        body.addProperty("PageSize", "100");
        for (JsonElement e : backend.handle("RetailerToAdminOrder", body).getAsJsonArray("Data")) {
            if (e.getAsJsonObject().get("OrderName").getAsString().equals(orderName)) {
                return e.getAsJsonObject().get("OrderStatus").getAsString();
            }
        }
        return null;
    }

    private AdminToRetailerInventoryActivity.FilterBottomSheetFragment openFilter() {
        AdminToRetailerInventoryActivity.binding.toolbar.ivFilter.performClick();
        idleFor(100);
        return AdminToRetailerInventoryActivity.filterBottomSheetFragment;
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
        assertEquals(View.VISIBLE, AdminToRetailerInventoryActivity.binding.toolbar.ivFilter.getVisibility());
        assertEquals("Stock 124", orderNames().get(0));
        assertEquals("Stock 105", orderNames().get(19));
        assertTrue(texts(row(0).itemView).containsAll(List.of("Stock 124", "Cancelled")));

        row(0).binding.btnMore.performClick();
        idleFor(100);
        assertTrue(dialogTexts().containsAll(List.of("Stock 124", "Cancelled", "Head Office", "Demo Traders")));

        // Scrolling to the end loads the second page.
        AdminToRetailerInventoryActivity.binding.rv.scrollToPosition(19);
        waitUntil(() -> AdminToRetailerInventoryActivity.dataItems.size() == 24);
        assertEquals("Stock 101", orderNames().get(23));
    }

    @Test
    public void aStatusFilterNarrowsTheList() {
        AdminToRetailerInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        for (int i = 0; i < sheet.binding.radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) sheet.binding.radioGroup.getChildAt(i);
            if (rb.getText().toString().equals("Reconsider")) rb.performClick();
        }
        sheet.binding.btnApply.performClick();
        waitForCalls(1);
        assertEquals(List.of("Stock 115", "Stock 111", "Stock 106"), orderNames());
    }

    @Test
    public void aDateFilterNarrowsTheListAndApplyWithNeitherToasts() {
        AdminToRetailerInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertTrue(backend.calls.isEmpty());

        // What the date picker's callback does for the from and the end date.
        long today = System.currentTimeMillis() / DAY_MS * DAY_MS;
        AdminToRetailerInventoryActivity.stime = today - 2 * DAY_MS;
        sheet.binding.tvFromDate.setText(day(today - 2 * DAY_MS));
        sheet.binding.btnApply.performClick();
        assertEquals("Select end date", ShadowToast.getTextOfLatestToast());
        AdminToRetailerInventoryActivity.etime = today - DAY_MS;
        sheet.binding.tvEndDate.setText(day(today - DAY_MS));
        sheet.binding.btnApply.performClick();
        waitForCalls(1);
        assertEquals(List.of("Stock 122", "Stock 121", "Stock 120", "Stock 119"), orderNames());
        assertTrue(AdminToRetailerInventoryActivity.isApplyDate);
    }

    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        // Stock 121 is pending: Salt 1kg x 6, Honey 250g x 2.
        row(3).binding.btnApprove.performClick();
        idleFor(100);
        answer(DialogInterface.BUTTON_NEUTRAL);
        idleFor(200);
        assertTrue(backend.calls.isEmpty());
        assertEquals("Pending", statusAtBackend("Stock 121"));

        row(3).binding.btnApprove.performClick();
        idleFor(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains("Honey 250g"));
        assertEquals("Order Stock 121 approved", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().containsAll(List.of("Order Stock 121 approved", "Salt 1kg", "Credited 6, quantity now 131")));
        assertEquals("Approved", statusAtBackend("Stock 121"));
    }

    @Test
    public void anActionOnAnOrderNotOpenToItShowsTheRefusal() {
        // Stock 123 is approved: it can no longer be cancelled.
        row(1).binding.btnCancel.performClick();
        idleFor(100);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> texts(list).contains("Order is Approved, it cannot be cancelled"));
        assertEquals("Approved", statusAtBackend("Stock 123"));
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        row(1).binding.btnViewOrderList.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        start(AdminToRetailerInventoryOrderListActivity.class, intent);
        waitUntil(() -> AdminToRetailerInventoryOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, AdminToRetailerInventoryOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        idleFor(100);
        List<String> shown = texts(AdminToRetailerInventoryOrderListActivity.binding.rv);
        assertTrue(shown.containsAll(List.of("Stock 123", "Jam 500g", "Qty: 6", "900", "Honey 250g", "Qty: 1", "175")));
    }

    private AddOrderAdmintoRetailerInventoryActivity openAddOrder(Intent[] intent) {
        AdminToRetailerInventoryActivity.binding.fabAdd.performClick();
        intent[0] = shadowOf(list).getNextStartedActivity();
        AddOrderAdmintoRetailerInventoryActivity add = start(AddOrderAdmintoRetailerInventoryActivity.class, intent[0]);
        waitForCalls(1);
        return add;
    }

    /** Opens the line sheet and picks the item at the position, waiting for its unit price. */
    private AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment openLineSheet(
            AddOrderAdmintoRetailerInventoryActivity add, int item, String unitPrice) {
        add.binding.btnAddItem.performClick();
        idleFor(100);
        AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment sheet = AddOrderAdmintoRetailerInventoryActivity.filterBottomSheetFragment;
        sheet.binding.spinnerItemname.setSelection(item);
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
        assertEquals("450.0", sheet.binding.etAmount.getText().toString());
        sheet.binding.btnAddItem.performClick();
        idleFor(100);
        assertFalse(sheet.isAdded());
        assertTrue(texts(add.binding.rv).containsAll(List.of("Sugar 1kg", "10", "450.0")));

        add.binding.btnPlaceOrder.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains("Order Stock 200 placed with 1 item(s)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());
        assertEquals("Pending", statusAtBackend("Stock 200"));

        shadowOf(list).receiveResult(intent[0], Activity.RESULT_CANCELED, null);
        waitUntil(() -> orderNames().size() == 20 && orderNames().get(0).equals("Stock 200"));
        assertTrue(texts(row(0).itemView).containsAll(List.of("Stock 200", "Pending")));
    }

    @Test
    public void placingAnOrderRefusesAnEmptyQuantityNameOrLineList() {
        AddOrderAdmintoRetailerInventoryActivity add = openAddOrder(new Intent[1]);
        AddOrderAdmintoRetailerInventoryActivity.FilterBottomSheetFragment sheet = openLineSheet(add, 0, "650");
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter quantity", sheet.binding.etQuantity.getError().toString());
        assertTrue(sheet.isAdded());
        assertTrue(AddOrderAdmintoRetailerInventoryActivity.arrayList2.isEmpty());
        sheet.binding.btnCancel.performClick();
        idleFor(100);
        backend.calls.clear();

        add.binding.btnPlaceOrder.performClick();
        assertEquals("Enter order name", add.binding.etOrdername.getError().toString());
        add.binding.etOrdername.setText("Stock 201");
        add.binding.btnPlaceOrder.performClick();
        assertEquals("Add items for order.", ShadowToast.getTextOfLatestToast());
        idleFor(200);
        assertTrue(backend.calls.isEmpty());
        assertNull(statusAtBackend("Stock 201"));
    }
}
