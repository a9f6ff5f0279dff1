package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobile.fosretailer.activity.order.AddOrderRetailertoFosInventoryActivity;
import com.mobile.fosretailer.activity.reports.retailertofosinventory.RetailerToFosInventoryActivity;
import com.mobile.fosretailer.activity.reports.retailertofosinventory.RetailerToFosInventoryOrderListActivity;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerinventoryBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.FosActive;
import com.mobile.fosretailer.response.retailertofosinventory.RetailerToFosInventoryResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** Job 18: Retailer to FOS inventory (item) orders (list, filter, act, lines, place an order). */
public class RetailerToFosInventoryOrderTest extends AppTestBase {
    private static final long DAY_MS = 86400000L;
    private String token;

    @Before
    public void session() {
        token = login().get("Token").getAsString();
        PrefManager.setList(RuntimeEnvironment.getApplication(), PrefManager.PREF_RETAILER_TO_FOS_INVENTORY_STATUS,
                new ArrayList<>(Arrays.asList("Pending", "Approved", "Cancelled", "Reconsider")));
        // The screen's filter state is static (first-commit code) and would leak between tests.
        RetailerToFosInventoryActivity.orderStatus = "";
        RetailerToFosInventoryActivity.stime = null;
        RetailerToFosInventoryActivity.etime = null;
        RetailerToFosInventoryActivity.pageno = 1;
    }

    private RetailerToFosInventoryActivity openList() {
        RetailerToFosInventoryActivity list = start(RetailerToFosInventoryActivity.class);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 20);
        return list;
    }

    private static List<String> names() {
        List<String> out = new ArrayList<>();
        for (RetailerToFosInventoryResponse.DataItem d : RetailerToFosInventoryActivity.dataItems) {
            out.add(d.getOrderName());
        }
        return out;
    }

    /** Lays the view out on a phone-sized area, so a list binds its visible rows. */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The bound row of the orders list at the adapter position. */
    private static ItemAdmintoretailerinventoryBinding row(int position) {
        RecyclerView rv = laidOut(RetailerToFosInventoryActivity.binding.rv);
        return ItemAdmintoretailerinventoryBinding.bind(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static RetailerToFosInventoryActivity.FilterBottomSheetFragment openFilter() {
        RetailerToFosInventoryActivity.binding.toolbar.ivFilter.performClick();
        idleFor(100);
        return RetailerToFosInventoryActivity.filterBottomSheetFragment;
    }

    /** Pull to refresh: what the gesture calls on the layout's listener. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** What the date picker's callback does: shows the day picked, days ago, and gives its UTC-midnight millis. */
    private static long pick(EditText field, int daysAgo) {
        long now = Instant.now().toEpochMilli();
        long selection = now - Math.floorMod(now, DAY_MS) - daysAgo * DAY_MS;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        field.setText(sdf.format(new Date(selection)));
        return selection;
    }

    private JsonObject backendOrder(String name) {
        JsonObject body = new JsonObject();
        body.addProperty("Token", token);
        body.addProperty("OperationType", "SELECT");
        body.addProperty("PageSize", "100");
        for (JsonElement e : backend.handle("RetailerToFosOrder", body).getAsJsonArray("Data")) {
            if (e.getAsJsonObject().get("OrderName").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static AlertDialog confirm(View button) {
        button.performClick();
        idleFor(50);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment openAddSheet(AddOrderRetailertoFosInventoryActivity add) {
        add.binding.btnAddItem.performClick();
        idleFor(100);
        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet =
                AddOrderRetailertoFosInventoryActivity.filterBottomSheetFragment;
        waitUntil(() -> sheet.binding.etUnitPrice.length() > 0);
        return sheet;
    }

    @Test
    public void listShowsOrdersThatStatusAndDateFiltersNarrow() throws Exception {
        openList();
        assertEquals(View.VISIBLE, RetailerToFosInventoryActivity.binding.toolbar.ivFilter.getVisibility());
        assertEquals("Delivery 124", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());

        // More shows the order's details
        row(1).btnMore.performClick();
        idleFor(50);
        List<String> details = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(details.containsAll(Arrays.asList("Delivery 123", "Approved", "Demo Traders")));
        ShadowDialog.getLatestDialog().dismiss();

        // Apply with neither a status nor dates toasts and sends nothing
        int calls = backend.calls.size();
        RetailerToFosInventoryActivity.FilterBottomSheetFragment sheet = openFilter();
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        assertEquals(calls, backend.calls.size());

        // A status narrows the list to the orders in that status
        RadioGroup group = sheet.binding.radioGroup;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals("Cancelled")) {
                group.getChildAt(i).performClick();
            }
        }
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() > 0);
        assertEquals(Arrays.asList("Delivery 118", "Delivery 114", "Delivery 113", "Delivery 105"), names());

        // Pulling to refresh drops the status
        pullToRefresh(RetailerToFosInventoryActivity.binding.swiperefresh);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 20);

        // A date range (set as the picker's callback sets it) narrows it to those days
        sheet = openFilter();
        RetailerToFosInventoryActivity.stime = pick(sheet.binding.tvFromDate, 2);
        RetailerToFosInventoryActivity.etime = pick(sheet.binding.tvEndDate, 0);
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 6);
        assertEquals(Arrays.asList("Delivery 124", "Delivery 123", "Delivery 122", "Delivery 121",
                "Delivery 120", "Delivery 119"), names());

        // Unfiltered again, scrolling to the end loads the second page
        pullToRefresh(RetailerToFosInventoryActivity.binding.swiperefresh);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 20);
        RetailerToFosInventoryActivity.binding.rv.scrollToPosition(19);
        laidOut(RetailerToFosInventoryActivity.binding.rv);
        waitUntil(() -> RetailerToFosInventoryActivity.dataItems.size() == 24);
        assertEquals("Delivery 101", names().get(23));
    }

    @Test
    public void approveWithYesChangesTheOrderAndShowsTheResult() {
        openList();
        AlertDialog confirmation = confirm(row(0).btnApprove);
        assertTrue(texts(confirmation.getWindow().getDecorView()).contains("Approve order"));
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Order Delivery 124 approved".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(50);
        Dialog result = ShadowDialog.getLatestDialog();
        laidOut(result.findViewById(R.id.rvPresnt));
        assertEquals(Arrays.asList("Order Delivery 124 approved", "Honey 250g", "Debited 3, quantity now 176",
                "Soap Bar", "Debited 1, quantity now 192"), texts(result.getWindow().getDecorView()));
        assertEquals("Approved", backendOrder("Delivery 124").get("OrderStatus").getAsString());
    }

    @Test
    public void noSendsNothingAndAnActionTheOrderIsNotOpenToShowsTheRefusal() {
        RetailerToFosInventoryActivity list = openList();
        int calls = backend.calls.size();
        AlertDialog confirmation = confirm(row(0).btnCancel);
        confirmation.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(200);
        assertFalse(confirmation.isShowing());
        assertEquals(calls, backend.calls.size());

        confirm(row(0).btnReconsider).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> texts(list).contains("Order is Pending, it cannot be reconsidered"));
        assertEquals("Pending", backendOrder("Delivery 124").get("OrderStatus").getAsString());
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        RetailerToFosInventoryActivity list = openList();
        row(1).btnViewOrderList.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RetailerToFosInventoryOrderListActivity.class.getName(), next.getComponent().getClassName());
        start(RetailerToFosInventoryOrderListActivity.class, next);
        waitUntil(() -> RetailerToFosInventoryOrderListActivity.dataItems.size() == 2);
        assertEquals(View.VISIBLE, RetailerToFosInventoryOrderListActivity.binding.toolbar.ivFilter.getVisibility());
        List<String> lines = texts(laidOut(RetailerToFosInventoryOrderListActivity.binding.rv));
        assertTrue(lines.containsAll(Arrays.asList("Delivery 123", "Honey 250g", "350", "Qty: 2",
                "Toor Dal 1kg", "700", "Qty: 5", "True")));
        assertTrue(lines.indexOf("Honey 250g") < lines.indexOf("Toor Dal 1kg"));
    }

    @Test
    public void placingAnOrderShowsTheResultAndTheListThenHoldsIt() {
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.PREF_FOS_ID, "5");
        RetailerToFosInventoryActivity list = openList();
        RetailerToFosInventoryActivity.binding.fabAdd.performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddOrderRetailertoFosInventoryActivity add = start(AddOrderRetailertoFosInventoryActivity.class, addIntent);
        waitUntil(() -> add.binding.spinnerFos.getAdapter() != null);
        assertEquals("Suresh Patel", ((FosActive) add.binding.spinnerFos.getSelectedItem()).getName());

        add.binding.etOrdername.setText("Delivery 125");
        AddOrderRetailertoFosInventoryActivity.FilterBottomSheetFragment sheet = openAddSheet(add);
        sheet.binding.spinnerItemname.setSelection(2);
        waitUntil(() -> sheet.binding.etUnitPrice.getText().toString().equals("45"));
        sheet.binding.etQuantity.setText("4");
        assertEquals("180.0", sheet.binding.etAmount.getText().toString());
        sheet.binding.btnAddItem.performClick();
        idleFor(100);
        assertEquals(Arrays.asList("Sugar 1kg", "4", "180.0"), texts(laidOut(add.binding.rv)));

        add.binding.btnPlaceOrder.performClick();
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Order Delivery 125 placed with 1 item(s)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());

        shadowOf(list).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> names().contains("Delivery 125"));
        assertEquals("Delivery 125", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());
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
        assertEquals(Arrays.asList("GetDistinct", "GetItemUnitPriceOutStandingQuantity"), backend.calls);
    }
}
