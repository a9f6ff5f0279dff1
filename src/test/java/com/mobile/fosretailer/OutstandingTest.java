/*
 * Drives the outstanding report and the per-item statement screen under Robolectric against the
 * test back end, and checks what the screens show against rows read straight from that back end.
 * Each test logs in, saves the page size the report reads from preferences, and resets the
 * statement screen's static paging, date and print fields, since those statics outlive a single
 * test. Statement tests open the screen with a row built by Gson, wait for its static list to
 * fill, and then exercise paging, the date filter sheet, rotation, pull to refresh and PDF export
 * with its notification.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mobile.fosretailer.activity.reports.outstanding.OutstandingActivity;
import com.mobile.fosretailer.activity.reports.outstanding.StatementActivity;
import com.mobile.fosretailer.databinding.ItemOutstandingBinding;
import com.mobile.fosretailer.databinding.ItemStatementBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.oustanding.OutstandingResponse;
import com.mobile.fosretailer.response.oustanding.StatementOutstandingResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OutstandingTest extends AppTestBase {

    @Before
    public void loginAndResetStatics() {
        login();
        // Saved by the dashboard on a real run.
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.RetailerOutStandingPageSize, "20");
        // StatementActivity keeps its state in static fields (first-commit code).
        StatementActivity.pageno = 1;
        // Clearing the date flag and resetting the page to 1 stops a range or page left by an
        // earlier test from shaping this test's first request.
        StatementActivity.isApplyDate = false;
        // Cleared for the same reason: a value set in an earlier test would otherwise carry into
        // this one.
        StatementActivity.isPrint = false;
    }

    /** Opens the statement as the report's View button does, with the row the back end sent. */
    private StatementActivity statementOf(int itemId, String name) {
        // get() returns the activity only after setup has run and the first page of statement rows
        // has reached the static list.
        return statementOpened(itemId, name).get();
    }

    /**
     * Returns the controller rather than the activity, so a rotation test can recreate the screen.
     * The row is parsed from JSON so it has the same shape as a back-end row, with a zero
     * outstanding.
     */
    private static ActivityController<StatementActivity> statementOpened(int itemId, String name) {
        OutstandingResponse.DataItem row = new Gson().fromJson(
                "{\"ItemId\":" + itemId + ",\"ItemName\":\"" + name + "\",\"OutStanding\":\"0\"}",
                OutstandingResponse.DataItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementActivity.class).putExtra("DataItem", row);
        ActivityController<StatementActivity> screen = Robolectric.buildActivity(StatementActivity.class, intent).setup();
        // dataItems is a static list, so the wait reads it from the class, not from the screen
        // instance.
        waitUntil(() -> !StatementActivity.dataItems.isEmpty());
        return screen;
    }

    private static void scrollToEnd(RecyclerView rv) {
        // 100000 pixels is far past the length of any list here, so the scroll lands on the last
        // row. The 100 ms idle gives the scroll listener time to start a page request.
        rv.scrollBy(0, 100000);
        idleFor(100);
    }

    private static View row(RecyclerView rv, int position) {
        return holder(rv, position).itemView;
    }

    /** The back end's statement rows of the item, newest first, all of them. */
    private static List<JsonObject> statementRows(int itemId, String from, String end) {
        // A page size of 2000 with page 1 returns every row in one reply. Empty from and end dates
        // mean no range, so the result is the item's full newest-first list to compare the screen
        // against.
        return select("OutStandingCrDrOperation", "ItemId", String.valueOf(itemId), "FromDate", from, "EndDate", end,
                "PageSize", "2000", "CurrentPageNo", "1");
    }

    private static List<String> transfers(List<StatementOutstandingResponse.DataItem> items) {
        // Transfer, type and date together tell rows apart, so comparing these strings checks both
        // the content and the order of screen rows against back-end rows.
        return each(items, i -> i.getTransfer() + " " + i.getCrDrType() + " " + i.getDate());
    }

    private static List<String> transfersOf(List<JsonObject> rows) {
        // Builds the same three-field string from raw JSON rows, so the two lists compare as equal
        // lists of strings.
        return each(rows, r -> r.get("Transfer").getAsString() + " " + r.get("CrDrType").getAsString() + " " + r.get("Date").getAsString());
    }

    @Test
    public void reportListsTheItemsAndLoadsTheSecondPageOnScrolling() {
        OutstandingActivity screen = start(OutstandingActivity.class);
        RecyclerView rv = screen.binding.rv;
        // With the saved page size of 20, the first request fills exactly 20 rows.
        waitUntil(() -> screen.dataItems.size() == 20);
        idleFor(100);
        ItemOutstandingBinding first = ItemOutstandingBinding.bind(row(rv, 0));
        assertEquals(List.of("Honey 250g", "2055", "View"), texts(first.getRoot()));
        // This report hides the Edit button on its rows.
        assertEquals(View.GONE, first.btnEdit.getVisibility());

        scrollToEnd(rv);
        // The 25 items leave a second page of 5, so the list settles at 25.
        waitUntil(() -> screen.dataItems.size() == 25);
        // A further scroll at the end must send no third request: the call list below holds
        // exactly two report calls.
        scrollToEnd(rv);
        assertEquals(List.of("RetailerOutStandingOperation", "RetailerOutStandingOperation"), backend.calls);
        assertEquals(List.of("Basmati Rice 5kg", "5120", "View"), texts(row(rv, 24)));
        // Once the list has been scrolled away from the top, the scroll-to-top button shows.
        assertEquals(View.VISIBLE, screen.binding.fabTop.getVisibility());
    }

    @Test
    public void viewOpensTheStatementOfThatItem() {
        OutstandingActivity report = start(OutstandingActivity.class);
        waitUntil(() -> report.dataItems.size() == 20);
        idleFor(100);
        // View starts the statement with the tapped row. opened() recovers that intent so the test
        // can start the screen itself.
        ItemOutstandingBinding.bind(row(report.binding.rv, 0)).btnView.performClick();
        start(StatementActivity.class, opened(report, StatementActivity.class));
        waitUntil(() -> !StatementActivity.dataItems.isEmpty());
        assertEquals("Statement (Honey 250g)", StatementActivity.binding.toolbar.tvUsername.getText().toString());
        // Item 25, the first row of the report, has three statement rows at the back end, all on
        // one page.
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
        // The second text of a row is its date, which changes from day to day, so withoutDate
        // drops it before comparing.
        assertEquals(List.of("Basmati Rice 5kg", "Rs.", "396", "CR", "Rs. 4724", "Rs. 5120"),
                withoutDate(texts(credit.getRoot())));
        assertEquals(c.getColor(R.color.green), credit.tvAmount.getCurrentTextColor());
        ItemStatementBinding debit = ItemStatementBinding.bind(row(rv, 1));
        // The two balances differ by the transfer: 4724 + 396 = 5120 for the credit, and 5181 −
        // 457 = 4724 for the debit. The debit's 4724 meets the credit's 4724 because rows run
        // newest first.
        assertEquals(List.of("Basmati Rice 5kg", "Rs.", "457", "DR", "Rs. 5181", "Rs. 4724"), withoutDate(texts(debit.getRoot())));
        // Debit rows colour both the amount and the CR/DR label with the error colour. Credit rows
        // use green.
        assertEquals(c.getColor(R.color.design_default_color_error), debit.tvAmount.getCurrentTextColor());
        assertEquals(c.getColor(R.color.design_default_color_error), debit.tvCrDrType.getCurrentTextColor());

        // Item 1 has 24 rows: 20 on the first page, and 4 more after scrolling.
        assertEquals(20, StatementActivity.dataItems.size());
        scrollToEnd(rv);
        waitUntil(() -> StatementActivity.dataItems.size() == 24);
        assertEquals(transfersOf(statementRows(1, "", "")), transfers(StatementActivity.dataItems));
    }

    private static List<String> withoutDate(List<String> texts) {
        List<String> out = new ArrayList<>(texts);
        // Index 1 is the date text.
        out.remove(1);
        return out;
    }

    /** Taps the PDF icon; the one report written: its name and the text of all its pages. */
    private static String[] export(Path storage) throws Exception {
        // The count is taken before the tap, so the wait below covers only the export's own
        // request.
        int calls = backend.calls.size();
        StatementActivity.binding.toolbar.ivPdf.performClick();
        waitForCalls(calls + 1);
        // The caller uses index 0 as the file name and index 1 as the text of all the PDF's pages.
        return writtenPdf(storage);
    }

    /** The PDF's table holds exactly these rows: transfer, opening, closing and type of each. */
    private static void assertTableHolds(String text, List<JsonObject> rows) {
        for (JsonObject r : rows) {
            String cells = r.get("Transfer").getAsString() + " " + r.get("Opening").getAsString() + " "
                    + r.get("Closing").getAsString() + " " + r.get("CrDrType").getAsString();
            assertTrue(cells, text.contains(cells));
        }
        // Each data row prints as three numbers followed by CR or DR. Counting those matches
        // proves the table holds no row beyond the back end's rows.
        assertEquals(rows.size(), Pattern.compile("\\d+ \\d+ \\d+ (CR|DR)\\b").matcher(text).results().count());
    }

    @Test
    public void dateFilterNeedsBothDatesListsTheRangeAndResets() {
        StatementActivity screen = statementOf(1, "Basmati Rice 5kg");
        click(StatementActivity.binding.toolbar.ivFilter);
        StatementActivity.FilterBottomSheetFragment sheet = StatementActivity.filterBottomSheetFragment;
        // With nothing picked, Apply toasts about the from date first and sends nothing.
        sheet.binding.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        pickDate(screen, sheet.binding.tvFromDate, daysAgo(0));
        sheet.binding.btnApply.performClick();
        assertEquals("Select end date", ShadowToast.getTextOfLatestToast());
        // Only with both dates picked does Apply send the request, counted by the wait below.
        pickDate(screen, sheet.binding.tvEndDate, daysAgo(0));
        int calls = backend.calls.size();
        sheet.binding.btnApply.performClick();
        waitForCalls(calls + 1);

        // The back end takes dates as the epoch second of a UTC midnight. Using today's midnight
        // as both bounds selects today alone.
        String day = String.valueOf(LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        List<JsonObject> inRange = statementRows(1, day, day);
        assertEquals(2, inRange.size());
        // Each row's date begins with the end-date text shown in the sheet, which ties the picked
        // day to the rows that come back.
        inRange.forEach(r -> assertTrue(r.get("Date").getAsString().startsWith(sheet.binding.tvEndDate.getText().toString())));
        assertEquals(transfersOf(inRange), transfers(StatementActivity.dataItems));

        click(StatementActivity.binding.toolbar.ivFilter);
        StatementActivity.filterBottomSheetFragment.binding.btnReset.performClick();
        // calls + 2 counts the filtered request and the one sent by Reset.
        waitForCalls(calls + 2);
        // Reset starts again at the first page, so the screen holds the first 20 of the 24 rows.
        assertEquals(transfersOf(statementRows(1, "", "").subList(0, 20)), transfers(StatementActivity.dataItems));
    }

    @Test
    public void aRangeOverTwoPagesStaysOnScrollingAfterAnExport() throws Exception {
        Path storage = deviceStorage();
        StatementActivity screen = statementOf(1, "Basmati Rice 5kg");
        click(StatementActivity.binding.toolbar.ivFilter);
        StatementActivity.FilterBottomSheetFragment sheet = StatementActivity.filterBottomSheetFragment;
        pickDate(screen, sheet.binding.tvFromDate, daysAgo(10));
        pickDate(screen, sheet.binding.tvEndDate, daysAgo(0));
        int calls = backend.calls.size();
        sheet.binding.btnApply.performClick();
        waitForCalls(calls + 1);
        // The export's request falls between the filtered first page and the next page, so calls +
        // 3 stands for apply, export and page two.
        export(storage);
        scrollToEnd(StatementActivity.binding.rv);
        waitForCalls(calls + 3);

        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // The bounds are the UTC midnights of ten days ago and of today.
        List<JsonObject> inRange = statementRows(1, String.valueOf(today.minusDays(10).atStartOfDay(ZoneOffset.UTC).toEpochSecond()),
                String.valueOf(today.atStartOfDay(ZoneOffset.UTC).toEpochSecond()));
        // 22 rows fall in the range: 20 on page one and 2 on page two. Page two must still be the
        // range, not unfiltered rows, after the export has run.
        assertEquals(22, inRange.size());
        assertEquals(transfersOf(inRange), transfers(StatementActivity.dataItems));
        // The filter icon stays filled while a range is applied.
        assertTrue(filled(StatementActivity.binding.toolbar.ivFilter));
    }

    @Test
    public void theFilterSheetRestoredAfterRotationResets() {
        ActivityController<StatementActivity> screen = statementOpened(1, "Basmati Rice 5kg");
        click(StatementActivity.binding.toolbar.ivFilter);
        // The screen is recreated while the filter sheet is showing, so the fragment manager
        // restores the sheet.
        screen.recreate();
        waitUntil(() -> !StatementActivity.dataItems.isEmpty());
        String tag = StatementActivity.FilterBottomSheetFragment.class.getName();
        StatementActivity.FilterBottomSheetFragment sheet = (StatementActivity.FilterBottomSheetFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag(tag);
        int calls = backend.calls.size();
        // Reset on the restored sheet must still reach the screen and send a request.
        sheet.binding.btnReset.performClick();
        waitForCalls(calls + 1);
        // After Reset, the restored sheet is dismissed.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(tag));
        // The unfiltered first page is back at 20 rows.
        assertEquals(20, StatementActivity.dataItems.size());
    }

    @Test
    public void scrolledStatementRefreshesFromTheFirstRowAndExportsThemAllWithANotification() throws Exception {
        Path storage = deviceStorage();
        statementOf(1, "Basmati Rice 5kg");
        scrollToEnd(StatementActivity.binding.rv);
        waitUntil(() -> StatementActivity.dataItems.size() == 24);
        int calls = backend.calls.size();
        pullToRefresh(StatementActivity.binding.swiperefresh);
        // One request after the refresh brings back a list equal to all 24 back-end rows, in
        // order.
        waitForCalls(calls + 1);
        List<JsonObject> all = statementRows(1, "", "");
        assertEquals(transfersOf(all), transfers(StatementActivity.dataItems));
        String[] pdf = export(storage);

        assertEquals("Pdf download successfully", ShadowToast.getTextOfLatestToast());
        // The file name starts with the item name and "(Statement)". The rest of the name is not
        // fixed.
        assertTrue(pdf[0].startsWith("Basmati Rice 5kg(Statement)"));
        assertTrue(pdf[1].contains("Basmati Rice 5kg (Statement)"));
        assertTrue(pdf[1].contains("Item Name Transfer Opening Closing Type Date"));
        // The PDF table holds every one of the item's 24 rows, not just the rows on screen.
        assertTableHolds(pdf[1], all);

        Notification n = notifications().get(0);
        assertEquals("Outstanding report download successfully.", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's tap intent opens the written file.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Only the read-grant bit is masked out, since other flags may also be set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = open.getData();
        assertEquals("com.mobile.fosretailer.provider", uri.getAuthority());
        // The file sits under the provider's reports path, named as written.
        assertEquals(List.of("reports", pdf[0]), uri.getPathSegments());
        // The export does not touch the list on screen.
        assertEquals(24, StatementActivity.dataItems.size());
    }
}
