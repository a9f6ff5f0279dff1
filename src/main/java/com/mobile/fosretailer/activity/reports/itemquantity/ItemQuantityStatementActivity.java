/*
 * Shows a paged statement for one item, taken from the intent extra "DataItem", and can export its
 * rows to a PDF. Every load goes through itemCrDrOperation, which builds the request body with
 * getParamValue and, on a TRUE reply, either appends the rows to the shared list or, when isPrint
 * is set, hands them to generatePdf. The list, page counter, date range, filter and print flags
 * and the last reply are static fields. The activity, its scroll listener and the nested filter
 * sheet all read and write them. Callers set isApplyDate and isPrint before calling
 * itemCrDrOperation, since both the request and the reply handling read them.
 */
package com.mobile.fosretailer.activity.reports.itemquantity;

import static com.mobile.fosretailer.prefrence.PrefManager.PREF_LOGIN_ID;
import static com.mobile.fosretailer.prefrence.PrefManager.PREF_LOGIN_TOKEN;
import static com.mobile.fosretailer.prefrence.PrefManager.getPref;
import static com.mobile.fosretailer.utils.AppUtilsCommon.addMetaData;
import static com.mobile.fosretailer.utils.AppUtilsCommon.getInternetStatus;
import static com.mobile.fosretailer.utils.AppUtilsCommon.logE;
import static com.mobile.fosretailer.utils.AppUtilsCommon.logOut;
import static com.mobile.fosretailer.utils.AppUtilsCommon.sendNotification1;
import static com.mobile.fosretailer.utils.AppUtilsCommon.showDialogProgressBarNew;
import static com.mobile.fosretailer.utils.AppUtilsCommon.showSnackbar;
import static com.mobile.fosretailer.utils.Constant.ERROR;
import static com.mobile.fosretailer.utils.Constant.FALSE;
import static com.mobile.fosretailer.utils.Constant.FOLDER_NAME;
import static com.mobile.fosretailer.utils.Constant.RELOGIN;
import static com.mobile.fosretailer.utils.Constant.TRUE;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.Gson;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.adapter.itemquantity.AdapterItemQuantityStatementOutstanding;
import com.mobile.fosretailer.databinding.ActivityStatementBinding;
import com.mobile.fosretailer.databinding.DialogBottomfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.itemquantity.ItemQuantityResponse;
import com.mobile.fosretailer.response.oustanding.StatementOutstandingResponse;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in static fields, so a new instance replaces activity, binding and dataItems, while
 * pageno, stime, etime and the last reply keep the values an earlier instance left.
 */
public class ItemQuantityStatementActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Context for the static request and PDF methods; it is set in initComponent, before the first
     * call to itemCrDrOperation.
     */
    public static Activity activity;
    public static String TAG = ItemQuantityStatementActivity.class.getSimpleName();
    public static ActivityStatementBinding binding;
    /**
     * Last parsed reply. The scroll listener reads its MaxPage, and generatePdf reads its rows.
     */
    public static StatementOutstandingResponse statementOutstandingResponse;
    public static AdapterItemQuantityStatementOutstanding adapterItemQuantityStatementOutstanding;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to the adapter, so clearing it or adding to it followed by
     * notifyDataSetChanged is what changes the screen.
     */
    public static ArrayList<StatementOutstandingResponse.DataItem> dataItems;
    /**
     * Last page number requested. It starts at 1 and only the load-more path raises it.
     */
    public static int pageno = 1;
    /**
     * isApplyDate is sent as ApplyDate and picks the filter icon; isPrint sends the next TRUE
     * reply to the PDF instead of the list.
     */
    public static Boolean isApplyDate = false, isPrint = false;
    public static Dialog dialog;
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    public static ItemQuantityResponse.DataItem dataItem;

    /**
     * Milliseconds from the date picker. Requests send them divided by 1000 as seconds, so
     * 86400000 becomes "86400".
     */
    public static Long stime, etime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStatementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    /**
     * Wires the toolbar, list, refresh, scrolling and top button, then starts the first load if
     * the device is online.
     */
    public final void initComponent() {
        activity = this;
        try {
            // The starting intent must carry an ItemQuantityResponse.DataItem under "DataItem":
            // its name titles the toolbar and PDF, and its id goes in every request.
            dataItem = (ItemQuantityResponse.DataItem) getIntent().getSerializableExtra("DataItem");
        } catch (Exception e) {
        }
        binding.toolbar.tvUsername.setText(getString(R.string.statement) + " (" + dataItem.getItemName() + ")");
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);
        binding.toolbar.ivPdf.setVisibility(View.VISIBLE);
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setOnClickListener(this);
        binding.toolbar.ivPdf.setOnClickListener(this);


        dataItems = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        // The adapter shares dataItems rather than a copy, which is why later steps mutate this
        // list in place.
        adapterItemQuantityStatementOutstanding = new AdapterItemQuantityStatementOutstanding(this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterItemQuantityStatementOutstanding);
        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 100 ms the spinner is stopped and, if online, the list is cleared and
                // reloaded with the filter and print flags off, so the reply replaces the list
                // rather than extending it.
                binding.swiperefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        if (getInternetStatus(ItemQuantityStatementActivity.this)) {
                            dataItems.clear();
                            isApplyDate = false;
                            isPrint = false;
                            itemCrDrOperation("1", pageno, true, "first"
                                    , "", "", PrefManager.getPref(ItemQuantityStatementActivity.this, PrefManager.RetailerItemPageSize));
                        }
                    }
                }, 100);

            }
        });
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary, R.color.md_theme_light_primary);

        // Asks for the next page when scrolling nears the end, and toggles the back-to-top button
        // by the first visible row.
        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {
                try {
                    logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + statementOutstandingResponse.getMaxPage());
                    logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + current_page);
                    // Loads the next page only while the server's MaxPage is above the last page
                    // requested. A MaxPage that does not parse falls to the catch and loads
                    // nothing. An applied date filter stays on and its dates go with the page.
                    if (Integer.parseInt(statementOutstandingResponse.getMaxPage()) > pageno) {
                        pageno = pageno + 1;
                        if (getInternetStatus(ItemQuantityStatementActivity.this)) {
                            logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            isPrint = false;
                            itemCrDrOperation("2", pageno, true, "next"
                                    , isApplyDate ? String.valueOf(stime / 1000) : "", isApplyDate ? String.valueOf(etime / 1000) : "", PrefManager.getPref(ItemQuantityStatementActivity.this, PrefManager.RetailerItemPageSize));
                        }
                    } else {
                        logE(EndlessRecyclerOnScrollListener.TAG + "elseeeeee   ");
                    }
                } catch (Exception e) {
                    logE(EndlessRecyclerOnScrollListener.TAG + "Exception   " + e);
                }
            }


            @Override
            public void onFirstVisibleItem(final int pos) {

                // The button appears once the first visible row is at index 3 or more, that is,
                // after three rows have scrolled off.
                if (pos >= 3) {
                    binding.fabTop.setVisibility(View.VISIBLE);
                } else {
                    binding.fabTop.setVisibility(View.GONE);
                }
            }
        });

        binding.fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rv.smoothScrollToPosition(0);
            }
        });

        // First load: the list is emptied and both flags are cleared so the reply fills the list
        // with unfiltered rows.
        if (getInternetStatus(this)) {
            dataItems.clear();
            isApplyDate = false;
            isPrint = false;
            itemCrDrOperation("1", pageno, true, "first"
                    , "", "", PrefManager.getPref(this, PrefManager.RetailerItemPageSize));
        }

    }

    /**
     * Sends one page request. A from of "1" shows a blocking dialog, and any other value shows the
     * inline progress bar. The callback checks from again so that it hides the same indicator it
     * showed. ispageload and pagename go into the body unchanged.
     */
    public static void itemCrDrOperation(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate
            , String pagesize) {
        logE(TAG + " isApplyDate   " + isApplyDate);
        // The icon follows isApplyDate at call time, so callers must set the flag before calling.
        if (isApplyDate) {
            logE(TAG + " isApplyDate   " + "111111");
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        } else {
            logE(TAG + " isApplyDate   " + "2222222");
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }
        if (from.equalsIgnoreCase("1")) {
            dialog = showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }
        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, where the views are touched.
        RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
        Call<ResponseBody> call = req.ItemCrDrOperation(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate, pagesize));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }

                logE(TAG + "url   " + response.raw().request().url());
                try {

                    // The list's reply, put back after an export so paging keeps the list's MaxPage.
                    StatementOutstandingResponse listResponse = statementOutstandingResponse;
                    // A non-2xx reply has no body, so this throws and falls to the catch, which
                    // shows the ERROR snackbar.
                    String jsonst = response.body().string();
                    statementOutstandingResponse = new Gson().fromJson(jsonst, StatementOutstandingResponse.class);
                    logE(TAG + "jsonst   " + jsonst);

                    // RELOGIN logs the user out and FALSE shows the server's message. TRUE is the
                    // only case that uses the data. Any other value shows ERROR.
                    if (statementOutstandingResponse.getResponseMsg().equalsIgnoreCase(RELOGIN)) {
                        logOut(activity, statementOutstandingResponse.getErrorMsg());
                    } else if (statementOutstandingResponse.getResponseMsg().equalsIgnoreCase(FALSE)) {
                        showSnackbar(activity, statementOutstandingResponse.getErrorMsg());
                    } else if (statementOutstandingResponse.getResponseMsg().equalsIgnoreCase(TRUE)) {
                        if (isPrint) {
                            // An export with no rows writes no file and shows nothing.
                            if (statementOutstandingResponse.getData().size() > 0) {
                                generatePdf();
                            }
                            statementOutstandingResponse = listResponse;
                        } else {
                            // Every path that requests a first page clears the list beforehand, so
                            // page 1 replaces the list and later pages extend it.
                            dataItems.addAll(statementOutstandingResponse.getData());
                            adapterItemQuantityStatementOutstanding.notifyDataSetChanged();
                        }
                    } else {
                        showSnackbar(activity, ERROR);
                    }

                } catch (Exception e) {
                    logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    showSnackbar(activity, ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                logE(TAG + "t   " + t);
                // A failed call only hides the indicator: no message is shown and the list is left
                // as it was.
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the request body from the arguments and from the static login, item and filter state.
     * The item id comes from dataItem, and RetailerId repeats the login id. FromDate and EndDate
     * are epoch seconds as strings, or empty when no range applies. Rows are ordered by id,
     * descending. Many keys go out empty because the body format expects them.
     */
    public static HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate, String pagesize) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", getPref(activity, PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", getPref(activity, PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_SELECT);
        jsonParams.put("ItemId", dataItem.getItemId());
        jsonParams.put("GroupId", "");
        jsonParams.put("Type", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("FosId", "");
        jsonParams.put("SearchSource", "");
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PREF_LOGIN_ID));
        jsonParams.put("CrDrType", "");
        jsonParams.put("IsOpening", "");
        jsonParams.put("TransferType", "");
        jsonParams.put("GlobalSearch", "");
        jsonParams.put("AdminId", "");
        jsonParams.put("AdminRetailerOrderId", "");
        jsonParams.put("AdminRetailerOrderListId", "");
        jsonParams.put("AdminFosOrderId", "");
        jsonParams.put("FosRetailerOrderListId", "");
        jsonParams.put("FosRetailerOrderId", "");
        jsonParams.put("AdminRetailerOutStandingOrderListId", "");
        jsonParams.put("FosRetailerOutStandingOrderId", "");
        jsonParams.put("AdminRetailerOutStandingOrderId", "");
        jsonParams.put("AdminFosOutStandingOrderId", "");
        jsonParams.put("BankId", "");
        jsonParams.put("PaymentType", "");
        jsonParams.put("PageName", pagename);
        jsonParams.put("IsPageLoad", ispageload);
        jsonParams.put("FromDate", fromdate);
        jsonParams.put("EndDate", enddate);
        jsonParams.put("PageSize", pagesize);
        jsonParams.put("CurrentPageNo", pageno);
        jsonParams.put("AutoNo", "-1");
        jsonParams.put("OrderColumnName", "id");
        jsonParams.put("OrderType", "desc");
        jsonParams.put("Active", "");
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");

        // Keep the login token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.put("Token", "***");
        logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }

    @Override
    public void onClick(View v) {
        // Each control is tested separately; only one of the three can match a given view.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
        if (v == binding.toolbar.ivPdf) {
            // The export reloads with page size "2000" so that one reply holds up to 2000 rows,
            // carrying the date range when the filter is on. The list is not cleared because the
            // reply goes to the PDF, and the current pageno is passed as it stands.
            if (isApplyDate) {
                isPrint = true;
                itemCrDrOperation("1", pageno, true, "first"
                        , String.valueOf(stime / 1000), String.valueOf(etime / 1000), "2000");
            } else {
                isPrint = true;
                itemCrDrOperation("1", pageno, true, "first"
                        , "", "", "2000");
            }
        }
    }

    public void openFilterDialog() {
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * Bottom sheet for picking a from and end date. It is a static nested class and works only
     * through the outer class's static fields, so it needs no reference to the activity instance.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

        /**
         * Inside the sheet, binding means this dialog's layout and hides the activity's static
         * binding of the same name.
         */
        public DialogBottomfilterBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogBottomfilterBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        public final void initComponentDialog() {


            // When a range is already applied, the stored dates are shown again, formatted in UTC
            // like the picker, so they show the same calendar day.
            if (isApplyDate) {
                try {
                    SimpleDateFormat form = new SimpleDateFormat("dd-MM-yyyy");
                    form.setTimeZone(TimeZone.getTimeZone("UTC"));
                    java.util.Calendar cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    java.util.Calendar cal1 = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(stime);
                    binding.tvFromDate.setText(form.format(cal.getTime()));
                    cal1.setTimeInMillis(etime);
                    binding.tvEndDate.setText(form.format(cal1.getTime()));
                } catch (Exception e) {

                }
            }
            binding.tvFromDate.setOnClickListener(this);
            binding.tvEndDate.setOnClickListener(this);
            binding.btnReset.setOnClickListener(this);
            binding.btnApply.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == binding.tvFromDate) {
                openDatePicker(binding.tvFromDate, 1);
            }
            if (v == binding.tvEndDate) {
                openDatePicker(binding.tvEndDate, 2);
            }
            // Reset closes the sheet, turns the filter off and reloads the first page with no
            // dates.
            if (v == binding.btnReset) {
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                isPrint = false;
                itemCrDrOperation("1", pageno, true, "first"
                        , "", "", PrefManager.getPref(activity, PrefManager.RetailerItemPageSize));
            }
            if (v == binding.btnApply) {
                // A field still showing the selectdate placeholder text counts as unset. Apply
                // needs both dates chosen, either in this sheet or carried over from an earlier
                // range.
                if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                } else if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                } else {

                    dismiss();
                    dataItems.clear();
                    // The flag is set before the call because both the icon and the ApplyDate
                    // field read it.
                    isApplyDate = true;
                    isPrint = false;
                    itemCrDrOperation("1", pageno, true, "first"
                            , String.valueOf(stime / 1000), String.valueOf(etime / 1000), PrefManager.getPref(activity, PrefManager.RetailerItemPageSize));
                }
            }
        }

        /**
         * flag 1 stores the pick in stime and flag 2 in etime; the chosen day is also written into
         * the given field.
         */
        public final void openDatePicker(EditText tvDate, int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            MaterialDatePicker<Long> materialDatePicker = builder.build();

            materialDatePicker.addOnPositiveButtonClickListener(
                    new MaterialPickerOnPositiveButtonClickListener<Long>() {
                        @Override
                        public void onPositiveButtonClick(Long selection) {
                            // The picker returns UTC midnight of the chosen day, so formatting in
                            // UTC keeps that day. In a zone at UTC-5 the local time would be 19:00
                            // of the day before.
                            java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            calendar.setTimeInMillis(selection);
                            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            if (flag == 1) {
                                stime = selection;
                            } else if (flag == 2) {
                                etime = selection;
                            }
                            tvDate.setText(format.format(calendar.getTime()));
                        }
                    });
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }

    /**
     * Writes the rows of the last reply to Documents/FOLDER_NAME/Reports on API 30 and above, or
     * under the external storage root on older versions. It then toasts and posts a notification
     * with the file path. Any failure is only logged.
     */
    public static void generatePdf() {
        if (statementOutstandingResponse.getData().size() <= 0) {
            Toast.makeText(activity, "No data found..", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // hh is a 12-hour clock, so 14:05:09 and 02:05:09 both give "020509" in the stamp.
                SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy_hhmmss");
                String finaldt = df.format(new Date()).toString();

                // Characters that paths reject are replaced by underscores, so an item "Oil 1/2L"
                // gives "Oil 1_2L(" + statement string + ")" + stamp + ".pdf".
                String filenm = dataItem.getItemName().replaceAll("[\\\\/:*?\"<>|]", "_") + "(" + activity.getString(R.string.statement) + ")" + finaldt + ".pdf";
                String mainFolder = "/" + FOLDER_NAME;
                File bonrixNewFolder;


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bonrixNewFolder = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS) + "/" + mainFolder);
                } else {
                    bonrixNewFolder = new File(Environment.getExternalStorageDirectory() + "/" + mainFolder);
                }

                // mkdir makes one level only, so the parent folder is made before Reports. The
                // false it returns when a folder already exists is ignored.
                bonrixNewFolder.mkdir();

                File myNewFolder = new File(bonrixNewFolder + "/Reports");
                myNewFolder.mkdir();

                Log.e("TAG", "Folder Created ");


                Document document = new Document();
                // The writer must be attached before open so that content added afterward reaches
                // the file. close finishes the PDF and closes the stream.
                PdfWriter.getInstance(document, new FileOutputStream(bonrixNewFolder + "/Reports/" + filenm));
                document.open();
                addMetaData(document);
                addTitlePage(document);
                createTable(document);
                document.close();

                Toast.makeText(activity, "Pdf download successfully", Toast.LENGTH_SHORT).show();
                sendNotification1(activity, "Outstanding report download successfully.", bonrixNewFolder + "/Reports/" + filenm);

            } catch (Exception e) {
                Log.e("TAG", "print Exception  " + e);

                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a heading block: one blank line, the item name with the statement label, then three
     * blank lines before the table.
     */
    public static void addTitlePage(Document document)
            throws DocumentException {

        Paragraph preface = new Paragraph();
        AppUtilsCommon.addEmptyLine(preface, 1);
        preface.add(new Paragraph(dataItem.getItemName() + " ("
                + activity.getString(R.string.statement) + ")", AppUtilsCommon.catFont));
        preface.setAlignment(Element.ALIGN_CENTER);

        AppUtilsCommon.addEmptyLine(preface, 1);

        AppUtilsCommon.addEmptyLine(preface, 2);
        document.add(preface);


    }

    /**
     * Builds a six-column, full-width table. The header row is marked to repeat on every page.
     * Each row adds exactly six cells in header order, so the columns stay aligned. The Type
     * column shows getCrDrType.
     */
    public static void createTable(Document subCatPart)
            throws BadElementException {
        PdfPTable table = new PdfPTable(6);
        table.setWidthPercentage(100f);

        PdfPCell c1 = new PdfPCell(new Phrase("Item Name", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Transfer", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Opening", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Closing", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Type", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Date", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);
        table.setHeaderRows(1);

        for (StatementOutstandingResponse.DataItem o : statementOutstandingResponse.getData()) {
            PdfPCell cell = new PdfPCell(new Phrase(o.getItemName(), AppUtilsCommon.smallBold));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(o.getTransfer(), AppUtilsCommon.smallBold));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(o.getOpening(), AppUtilsCommon.smallBold));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(o.getClosing(), AppUtilsCommon.smallBold));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(o.getCrDrType(), AppUtilsCommon.smallBold));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(o.getDate(), AppUtilsCommon.smallBold));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }
        // If adding the table fails, only the trace is printed, and generatePdf still closes the
        // document.
        try {
            subCatPart.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }


}
