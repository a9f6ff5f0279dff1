/*
 * Drives the item quantity screens under Robolectric against the test back end. Each test logs in,
 * opens the report and reaches the edit dialog, the statement screen or its filter sheet through
 * the private helpers at the bottom. It then checks the bound views, the requests in backend.calls
 * and the rows the back end stores. The statement screen keeps its binding and page number in
 * statics, so session resets pageno before any test opens it. Paging is driven by scrolling a list
 * to position 19, while statementRows reads rows by binding them itself, so reading never pages.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.activity.reports.itemquantity.ItemQuantityActivity;
import com.mobile.fosretailer.activity.reports.itemquantity.ItemQuantityStatementActivity;
import com.mobile.fosretailer.adapter.itemquantity.AdapterItemQuantity;
import com.mobile.fosretailer.adapter.itemquantity.AdapterItemQuantityStatementOutstanding;
import com.mobile.fosretailer.databinding.DialogBottomfilterBinding;
import com.mobile.fosretailer.prefrence.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The item quantity report, its credit/debit edit, the item statement and its PDF export. */
public class ItemQuantityTest extends AppTestBase {
    @Before
    public void session() {
        // Signs in before the dashboard is read below, so every test starts from a logged-in
        // session.
        login();
        // What the dashboard saves; the statement pages by it.
        PrefManager.savePref(RuntimeEnvironment.getApplication(), PrefManager.RetailerItemPageSize,
                dashboard().get("RetailerItemPageSize").getAsString());
        // A static of the statement screen that only paging advances.
        ItemQuantityStatementActivity.pageno = 1;
    }

    @Test
    public void reportListsTheItemsPageByPageAndViewOpensTheStatement() {
        ItemQuantityActivity report = openReport();
        assertEquals("Item Quantity", report.binding.toolbar.tvUsername.getText().toString());
        // The first request brings 20 items. Scrolling to row 19 grows the list to 25, so the
        // second page brings the last 5.
        assertEquals(20, report.binding.rv.getAdapter().getItemCount());
        AdapterItemQuantity.MyViewHolder first = itemRow(report, 0);
        assertEquals("Honey 250g", first.binding.tvItemname.getText().toString());
        assertEquals("179", first.binding.tvOutstanding.getText().toString());

        report.binding.rv.scrollToPosition(19);
        waitUntil(() -> report.binding.rv.getAdapter().getItemCount() == 25);
        AdapterItemQuantity.MyViewHolder last = itemRow(report, 24);
        assertEquals("Basmati Rice 5kg", last.binding.tvItemname.getText().toString());
        assertEquals("146", last.binding.tvOutstanding.getText().toString());

        // Position 24 is on the second page, so openStatement scrolls the report before it clicks
        // View.
        ItemQuantityStatementActivity statement = openStatement(report, 24);
        waitUntil(() -> statementRows(statement).size() == 20);
        // The statement's binding is static, so it is read through the class rather than the
        // instance.
        assertEquals("Statement (Basmati Rice 5kg)", ItemQuantityStatementActivity.binding.toolbar.tvUsername.getText().toString());
    }

    @Test
    public void editWithAnEmptyQuantityShowsTheErrorAndSendsNothing() {
        ItemQuantityActivity report = openReport();
        Dialog edit = openEdit(report, 0);
        assertEquals("Honey 250g", ((EditText) edit.findViewById(R.id.etItemname)).getText().toString());
        assertEquals("179", ((EditText) edit.findViewById(R.id.etCurrentQty)).getText().toString());
        // Update with the quantity left empty must keep the dialog open and flag the field.
        edit.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Enter quantity", ((EditText) edit.findViewById(R.id.etQty)).getError().toString());
        assertTrue(edit.isShowing());
        // Waiting 300 ms first gives a stray update request time to appear in the call list.
        idleFor(300);
        assertEquals(List.of("ItemQuantityOperation"), backend.calls);
        assertEquals("179", quantityAtBackEnd("Honey 250g"));
    }

    @Test
    public void creditRaisesAndDebitLowersTheQuantityAndTheStatementShowsBoth() {
        ItemQuantityActivity report = openReport();
        // With debit false the default Credit stays checked: 179 + 5 = 184.
        update(report, 0, "5", false);
        assertEquals("Quantity of Honey 250g credited by 5, now 184", successDialogText());
        assertEquals("184", quantityAtBackEnd("Honey 250g"));

        // Debit 3 from 184 leaves 181.
        update(report, 0, "3", true);
        assertEquals("Quantity of Honey 250g debited by 3, now 181", successDialogText());
        assertEquals("181", quantityAtBackEnd("Honey 250g"));

        ItemQuantityStatementActivity statement = openStatement(report, 0);
        // Item 0 had one statement row before, and the two changes add two more, newest first.
        waitUntil(() -> statementRows(statement).size() == 3);
        List<String> debit = statementRows(statement).get(0), credit = statementRows(statement).get(1);
        // The rows chain backwards in time: the debit opened at the credit's closing 184, and the
        // credit opened at the old 179.
        assertEquals(List.of("Honey 250g", "3", "DR", "Rs. 184", "Rs. 181"), debit.subList(0, 5));
        assertEquals(List.of("Honey 250g", "5", "CR", "Rs. 179", "Rs. 184"), credit.subList(0, 5));
    }

    @Test
    public void statementFiltersByDatesExportsThePdfAndResets() throws Exception {
        // The storage path is taken before the export so that writtenPdf can read the file from it
        // afterwards.
        Path storage = deviceStorage();
        ItemQuantityStatementActivity statement = openStatement(openReport(), 24);
        waitUntil(() -> statementRows(statement).size() == 20);
        // Rows come newest first, two a day: rows 2 to 5 are those of yesterday and the day before.
        List<List<String>> all = statementRows(statement);
        String from = day(all.get(5)), end = day(all.get(2));
        // Row 6 must be on another day than from, and row 1 on another day than end, so the range
        // holds exactly rows 2 to 5.
        assertFalse(from.equals(day(all.get(6))) || end.equals(day(all.get(1))));

        DialogBottomfilterBinding filter = openFilter(statement);
        pickDate(statement, filter.tvFromDate, from);
        pickDate(statement, filter.tvEndDate, end);
        assertEquals(from, filter.tvFromDate.getText().toString());
        filter.btnApply.performClick();
        // Four rows, two for each of the two days, come back in the same order as before.
        waitUntil(() -> statementRows(statement).size() == 4);
        assertEquals(all.subList(2, 6), statementRows(statement));

        ItemQuantityStatementActivity.binding.toolbar.ivPdf.performClick();
        waitUntil(() -> "Pdf download successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Exporting leaves the filtered list as it was.
        assertEquals(4, statementRows(statement).size());
        // pdf[0] is the file name and pdf[1] its text.
        String[] pdf = writtenPdf(storage);
        String text = pdf[1];
        assertTrue(pdf[0].startsWith("Basmati Rice 5kg(Statement)"));
        assertTrue(text, text.contains("Basmati Rice 5kg (Statement)"));
        // One table line a row (the name and time wrap in their cells): Basmati Rice, transfer, opening, closing, type, day.
        List<String> pdfRows = new ArrayList<>(), shownRows = new ArrayList<>();
        // Table lines start with the first part of the wrapped item name; the title line starts
        // the same way and is skipped.
        for (String line : text.split("\n")) {
            if (line.startsWith("Basmati Rice ") && !line.contains("Statement")) pdfRows.add(line);
        }
        for (List<String> row : all.subList(2, 6)) {
            // Builds each expected line; substring(4) strips the "Rs. " prefix, so "Rs. 184"
            // becomes "184", and type and day follow opening and closing.
            shownRows.add(String.join(" ", "Basmati Rice", row.get(1), row.get(3).substring(4), row.get(4).substring(4), row.get(2), day(row)));
        }
        assertEquals(shownRows, pdfRows);

        Notification n = notifications().get(0);
        assertEquals("Outstanding report download successfully.", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification opens the file through the app's provider, with the file name
        // URI-encoded.
        assertEquals("content://com.mobile.fosretailer.provider/reports/" + android.net.Uri.encode(pdf[0]),
                shadowOf(n.contentIntent).getSavedIntent().getData().toString());

        // Reset drops the filter and reloads from the first page.
        openFilter(statement).btnReset.performClick();
        waitUntil(() -> statementRows(statement).size() == 20);
        // The unfiltered first page comes back identical to the one read before filtering.
        assertEquals(all, statementRows(statement));
        ItemQuantityStatementActivity.binding.rv.scrollToPosition(19);
        waitUntil(() -> statementRows(statement).size() == 24);
        // The oldest row is the item's first credit of 142, opening at Rs. 0.
        assertEquals(List.of("Basmati Rice 5kg", "142", "CR", "Rs. 0", "Rs. 142"), statementRows(statement).get(23).subList(0, 5));
    }

    @Test
    public void aRefusedChangeShowsTheServersMessageAndChangesNothing() {
        ItemQuantityActivity report = openReport();
        // Debiting 180 exceeds the 179 in stock, so the server refuses it.
        update(report, 0, "180", true);
        waitForText(report, "Only 179 of Honey 250g in stock");
        assertEquals("179", quantityAtBackEnd("Honey 250g"));
        // The refused debit adds no entry: ItemId 25 still has its single ItemCrDrOperation row.
        assertEquals(1, select("ItemCrDrOperation", "ItemId", "25").size());
    }

    @Test
    public void applyNeedsBothDatesAndSendsNothingUntilThen() {
        ItemQuantityStatementActivity statement = openStatement(openReport(), 0);
        waitUntil(() -> statementRows(statement).size() == 1);
        // The call count is taken once the statement has loaded, so any request from Apply would
        // raise it.
        int calls = backend.calls.size();
        DialogBottomfilterBinding filter = openFilter(statement);
        filter.btnApply.performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        // With only the from date picked, Apply moves on to asking for the end date.
        pickDate(statement, filter.tvFromDate, "01-01-2024");
        filter.btnApply.performClick();
        assertEquals("Select end date", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        // Neither refused Apply sent a request, and the one row shown before is still there.
        assertEquals(calls, backend.calls.size());
        assertEquals(1, statementRows(statement).size());
    }

    @Test
    public void aRangeOverTwoPagesStaysOnScrollingAfterAnExportAndShowsItsDaysWestOfUtc() {
        // A zone west of UTC makes the shown day differ from the UTC day for part of each day,
        // which the day checks below rely on.
        zone("America/New_York");
        deviceStorage();
        ItemQuantityStatementActivity statement = openStatement(openReport(), 24);
        waitUntil(() -> statementRows(statement).size() == 20);
        DialogBottomfilterBinding filter = openFilter(statement);
        pickDate(statement, filter.tvFromDate, daysAgo(10));
        pickDate(statement, filter.tvEndDate, daysAgo(0));
        int calls = backend.calls.size();
        filter.btnApply.performClick();
        // Each step waits for exactly one more request: the filtered load, then the export, then
        // the second filtered page.
        waitForCalls(calls + 1);
        ItemQuantityStatementActivity.binding.toolbar.ivPdf.performClick();
        waitForCalls(calls + 2);
        // Scrolling after the export must still page inside the filter.
        ItemQuantityStatementActivity.binding.rv.scrollToPosition(19);
        waitForCalls(calls + 3);

        // Item 1 has two rows a day over the last twelve days: 22 of them are in the range.
        List<String> days = new ArrayList<>();
        // Zero to ten days ago is 11 days, and two rows a day gives the 22 rows expected.
        for (int n = 0; n <= 10; n++) days.add(daysAgo(n));
        List<List<String>> rows = statementRows(statement);
        assertEquals(22, rows.size());
        // Each row's local day must fall inside the picked range.
        rows.forEach(row -> assertTrue(day(row), days.contains(day(row))));
        // The filter icon stays filled while the filter applies.
        assertTrue(filled(ItemQuantityStatementActivity.binding.toolbar.ivFilter));
        filter = openFilter(statement);
        // Reopening the sheet shows the dates still picked.
        assertEquals(List.of(daysAgo(10), daysAgo(0)), List.of(filter.tvFromDate.getText().toString(), filter.tvEndDate.getText().toString()));
    }

    private static String quantityAtBackEnd(String itemName) {
        // Reads the stored Quantity of the item's ItemQuantityOperation row as text.
        return rowWhere("ItemQuantityOperation", "ItemName", itemName).get("Quantity").getAsString();
    }

    private ItemQuantityActivity openReport() {
        ItemQuantityActivity report = start(ItemQuantityActivity.class);
        // Returns only once the first page is bound, so callers can read rows at once.
        waitUntil(() -> report.binding.rv.getAdapter().getItemCount() > 0);
        return report;
    }

    private static AdapterItemQuantity.MyViewHolder itemRow(ItemQuantityActivity report, int position) {
        return holder(report.binding.rv, position);
    }

    /** Opens the statement of the report's row at the position through its View button. */
    private ItemQuantityStatementActivity openStatement(ItemQuantityActivity report, int position) {
        // Rows from 20 on are on the second page, so the list is scrolled to load it and the wait
        // checks that the adapter now reaches the position.
        if (position >= 20) {
            report.binding.rv.scrollToPosition(19);
            waitUntil(() -> report.binding.rv.getAdapter().getItemCount() > position);
        }
        itemRow(report, position).binding.btnView.performClick();
        // The statement is started from the launch the View click recorded on the report, so it
        // sees the chosen item.
        return start(ItemQuantityStatementActivity.class, opened(report, ItemQuantityStatementActivity.class));
    }

    private static Dialog openEdit(ItemQuantityActivity report, int position) {
        click(itemRow(report, position).binding.btnEdit);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Confirms that the latest dialog is the edit dialog and not an earlier one.
        assertNotNull(edit.findViewById(R.id.etQty));
        return edit;
    }

    /** Edit, type the quantity, choose Credit (checked already) or Debit, Update. */
    private static void update(ItemQuantityActivity report, int position, String quantity, boolean debit) {
        // Taken before the click, so the wait below matches only this update's request.
        int calls = backend.calls.size();
        Dialog edit = openEdit(report, position);
        ((EditText) edit.findViewById(R.id.etQty)).setText(quantity);
        ((EditText) edit.findViewById(R.id.etRemark)).setText("stock count");
        // Credit is checked by default, so only Debit needs a click.
        if (debit) {
            edit.findViewById(R.id.rbDebit).performClick();
        }
        edit.findViewById(R.id.btnUpdate).performClick();
        // A valid Update closes the edit dialog before the request is sent.
        assertFalse(edit.isShowing());
        waitForCalls(calls + 1);
    }

    /** The shown success dialog's text; OK closes it. */
    private static String successDialogText() {
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        String text = ((TextView) success.findViewById(R.id.tvResponse)).getText().toString();
        // Closing it here keeps the next getLatestDialog from finding this dialog still open.
        success.findViewById(R.id.btnCancel).performClick();
        assertFalse(success.isShowing());
        return text;
    }

    /** Each statement row's texts as the adapter binds them (without scrolling, which would page): item, amount, type, opening, closing, date. */
    private static List<List<String>> statementRows(ItemQuantityStatementActivity statement) {
        RecyclerView rv = ItemQuantityStatementActivity.binding.rv;
        AdapterItemQuantityStatementOutstanding adapter = (AdapterItemQuantityStatementOutstanding) rv.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int n = 0; n < adapter.getItemCount(); n++) {
            // A fresh holder is bound for each position instead of laying out the list, which
            // would scroll and fetch the next page.
            AdapterItemQuantityStatementOutstanding.MyViewHolder h = adapter.onCreateViewHolder(rv, 0);
            adapter.onBindViewHolder(h, n);
            rows.add(List.of(h.binding.tvItemname.getText().toString(), h.binding.tvAmount.getText().toString(),
                    h.binding.tvCrDrType.getText().toString(), h.binding.tvOpening.getText().toString(),
                    h.binding.tvClosing.getText().toString(), h.binding.tvDate.getText().toString()));
        }
        return rows;
    }

    /** The row's day, dd-MM-yyyy (its date is dd-MM-yyyy HH:mm). */
    private static String day(List<String> row) {
        // The first ten characters of the date cell, which drop the time.
        return row.get(5).substring(0, 10);
    }

    private static DialogBottomfilterBinding openFilter(ItemQuantityStatementActivity statement) {
        click(ItemQuantityStatementActivity.binding.toolbar.ivFilter);
        // The sheet is found by its class name as tag, and its binding gives access to the date
        // fields and buttons.
        ItemQuantityStatementActivity.FilterBottomSheetFragment sheet = (ItemQuantityStatementActivity.FilterBottomSheetFragment)
                statement.getSupportFragmentManager().findFragmentByTag(ItemQuantityStatementActivity.FilterBottomSheetFragment.class.getName());
        assertTrue(sheet.getDialog().isShowing());
        return sheet.binding;
    }
}
