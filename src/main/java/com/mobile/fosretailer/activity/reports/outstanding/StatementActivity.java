/*
 * Shows a paged statement of credit and debit entries for one item passed in through the launching
 * Intent, and can export the entries for the current filter to a PDF. State lives in static fields
 * shared by the activity, the bottom-sheet filter fragment and the network callback: the list
 * behind the adapter, the page counter, the chosen date range, the last reply, and the isApplyDate
 * and isPrint flags. Every load goes through outStandingCrDrOperation, which builds its body with
 * getParamValue. On a TRUE reply it either appends rows to the list or, when isPrint is set, hands
 * the reply to generatePdf, which writes a title and a six-column table. Callers set isApplyDate
 * and isPrint before each call, because both the request and the reply handling read them.
 */
package com.mobile.fosretailer.activity.reports.outstanding;

import android.annotation.SuppressLint;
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
import com.mobile.fosretailer.adapter.outstanding.AdapterStatementOutstanding;
import com.mobile.fosretailer.databinding.ActivityStatementBinding;
import com.mobile.fosretailer.databinding.DialogBottomfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.oustanding.OutstandingResponse;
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
 * Handles toolbar clicks for back, filter and PDF export, and drives the statement list with swipe
 * refresh and endless scrolling.
 */
public class StatementActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the most recently shown filter sheet. A new one is created on every filter tap.
     */
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    public static String TAG = "StatementActivity";
    /**
     * Static so that the static request, PDF and fragment code can reach the activity's views.
     */
    public static ActivityStatementBinding binding;
    public static Activity activity;
    /**
     * True only after Apply is pressed with both dates chosen. It is read by getParamValue
     * (ApplyDate), the filter icon, paging, PDF export and the sheet's date prefill.
     */
    public static Boolean isApplyDate = false;
    /**
     * When true, the next TRUE reply goes to generatePdf instead of being appended to the list.
     */
    public static Boolean isPrint = false;
    /**
     * The same instance is passed to the adapter, so addAll plus notifyDataSetChanged is enough to
     * show new rows. It is cleared before every first-page load.
     */
    public static ArrayList<StatementOutstandingResponse.DataItem> dataItems;
    /**
     * Blocking progress dialog, shown only for calls whose from argument is "1".
     */
    public static Dialog dialog;
    /**
     * Picker selection in UTC milliseconds. It is sent as whole seconds, so 1700000000000 goes out
     * as "1700000000".
     */
    public static Long stime;
    public static Long etime;
    /**
     * Last parsed reply. Its MaxPage drives onLoadMore and its data feeds createTable.
     */
    public static StatementOutstandingResponse statementOutstandingResponse;
    @SuppressLint("StaticFieldLeak")
    public static OutstandingResponse.DataItem dataItem;
    @SuppressLint("StaticFieldLeak")
    public static AdapterStatementOutstanding adapterStatementOutstanding;
    public LinearLayoutManager linearLayoutManager;
    /**
     * One-based page counter. Only onLoadMore increases it, and every call passes its current
     * value as CurrentPageNo.
     */
    public static int pageno = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before initComponent because every step there reads it.
        binding = ActivityStatementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void initComponent() {
        // Assigned first because the static methods use it as the Context for prefs, dialogs,
        // toasts and the Retrofit client.
        activity = this;
        try {
            // A failed read or cast is swallowed, which leaves dataItem at its earlier value. The
            // title line below reads its name.
            dataItem = (OutstandingResponse.DataItem) getIntent().getSerializableExtra("DataItem");
        } catch (Exception ignored) {
        }
        binding.toolbar.tvUsername.setText(getString(R.string.statement) + " " + "(" + dataItem.getItemName() + ")");

        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);
        binding.toolbar.ivPdf.setVisibility(View.VISIBLE);

        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setOnClickListener(this);
        binding.toolbar.ivPdf.setOnClickListener(this);

        // Starts each screen with an empty list shared with a new adapter.
        dataItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterStatementOutstanding = new AdapterStatementOutstanding(this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterStatementOutstanding);

        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload the first page after a short delay
                binding.swiperefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The swipe spinner is hidden at once; the blocking dialog from the "1"
                        // call shows progress instead.
                        binding.swiperefresh.setRefreshing(false);
                        if (AppUtilsCommon.getInternetStatus(StatementActivity.this)) {
                            // A refresh drops any date filter and print mode, then reloads into a
                            // cleared list. When offline, only the spinner is hidden.
                            dataItems.clear();
                            isApplyDate = false;
                            isPrint = false;
                            outStandingCrDrOperation("1", pageno, true, "first", "", "", PrefManager.getPref(activity, PrefManager.RetailerOutStandingPageSize));
                        }
                    }
                }, 100);
            }
        });
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary, R.color.md_theme_light_primary);
        //swipe refresh layout end


        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                try {
                    AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + statementOutstandingResponse.getMaxPage());
                    AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + current_page);
                    // MaxPage comes back as a string. A value that does not parse falls into the
                    // catch below, so no further page is requested. An applied date filter stays
                    // on, and its dates go with the next page.
                    if (Integer.parseInt(statementOutstandingResponse.getMaxPage()) > pageno) {
                        // The counter advances before the request. "2" makes the call use the
                        // inline progress bar instead of the dialog.
                        pageno = pageno + 1;
                        if (AppUtilsCommon.getInternetStatus(StatementActivity.this)) {
                            AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            isPrint = false;
                            outStandingCrDrOperation("2", pageno, true, "next", isApplyDate ? String.valueOf(stime / 1000) : "", isApplyDate ? String.valueOf(etime / 1000) : "", PrefManager.getPref(activity, PrefManager.RetailerOutStandingPageSize));
                        }
                    } else {
                        AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "elseeeeee   ");
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "Exception   " + e);
                }
            }

            @Override
            public void onFirstVisibleItem(int pos) {
                // The jump-to-top button appears once the first visible row index reaches 3. Index
                // 2 hides it, index 3 shows it.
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


        // The first load runs only when online. Offline, the list stays empty and no message is
        // shown.
        if (AppUtilsCommon.getInternetStatus(this)) {
            dataItems.clear();
            isApplyDate = false;
            isPrint = false;
            outStandingCrDrOperation("1", pageno, true, "first", "", "", PrefManager.getPref(this, PrefManager.RetailerOutStandingPageSize));
        }
    }

    /**
     * Sends one statement request and handles its reply. from "1" shows the blocking dialog and
     * any other value shows the inline bar; the same test decides what both callbacks hide. The
     * pageno parameter shadows the static counter, and the other arguments go straight into
     * getParamValue.
     */
    public static void outStandingCrDrOperation(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate, String pagesize) {

        AppUtilsCommon.logE(TAG + " isApplyDate   " + isApplyDate);

        // The icon reflects isApplyDate at call time, which is why callers set the flag before
        // calling.
        if (isApplyDate) {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        } else {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }

        if (from.equalsIgnoreCase("1")) {
            dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }

        // Retrofit's enqueue runs the request off the main thread and delivers both callbacks on
        // the Android main thread, so they may touch views.
        RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
        Call<ResponseBody> call = req.OutStandingCrDrOperation(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate, pagesize));
        call.enqueue(new Callback<ResponseBody>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Progress is hidden first, so it goes away even when parsing below fails.
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }

                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());

                try {
                    // The list's reply, put back after an export so paging keeps the list's MaxPage.
                    StatementOutstandingResponse listResponse = statementOutstandingResponse;
                    String jsonst = response.body().string();
                    statementOutstandingResponse = new Gson().fromJson(jsonst, StatementOutstandingResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // The checks run in a fixed order. RELOGIN logs the user out, FALSE shows the
                    // server's error text, TRUE handles the data, and anything else shows the
                    // generic error. A missing body or malformed JSON shows it too.
                    if (statementOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, statementOutstandingResponse.getErrorMsg());
                    } else if (statementOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, statementOutstandingResponse.getErrorMsg());
                    } else if (statementOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // generatePdf reads the shared static reply, so the export reply must
                        // still be in place when it runs. The restore comes only after it. An
                        // export with no rows writes nothing and shows nothing.
                        if (isPrint) {
                            if (statementOutstandingResponse.getData().size() > 0) {
                                generatePdf();
                            }
                            statementOutstandingResponse = listResponse;
                        } else {
                            isPrint = false;
                            // Appends rather than replaces. Page two and later add to page one,
                            // and callers clear the list before a first-page load.
                            dataItems.addAll(statementOutstandingResponse.getData());
                            adapterStatementOutstanding.notifyDataSetChanged();
                        }
                    } else {
                        AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                    }

                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure only hides progress. No message is shown and the list is left as it
                // was. isPrint keeps its value, but every caller sets it again before its own
                // call.
                AppUtilsCommon.logE(TAG + "t   " + t);
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the request body as a map. Most keys go out empty. The ones that vary are the login
     * token and id (the id is sent as both LoginId and RetailerId), the item id, paging, the
     * dates, and ApplyDate.
     */
    public static HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate, String pagesize) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_SELECT);
        jsonParams.put("ItemId", dataItem.getItemId());
        jsonParams.put("GroupId", "");
        jsonParams.put("Type", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("FosId", "");
        jsonParams.put("SearchSource", "");
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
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
        // IsPageLoad and CurrentPageNo keep their Boolean and int types in the map, unlike the
        // string-valued keys.
        jsonParams.put("IsPageLoad", ispageload);
        jsonParams.put("FromDate", fromdate);
        jsonParams.put("EndDate", enddate);
        jsonParams.put("PageSize", pagesize);
        jsonParams.put("CurrentPageNo", pageno);
        jsonParams.put("AutoNo", "-1");
        // Rows are always ordered by id, newest first.
        jsonParams.put("OrderColumnName", "id");
        jsonParams.put("OrderType", "desc");
        jsonParams.put("Active", "");

        // Taken from the static flag, not from a parameter, so it must agree with fromdate and
        // enddate. Every caller passes empty dates when the flag is false.
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");
        // The login token is masked in the log output
        HashMap<String, Object> loggedParams = new HashMap<>(jsonParams);
        loggedParams.put("Token", "***");
        AppUtilsCommon.logE(TAG + "jsonParams   " + loggedParams);
        return jsonParams;
    }


    @Override
    public void onClick(View view) {
        // These are separate checks rather than else-if; a click matches at most one view.
        if (view == binding.toolbar.ivBack) {
            finish();
        }
        if (view == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
        if (view == binding.toolbar.ivPdf) {
            // Export reuses the first-page request with a page size of "2000", so the PDF covers
            // at most 2000 rows of the current filter. The list is not cleared because isPrint
            // sends the reply to generatePdf.
            if (isApplyDate) {
                isPrint = true;
                outStandingCrDrOperation("1", pageno, true, "first", String.valueOf(stime / 1000), String.valueOf(etime / 1000), "2000");
            } else {
                isPrint = true;
                outStandingCrDrOperation("1", pageno, true, "first", "", "", "2000");
            }
        }
    }

    public void openFilterDialog() {
        // The new sheet keeps no state of its own. It rebuilds its dates from stime, etime and
        // isApplyDate.
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * A static nested fragment, so it reaches the list, flags, dates and the request method only
     * through the activity's static fields.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
        public DialogBottomfilterBinding binding;

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            binding = DialogBottomfilterBinding.inflate(inflater);
            // Listeners are wired before the root is returned, so the sheet is interactive as soon
            // as it shows.
            initComponentDialog();
            return binding.getRoot();
        }

        public final void initComponentDialog() {
            // Prefills both fields only while a filter is applied. Otherwise they keep the
            // layout's placeholder, which the Apply check relies on.
            if (isApplyDate) {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    // Formatting in UTC matches the UTC-midnight values the picker returns. A
                    // selection of 0 shows "01-01-1970" in any device time zone.
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar calendar1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.setTimeInMillis(stime);
                    binding.tvFromDate.setText(formatter.format(calendar.getTime()));
                    calendar1.setTimeInMillis(etime);
                    binding.tvEndDate.setText(formatter.format(calendar1.getTime()));
                } catch (Exception ignored) {
                }
            }

            binding.tvFromDate.setOnClickListener(this);
            binding.tvEndDate.setOnClickListener(this);
            binding.btnReset.setOnClickListener(this);
            binding.btnApply.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View view) {
            // Flag 1 writes the start time and flag 2 the end time when a date is picked.
            if (view == binding.tvFromDate) {
                openDatePicker(binding.tvFromDate, 1);
            }
            if (view == binding.tvEndDate) {
                openDatePicker(binding.tvEndDate, 2);
            }
            if (view == binding.btnReset) {
                // Reset drops the filter and reloads page data with the default page size from
                // prefs.
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                isPrint = false;
                outStandingCrDrOperation("1", pageno, true, "first", "", "", PrefManager.getPref(activity, PrefManager.RetailerOutStandingPageSize));
            }
            if (view == binding.btnApply) {
                // Compares the shown text with the placeholder string. A field counts as chosen
                // once a picked date has replaced that text.
                if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                } else if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    dataItems.clear();
                    // The flag is set before the call so the request carries ApplyDate true, the
                    // icon turns filled, and later pages send the same dates.
                    isApplyDate = true;
                    isPrint = false;
                    outStandingCrDrOperation("1", pageno, true, "first", String.valueOf(stime / 1000), String.valueOf(etime / 1000), PrefManager.getPref(activity, PrefManager.RetailerOutStandingPageSize));
                }
            }
        }

        /**
         * Shows a Material date picker. On confirm it stores the raw selection by flag (1 start, 2
         * end; any other value only updates the text) and writes the day into tvDate.
         */
        public final void openDatePicker(final EditText tvDate, final int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            final MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.setTimeInMillis(selection);
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if (flag == 1) {
                        // Stored unchanged in milliseconds; division to seconds happens only when
                        // a request is built.
                        stime = selection;
                    } else if (flag == 2) {
                        etime = selection;
                    }
                    tvDate.setText(format.format(calendar.getTime()));
                }
            });
            // Shown through the host activity's fragment manager, not the sheet's child manager.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }

    /**
     * Writes the current reply to a PDF under Documents/FOLDER_NAME/Reports on API 30 and up, or
     * under the external storage root below that. The mkdir results are not checked. If the folder
     * cannot be created, opening the stream throws, and the catch only logs it, with no toast.
     */
    public static void generatePdf() {
        if (statementOutstandingResponse.getData().size() > 0) {
            try {
                // hh is the 12-hour field and there is no AM/PM marker, so 14:05:09 formats as
                // 020509.
                SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy_hhmmss");
                String finaldt = df.format(new Date());
                // Characters that are illegal in file names become underscores, so an item named
                // "A/B" starts the file name with "A_B".
                String filenm = dataItem.getItemName().replaceAll("[\\\\/:*?\"<>|]", "_") + "(" + activity.getString(R.string.statement) + ")" + finaldt + ".pdf";

                String mainFolder = "/" + Constant.FOLDER_NAME;
                File bonrixNewFolder;
                if(Build.VERSION.SDK_INT >= 30){
                    bonrixNewFolder = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS) + "/" + mainFolder);
                }else{
                    bonrixNewFolder = new File(Environment.getExternalStorageDirectory() + "/" + mainFolder);
                }
                bonrixNewFolder.mkdir();
                File myNewFolder = new File(bonrixNewFolder + "/Reports");
                myNewFolder.mkdir();
                Log.e("TAG", "Folder Created ");
                // The document must be open before content is added. Closing it finishes the PDF
                // and closes the file stream.
                Document document = new Document();
                PdfWriter.getInstance(document, new FileOutputStream(bonrixNewFolder + "/Reports/" + filenm));
                document.open();
                AppUtilsCommon.addMetaData(document);
                addTitlePage(document);
                createTable(document);
                document.close();
                // The toast and notification run only after close returns without throwing, and
                // the notification carries the full file path.
                Toast.makeText(activity, "Pdf download successfully", Toast.LENGTH_SHORT).show();
                AppUtilsCommon.sendNotification1(activity, "Outstanding report download successfully.", bonrixNewFolder + "/Reports/" + filenm);
            } catch (Exception e) {
                Log.e("TAG", "print Exception  " + e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "No data found..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a centred title of item name plus the statement label, with blank lines around it, as
     * the PDF's first block.
     */
    public static void addTitlePage(Document document) throws DocumentException {
        Paragraph preface = new Paragraph();
        AppUtilsCommon.addEmptyLine(preface, 1);
        preface.add(new Paragraph(dataItem.getItemName() + " " + "(" + activity.getString(R.string.statement) + ")", AppUtilsCommon.catFont));
        preface.setAlignment(Element.ALIGN_CENTER);
        AppUtilsCommon.addEmptyLine(preface, 1);
        AppUtilsCommon.addEmptyLine(preface, 2);
        document.add(preface);
    }

    /**
     * Builds a six-column, full-width table. PdfPTable fills cells left to right and wraps after
     * every six, so the row cells must be added in the same order as the header cells.
     */
    public static void createTable(Document subCatPart) throws BadElementException {
        PdfPTable table = new PdfPTable(6);
        table.setWidthPercentage(100);
        PdfPCell c1 = new PdfPCell(new Phrase("Item Name", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Transfer", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Opening", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Closing", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Type", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        c1 = new PdfPCell(new Phrase("Date", AppUtilsCommon.subFont));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBackgroundColor(BaseColor.DARK_GRAY);
        table.addCell(c1);

        // Marks the first row as the header, so iText repeats it at the top of each page.
        table.setHeaderRows(1);

        // The loop variable shadows the static item field. Inside the loop, dataItem is a
        // statement row, not the selected item.
        for (StatementOutstandingResponse.DataItem dataItem : statementOutstandingResponse.getData()) {
            PdfPCell sc1 = new PdfPCell(new Phrase(dataItem.getItemName(), AppUtilsCommon.smallBold));
            sc1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(sc1);

            PdfPCell sc2 = new PdfPCell(new Phrase(dataItem.getTransfer(), AppUtilsCommon.smallBold));
            sc2.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(sc2);

            PdfPCell sc3 = new PdfPCell(new Phrase(dataItem.getOpening(), AppUtilsCommon.smallBold));
            sc3.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(sc3);

            PdfPCell sc4 = new PdfPCell(new Phrase(dataItem.getClosing(), AppUtilsCommon.smallBold));
            sc4.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(sc4);

            PdfPCell sc5 = new PdfPCell(new Phrase(dataItem.getCrDrType(), AppUtilsCommon.smallBold));
            sc5.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(sc5);

            PdfPCell sc6 = new PdfPCell(new Phrase(dataItem.getDate(), AppUtilsCommon.smallBold));
            sc6.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            table.addCell(sc6);
        }
        // A DocumentException here is only printed. generatePdf still closes the document and
        // reports success.
        try {
            subCatPart.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

}
