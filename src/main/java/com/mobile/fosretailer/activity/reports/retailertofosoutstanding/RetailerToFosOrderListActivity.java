/*
 * Shows a paged list of orders fetched from the server for one outstanding entry passed in the
 * launching intent, with a bottom-sheet filter by date range. The activity keeps its working state
 * in static fields (view binding, item list, page number, date range and apply flag) so that the
 * static request method, the network callbacks and the nested static fragment can all reach it.
 * initComponent wires the views and makes the first request, and retailerToFosOutStandingOrderList
 * sends the map built by getParamValue. It appends the returned items to the shared list that the
 * adapter displays. Scrolling near the end requests the next page until the server's max page is
 * reached, while refresh, Reset and Apply clear the list before loading again.
 */
package com.mobile.fosretailer.activity.reports.retailertofosoutstanding;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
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
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.adapter.retailertofosoutstanding.AdapterRetailerToFosOrderList;
import com.mobile.fosretailer.databinding.ActivityAdmintoretailerorderlistBinding;
import com.mobile.fosretailer.databinding.DialogBottomfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.retailertofosoutstanding.RetailerToFosOrderListResponse;
import com.mobile.fosretailer.response.retailertofosoutstanding.RetailerToFosOutstandingResponse;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetailerToFosOrderListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the current instance in initComponent and used by the static methods as context for
     * dialogs, preferences, snackbars and the network client.
     */
    public static Activity activity;
    public static String TAG = "AdminToFosOrderListActivity";
    /**
     * The blocking progress dialog, created only for requests with from "1" and dismissed in that
     * request's callback.
     */
    public static Dialog dialog;
    /**
     * Static so the static request method and the filter fragment can reach the toolbar, list,
     * progress bar and refresh views.
     */
    public static ActivityAdmintoretailerorderlistBinding binding;
    /**
     * The outstanding entry read from the intent extra "DataItem"; its id is sent as OrderId on
     * every request.
     */
    public static RetailerToFosOutstandingResponse.DataItem dataItem;
    public static AdapterRetailerToFosOrderList adapterRetailerToFosOrderList;
    /**
     * Backing list shared with the adapter; each successful response appends to it, and every
     * first-page load clears it beforehand.
     */
    public static ArrayList<RetailerToFosOrderListResponse.DataItem> dataItems;
    /**
     * Last parsed response; load-more reads its max page to decide whether another page exists.
     */
    public static RetailerToFosOrderListResponse retailerToFosOrderListResponse;
    /**
     * Last requested page number; starts at 1 and is raised by one for each load-more.
     */
    public static int pageno = 1;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Milliseconds chosen in the date picker for the start and end of the range; requests send
     * them divided by 1000.
     */
    public static Long stime, etime;
    /**
     * True while a date filter is applied; it sets the filter icon, the ApplyDate request flag,
     * the date arguments for later pages and whether the sheet prefills its dates.
     */
    public static Boolean isApplyDate = false;
    public static FilterBottomSheetFragment filterBottomSheetFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdmintoretailerorderlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    public final void initComponent() {
        activity = this;
        try {
            // If reading the extra throws, the error is swallowed and dataItem keeps its previous
            // value.
            dataItem = (RetailerToFosOutstandingResponse.DataItem) this.getIntent().getSerializableExtra("DataItem");
        } catch (Exception e) {
        }
        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_orderlist));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);
        binding.toolbar.ivFilter.setOnClickListener(this);
        dataItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterRetailerToFosOrderList = new AdapterRetailerToFosOrderList(this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterRetailerToFosOrderList);
        binding.swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh spinner is stopped after 100 ms, before any request. A
                        // reload happens only when online and uses the request's own progress
                        // dialog.
                        binding.swiperefresh.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.swiperefresh.setRefreshing(false);
                                if (AppUtilsCommon.getInternetStatus(activity)) {
                                    dataItems.clear();
                                    // A pull-to-refresh drops any date filter, so the first page
                                    // is requested with empty dates.
                                    isApplyDate = false;
                                    retailerToFosOutStandingOrderList("1", pageno, true, "first", "", "");
                                }
                            }
                        }, 100);

                    }
                }
        );
        binding.swiperefresh.setColorSchemeResources(
                R.color.md_theme_light_primary,
                R.color.md_theme_light_primary
        );
        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                try {
                    // maxPage comes as a string. If the first response has not arrived yet, or the
                    // value cannot be parsed, the catch below only logs. For example, with maxPage
                    // "3" and pageno 2, page 3 is requested; at pageno 3 nothing more loads.
                    int maxpage = Integer.parseInt(retailerToFosOrderListResponse.getMaxPage());
                    if (maxpage > pageno) {
                        pageno = pageno + 1;
                        if (AppUtilsCommon.getInternetStatus(activity)) {
                            AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            // The next page keeps the applied date range, if any.
                            retailerToFosOutStandingOrderList("2", pageno, true, "next", isApplyDate ? String.valueOf(stime / 1000) : "", isApplyDate ? String.valueOf(etime / 1000) : "");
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
                // The scroll-to-top button appears once the first visible item is at index 3 or
                // beyond, and hides again above that.
                if (pos >= 3) {
                    binding.fabTop.setVisibility(View.VISIBLE);
                } else {
                    binding.fabTop.setVisibility(View.GONE);
                }
            }
        });
        binding.fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rv.smoothScrollToPosition(0);
            }
        });
        // The first load runs only when the device reports internet access; otherwise the list
        // stays empty until refresh.
        if (AppUtilsCommon.getInternetStatus(activity)) {
            dataItems.clear();
            isApplyDate = false;
            retailerToFosOutStandingOrderList("1", pageno, true, "first", "", "");
        }

    }

    /**
     * Posts one page request and appends the result; it never clears the list, so callers clear it
     * for a fresh load. pagename is "first" or "next", and the dates are epoch-second strings or
     * empty.
     */
    public static void retailerToFosOutStandingOrderList(final String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        // The filter icon shows the filled variant whenever a date filter is active at the time of
        // the request.
        if (isApplyDate) {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        } else {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }
        // "1" shows a blocking progress dialog, anything else the inline progress bar
        if (from.equalsIgnoreCase("1")) {
            dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }
        RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
        Call<ResponseBody> call = req.RetailerToFosOutStandingOrderList(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hides whichever progress indicator this request showed, chosen by the same from
                // value.
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // The body is read as a raw string and then parsed with Gson. A null body or
                    // bad JSON throws into the catch, which shows the generic error.
                    String jsonst = response.body().string();
                    retailerToFosOrderListResponse = new Gson().fromJson(jsonst, RetailerToFosOrderListResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);

                    // The response message decides the outcome. RELOGIN logs the user out, FALSE
                    // shows the server's error text, TRUE appends the data, and anything else
                    // shows the generic error.
                    if (retailerToFosOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, retailerToFosOrderListResponse.getErrorMsg());
                    } else if (retailerToFosOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, retailerToFosOrderListResponse.getErrorMsg());
                    } else if (retailerToFosOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // Items are appended rather than replaced, so pages accumulate in order as
                        // the user scrolls.
                        dataItems.addAll(retailerToFosOrderListResponse.getData());
                        adapterRetailerToFosOrderList.notifyDataSetChanged();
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
     * Builds the request body. Token and LoginId come from stored preferences, RetailerId reuses
     * the login id, and the unused filter keys are sent as empty strings. Results are ordered by
     * id descending, one page of Constant.PAGESIZE at a time.
     */
    public static HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_SELECT);
        jsonParams.put("ItemId", "");
        jsonParams.put("BankId", "");
        jsonParams.put("PaymentType", "");
        jsonParams.put("OrderId", dataItem.getId());
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("GlobalSearch", "");
        jsonParams.put("Status", "");
        jsonParams.put("PageName", pagename);
        jsonParams.put("IsPageLoad", ispageload);
        jsonParams.put("FromDate", fromdate);
        jsonParams.put("EndDate", enddate);
        jsonParams.put("PageSize", Constant.PAGESIZE);
        jsonParams.put("CurrentPageNo", pageno);
        jsonParams.put("AutoNo", "-1");
        jsonParams.put("OrderColumnName", "id");
        jsonParams.put("SearchSource", "");
        jsonParams.put("OrderType", "desc");
        jsonParams.put("Active", "");
        // This flag is taken from the static field rather than the date arguments, so callers must
        // set isApplyDate before calling the request method.
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");
        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }


    @Override
    public void onClick(View v) {
        // The back icon closes the screen and the filter icon opens the date-range sheet.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
    }

    public void openFilterDialog() {
        // A new sheet is built on each tap; its prefilled dates come from the static stime, etime
        // and isApplyDate.
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * Bottom sheet for choosing, applying or resetting the date range. It writes the range into
     * the activity's static fields and starts a reload through the static request method.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

        public DialogBottomfilterBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogBottomfilterBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        public final void initComponentDialog() {
            // The formatter uses UTC to match the UTC-based milliseconds from the picker, so the
            // day shown is the day chosen.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The dates are prefilled only while a filter is applied. Otherwise the fields keep
            // their initial text, which Apply compares with R.string.selectdate.
            if (isApplyDate) {
                try {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar scal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(stime);
                    binding.tvFromDate.setText(formatter.format(cal.getTime()));
                    scal.setTimeInMillis(etime);
                    binding.tvEndDate.setText(formatter.format(scal.getTime()));
                } catch (Exception e) {
                }
            }
            binding.tvFromDate.setOnClickListener(this);
            binding.tvEndDate.setOnClickListener(this);
            binding.btnReset.setOnClickListener(this);
            binding.btnApply.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == binding.tvFromDate) {
                openDatePicker(binding.tvFromDate, 1);
            }
            if (view == binding.tvEndDate) {
                openDatePicker(binding.tvEndDate, 2);
            }
            // Reset closes the sheet, drops the filter and reloads the first page with empty
            // dates.
            if (view == binding.btnReset) {
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                retailerToFosOutStandingOrderList("1", pageno, true, "first", "", "");
            }
            if (view == binding.btnApply) {
                // Apply checks both fields by their text. A field still showing the placeholder
                // blocks the request, while a prefilled field counts as chosen.
                if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                } else if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    dataItems.clear();
                    // For example, a start of 1700000000000 ms is sent as "1700000000".
                    isApplyDate = true;
                    // dates are sent as epoch seconds
                    retailerToFosOutStandingOrderList("1", pageno, true, "first", String.valueOf(stime / 1000), String.valueOf(etime / 1000));
                }
            }
        }

        /**
         * Opens a date picker for one field. Flag 1 stores the chosen milliseconds in stime and
         * flag 2 in etime, and the field then shows the date as dd-MM-yyyy in UTC.
         */
        public final void openDatePicker(final EditText tvDate, final int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            final MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(
                    new MaterialPickerOnPositiveButtonClickListener<Long>() {
                        @Override
                        public void onPositiveButtonClick(Long selection) {
                            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            cal.setTimeInMillis(selection);
                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                            if (flag == 1) {
                                stime = selection;
                            } else if (flag == 2) {
                                etime = selection;
                            }
                            tvDate.setText(formatter.format(cal.getTime()));
                        }
                    });
            // The picker is shown through the host activity's fragment manager, so getActivity()
            // must be non-null, which holds while the sheet is attached.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }
}
