package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mobile.fosretailer.activity.reports.outstanding.OutstandingActivity;
import com.mobile.fosretailer.activity.reports.outstanding.StatementActivity;
import com.mobile.fosretailer.databinding.ItemOutstandingBinding;
import com.mobile.fosretailer.databinding.ItemStatementBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.oustanding.OutstandingResponse;
import com.mobile.fosretailer.response.oustanding.StatementOutstandingResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OutstandingTest extends AppTestBase {

    private String token;

    @Before
    public void loginAndResetStatics() {
        token = login().get("Token").getAsString();
        // Saved by the dashboard on a real run.
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.RetailerOutStandingPageSize, "20");
        // StatementActivity keeps its state in static fields (first-commit code).
        StatementActivity.pageno = 1;
        StatementActivity.isApplyDate = false;
        StatementActivity.isPrint = false;
    }

    /** Opens the statement as the report's View button does, with the row the back end sent. */
    private StatementActivity statementOf(int itemId, String name) {
        OutstandingResponse.DataItem row = new Gson().fromJson(
                "{\"ItemId\":" + itemId + ",\"ItemName\":\"" + name + "\",\"OutStanding\":\"0\"}",
                OutstandingResponse.DataItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementActivity.class).putExtra("DataItem", row);
        StatementActivity screen = start(StatementActivity.class, intent);
        waitUntil(() -> !StatementActivity.dataItems.isEmpty());
        return screen;
    }

    private static void scrollToEnd(RecyclerView rv) {
        rv.scrollBy(0, 100000);
        idleFor(100);
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The back end's statement rows of the item, newest first, all of them. */
    private List<JsonObject> statementRows(int itemId, String from, String end) {
        JsonObject body = new JsonObject();
        body.addProperty("Token", token);
        body.addProperty("OperationType", "SELECT");
        body.addProperty("ItemId", itemId);
        body.addProperty("FromDate", from);
        body.addProperty("EndDate", end);
        body.addProperty("PageSize", "2000");
        body.addProperty("CurrentPageNo", 1);
        List<JsonObject> rows = new ArrayList<>();
        backend.handle("OutStandingCrDrOperation", body).getAsJsonArray("Data").forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    private static List<String> transfers(List<StatementOutstandingResponse.DataItem> items) {
        List<String> out = new ArrayList<>();
        items.forEach(i -> out.add(i.getTransfer() + " " + i.getCrDrType() + " " + i.getDate()));
        return out;
    }

    private static List<String> transfersOf(List<JsonObject> rows) {
        List<String> out = new ArrayList<>();
        rows.forEach(r -> out.add(r.get("Transfer").getAsString() + " " + r.get("CrDrType").getAsString() + " " + r.get("Date").getAsString()));
        return out;
    }

    /** Taps the date field, picks the day in the date picker's month grid and confirms. */
    private static void pickDate(StatementActivity screen, View field, LocalDate day) {
        field.performClick();
        idleFor(100);
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
        View root = picker.getDialog().getWindow().getDecorView();
        long millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        GridView grid = findGrid(root, millis);
        assertNotNull(grid);
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            if (Long.valueOf(millis).equals(grid.getAdapter().getItem(p))) {
                grid.performItemClick(null, p, grid.getAdapter().getItemId(p));
            }
        }
        root.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idleFor(100);
    }

    private static GridView findGrid(View v, long millis) {
        if (v instanceof GridView) {
            GridView g = (GridView) v;
            for (int p = 0; p < g.getAdapter().getCount(); p++) {
                if (Long.valueOf(millis).equals(g.getAdapter().getItem(p))) {
                    return g;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i), millis);
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void reportListsTheItemsAndLoadsTheSecondPageOnScrolling() {
        OutstandingActivity screen = start(OutstandingActivity.class);
        RecyclerView rv = screen.binding.rv;
        waitUntil(() -> screen.dataItems.size() == 20);
        idleFor(100);
        ItemOutstandingBinding first = ItemOutstandingBinding.bind(row(rv, 0));
        assertEquals(List.of("Honey 250g", "2055", "View"), texts(first.getRoot()));
        assertEquals(View.GONE, first.btnEdit.getVisibility());

        scrollToEnd(rv);
        waitUntil(() -> screen.dataItems.size() == 25);
        scrollToEnd(rv);
        assertEquals(List.of("RetailerOutStandingOperation", "RetailerOutStandingOperation"), backend.calls);
        assertEquals(List.of("Basmati Rice 5kg", "5120", "View"), texts(row(rv, 24)));
        assertEquals(View.VISIBLE, screen.binding.fabTop.getVisibility());
    }

    @Test
    public void viewOpensTheStatementOfThatItem() {
        OutstandingActivity report = start(OutstandingActivity.class);
        waitUntil(() -> report.dataItems.size() == 20);
        idleFor(100);
        ItemOutstandingBinding.bind(row(report.binding.rv, 0)).btnView.performClick();

        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());
        start(StatementActivity.class, next);
        waitUntil(() -> !StatementActivity.dataItems.isEmpty());
        assertEquals("Statement (Honey 250g)", StatementActivity.binding.toolbar.tvUsername.getText().toString());
        assertEquals(3, StatementActivity.dataItems.size());
        assertEquals(transfersOf(statementRows(25, "", "")), transfers(StatementActivity.dataItems));
    }

    @Test
    public void statementShowsCreditAndDebitRowsAndPages() {
        statementOf(1, "Basmati Rice 5kg");
        RecyclerView rv = StatementActivity.binding.rv;
        idleFor(100);
        Context c = RuntimeEnvironment.getApplication();
        ItemStatementBinding credit = ItemStatementBinding.bind(row(rv, 0));
        assertEquals(List.of("Basmati Rice 5kg", "Rs.", "396", "CR", "Rs. 4724", "Rs. 5120"),
                withoutDate(texts(credit.getRoot())));
        assertEquals(c.getColor(R.color.green), credit.tvAmount.getCurrentTextColor());
        ItemStatementBinding debit = ItemStatementBinding.bind(row(rv, 1));
        assertEquals(List.of("Basmati Rice 5kg", "Rs.", "457", "DR", "Rs. 5181", "Rs. 4724"), withoutDate(texts(debit.getRoot())));
        assertEquals(c.getColor(R.color.design_default_color_error), debit.tvAmount.getCurrentTextColor());
        assertEquals(c.getColor(R.color.design_default_color_error), debit.tvCrDrType.getCurrentTextColor());

        assertEquals(20, StatementActivity.dataItems.size());
        scrollToEnd(rv);
        waitUntil(() -> StatementActivity.dataItems.size() == 24);
        assertEquals(transfersOf(statementRows(1, "", "")), transfers(StatementActivity.dataItems));
    }

    private static List<String> withoutDate(List<String> texts) {
        List<String> out = new ArrayList<>(texts);
        out.remove(1);
        return out;
    }

    /** Sets the host's storage as on a device: the public Documents folder inside external storage. */
    private static Path deviceStorage() throws Exception {
        Path storage = Files.createTempDirectory("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        return storage;
    }

    /** Taps the PDF icon; the one report written, with the text of all its pages. */
    private static String[] export(Path storage) throws Exception {
        int calls = backend.calls.size();
        StatementActivity.binding.toolbar.ivPdf.performClick();
        waitForCalls(calls + 1);
        File[] files = storage.resolve("Documents/Retailer Accounting Solution/Reports").toFile().listFiles();
        assertEquals(1, files.length);
        PdfReader reader = new PdfReader(files[0].getPath());
        StringBuilder text = new StringBuilder();
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        }
        reader.close();
        return new String[] {files[0].getName(), text.toString()};
    }

    /** The PDF's table holds exactly these rows: transfer, opening, closing and type of each. */
    private static void assertTableHolds(String text, List<JsonObject> rows) {
        for (JsonObject r : rows) {
            String cells = r.get("Transfer").getAsString() + " " + r.get("Opening").getAsString() + " "
                    + r.get("Closing").getAsString() + " " + r.get("CrDrType").getAsString();
            assertTrue(cells, text.contains(cells));
        }
        assertEquals(rows.size(), Pattern.compile("\\d+ \\d+ \\d+ (CR|DR)\\b").matcher(text).results().count());
    }

    @Test
    public void dateFilterNeedsBothDatesListsAndExportsTheRangeAndResets() throws Exception {
        Path storage = deviceStorage();
        StatementActivity screen = statementOf(1, "Basmati Rice 5kg");
        StatementActivity.binding.toolbar.ivFilter.performClick();
        idleFor(100);
        StatementActivity.FilterBottomSheetFragment sheet = StatementActivity.filterBottomSheetFragment;
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        pickDate(screen, sheet.binding.tvFromDate, today);
        sheet.binding.btnApply.performClick();
        assertEquals("Select end date", ShadowToast.getTextOfLatestToast());
        pickDate(screen, sheet.binding.tvEndDate, today);
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), sheet.binding.tvEndDate.getText().toString());
        int calls = backend.calls.size();
        sheet.binding.btnApply.performClick();
        waitForCalls(calls + 1);

        String day = String.valueOf(today.atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        List<JsonObject> inRange = statementRows(1, day, day);
        assertEquals(2, inRange.size());
        inRange.forEach(r -> assertTrue(r.get("Date").getAsString().startsWith(sheet.binding.tvEndDate.getText().toString())));
        assertEquals(transfersOf(inRange), transfers(StatementActivity.dataItems));
        assertTableHolds(export(storage)[1], inRange);

        StatementActivity.binding.toolbar.ivFilter.performClick();
        idleFor(100);
        StatementActivity.filterBottomSheetFragment.binding.btnReset.performClick();
        waitForCalls(calls + 3);
        assertEquals(transfersOf(statementRows(1, "", "").subList(0, 20)), transfers(StatementActivity.dataItems));
    }

    @Test
    public void exportWritesThePdfAndPostsTheNotification() throws Exception {
        Path storage = deviceStorage();
        statementOf(1, "Basmati Rice 5kg");
        String[] pdf = export(storage);

        assertEquals("Pdf download successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(pdf[0].startsWith("Basmati Rice 5kg(Statement)"));
        assertTrue(pdf[1].contains("Basmati Rice 5kg (Statement)"));
        assertTrue(pdf[1].contains("Item Name Transfer Opening Closing Type Date"));
        assertTableHolds(pdf[1], statementRows(1, "", ""));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Outstanding report download successfully.", n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = open.getData();
        assertEquals("com.mobile.fosretailer.provider", uri.getAuthority());
        assertEquals(List.of("reports", pdf[0]), uri.getPathSegments());
        // The export does not touch the list on screen.
        assertEquals(20, StatementActivity.dataItems.size());
    }
}
