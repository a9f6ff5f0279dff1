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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** Job 17: Retailer to FOS outstanding orders (list, filter, act, lines, place an order). */
public class RetailerToFosOutstandingOrderTest extends AppTestBase {
    private static final long DAY_MS = 86400000L;
    private String token;

    @Before
    public void session() {
        token = login().get("Token").getAsString();
        PrefManager.setList(RuntimeEnvironment.getApplication(), PrefManager.PREF_RETAILER_TO_FOS_OUTSTANDING_STATUS,
                new ArrayList<>(Arrays.asList("Pending", "Approved", "Cancelled", "Reconsider")));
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
        List<String> out = new ArrayList<>();
        for (RetailerToFosOutstandingResponse.DataItem d : RetailerToFOSOutstandingActivity.dataItems) {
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
    private static ItemAdmintoretaileroutstandingBinding row(int position) {
        RecyclerView rv = laidOut(RetailerToFOSOutstandingActivity.binding.rv);
        return ItemAdmintoretaileroutstandingBinding.bind(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static RetailerToFOSOutstandingActivity.FilterBottomSheetFragment openFilter() {
        RetailerToFOSOutstandingActivity.binding.toolbar.ivFilter.performClick();
        idleFor(100);
        return RetailerToFOSOutstandingActivity.filterBottomSheetFragment;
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
        for (JsonElement e : backend.handle("RetailerToFosOutStandingOrder", body).getAsJsonArray("Data")) {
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

    @Test
    public void listShowsOrdersThatStatusAndDateFiltersNarrow() throws Exception {
        openList();
        assertEquals(View.VISIBLE, RetailerToFOSOutstandingActivity.binding.toolbar.ivFilter.getVisibility());
        assertEquals("Collection 124", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());

        // More shows the order's details
        row(1).btnMore.performClick();
        idleFor(50);
        List<String> details = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(details.containsAll(Arrays.asList("Collection 123", "Pending", "Demo Traders")));
        ShadowDialog.getLatestDialog().dismiss();

        // Apply with neither a status nor dates toasts and sends nothing
        int calls = backend.calls.size();
        openFilter().binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        assertEquals(calls, backend.calls.size());

        // A status narrows the list to the orders in that status
        RetailerToFOSOutstandingActivity.FilterBottomSheetFragment sheet = RetailerToFOSOutstandingActivity.filterBottomSheetFragment;
        RadioGroup group = sheet.binding.radioGroup;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals("Cancelled")) {
                group.getChildAt(i).performClick();
            }
        }
        sheet.binding.btnApply.performClick();
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() > 0);
        assertEquals(Arrays.asList("Collection 121", "Collection 119", "Collection 113", "Collection 104"), names());

        // Pulling to refresh drops the status
        pullToRefresh(RetailerToFOSOutstandingActivity.binding.swiperefresh);
        waitUntil(() -> RetailerToFOSOutstandingActivity.dataItems.size() == 20);

        // A date range (set as the picker's callback sets it) narrows it to those days
        sheet = openFilter();
        RetailerToFOSOutstandingActivity.stime = pick(sheet.binding.tvFromDate, 2);
        RetailerToFOSOutstandingActivity.etime = pick(sheet.binding.tvEndDate, 0);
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
        AlertDialog confirmation = confirm(row(0).btnApprove);
        assertTrue(texts(confirmation.getWindow().getDecorView()).contains("Approve order"));
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Order Collection 124 approved".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(50);
        Dialog result = ShadowDialog.getLatestDialog();
        laidOut(result.findViewById(R.id.rvPresnt));
        assertEquals(Arrays.asList("Order Collection 124 approved", "Toor Dal 1kg", "Debited 400, outstanding now 5381"),
                texts(result.getWindow().getDecorView()));
        assertEquals("Approved", backendOrder("Collection 124").get("OrderStatus").getAsString());
    }

    @Test
    public void noSendsNothingAndAnActionTheOrderIsNotOpenToShowsTheRefusal() {
        RetailerToFOSOutstandingActivity list = openList();
        int calls = backend.calls.size();
        AlertDialog confirmation = confirm(row(0).btnCancel);
        confirmation.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleFor(200);
        assertFalse(confirmation.isShowing());
        assertEquals(calls, backend.calls.size());

        confirm(row(0).btnReconsider).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> texts(list).contains("Order is Pending, it cannot be reconsidered"));
        assertEquals("Pending", backendOrder("Collection 124").get("OrderStatus").getAsString());
    }

    @Test
    public void viewOrderListShowsThatOrdersLines() {
        RetailerToFOSOutstandingActivity list = openList();
        row(1).btnViewOrderList.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RetailerToFosOrderListActivity.class.getName(), next.getComponent().getClassName());
        start(RetailerToFosOrderListActivity.class, next);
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
        add.binding.btnAddItem.performClick();
        idleFor(100);
        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet =
                AddOrderRetailertoFosOutstandingActivity.filterBottomSheetFragment;
        sheet.binding.spinnerItemname.setSelection(2);
        sheet.binding.etAmount.setText("250");
        sheet.binding.spinnerBankName.setSelection(1);
        sheet.binding.spinnerPaymenttype.setSelection(2);
        sheet.binding.btnAddItem.performClick();
        idleFor(100);
        assertEquals(Arrays.asList("Sugar 1kg", "250", "HDFC Bank", "UPI"), texts(laidOut(add.binding.rv)));

        add.binding.btnPlaceOrder.performClick();
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Order Collection 125 placed with 1 item(s)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(add.isFinishing());

        shadowOf(list).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> names().contains("Collection 125"));
        assertEquals("Collection 125", names().get(0));
        assertEquals("Pending", row(0).tvStatus.getText().toString());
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

        add.binding.btnAddItem.performClick();
        idleFor(100);
        AddOrderRetailertoFosOutstandingActivity.FilterBottomSheetFragment sheet =
                AddOrderRetailertoFosOutstandingActivity.filterBottomSheetFragment;
        sheet.binding.btnAddItem.performClick();
        assertEquals("Enter amount", sheet.binding.etAmount.getError().toString());
        assertTrue(AddOrderRetailertoFosOutstandingActivity.arrayList2.isEmpty());
        idleFor(200);
        assertEquals(Arrays.asList("GetDistinct"), backend.calls);
    }
}
