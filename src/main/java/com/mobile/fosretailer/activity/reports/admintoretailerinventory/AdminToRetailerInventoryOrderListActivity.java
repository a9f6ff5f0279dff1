/*
 * Shows a paged list of order rows for one order passed in through the intent, loaded from a
 * Retrofit endpoint into a RecyclerView, with a bottom sheet that filters by a date range. Almost
 * all state is static: the binding, activity, row list, last response, page number, date flag and
 * picked times. This lets the nested sheet class and the static request method read and change the
 * screen directly. initComponent wires the views and starts the first load. Swipe refresh, Reset
 * and Apply clear the rows and reload, while scrolling near the end asks for the next page and
 * appends it.
 */
package com.mobile.fosretailer.activity.reports.admintoretailerinventory;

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
import com.mobile.fosretailer.adapter.admintoretailerinventory.AdapterAdminToRetailerInventoryOrderList;
import com.mobile.fosretailer.databinding.ActivityAdmintoretailerorderlistBinding;
import com.mobile.fosretailer.databinding.DialogBottomfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.admintoretailerinventory.AdminToRetailerInventoryOrderListResponse;
import com.mobile.fosretailer.response.admintoretailerinventory.AdminToRetailerInventoryResponse;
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

/**
 * Hosts the list screen and routes the toolbar's back and filter taps through its own onClick.
 */
public class AdminToRetailerInventoryOrderListActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = "AdminToRetailerInventoryOrderListActivity";

    public static ActivityAdmintoretailerorderlistBinding binding;
    public static Activity activity;
    public static Dialog dialog;
    public LinearLayoutManager linearLayoutManager;
    public static AdapterAdminToRetailerInventoryOrderList adapterAdminToRetailerInventoryOrderList;
    /**
     * Backing list handed to the adapter in initComponent; loads clear and refill this same
     * instance, so the adapter shows the change after notifyDataSetChanged.
     */
    public static ArrayList<AdminToRetailerInventoryOrderListResponse.DataItem> dataItems;
    /**
     * Last parsed response, replaced on every successful parse; onLoadMore reads its max page, so
     * until the first response arrives it is null and onLoadMore's catch only logs.
     */
    public static AdminToRetailerInventoryOrderListResponse adminToRetailerInventoryOrderListResponse;
    /**
     * Page number sent as CurrentPageNo; it starts at 1 and only onLoadMore advances it, by one
     * per call.
     */
    public static int pageno = 1;
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    /**
     * True only after Apply succeeds with both dates picked; it picks the filter icon, fills
     * ApplyDate, pre-fills the sheet and makes paging resend the range.
     */
    public  static Boolean isApplyDate = false;
    /**
     * Raw millisecond values from the date picker; requests send them divided by 1000, so
     * 1700000000000 ms goes out as "1700000000".
     */
    public static  Long stime;
    public static Long etime;
    /**
     * Order chosen on the previous screen; its id is sent as OrderId in every request.
     */
    public static AdminToRetailerInventoryResponse.DataItem dataItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored statically before initComponent because both initComponent and the static request
        // method reach the views through this field.
        binding = ActivityAdmintoretailerorderlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    public final void initComponent() {
        // Set before any request, since the progress dialog, the Retrofit client and the
        // preference reads all use this activity.
        activity = AdminToRetailerInventoryOrderListActivity.this;
        try {
            // Any exception from reading or casting the extra is swallowed, and dataItem keeps
            // whatever it held before.
            dataItem = (AdminToRetailerInventoryResponse.DataItem) getIntent().getSerializableExtra("DataItem");
        } catch (Exception ignored) {
        }
        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_orderlist));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);
        binding.toolbar.ivFilter.setOnClickListener(this);
        // A fresh list is made before the adapter is built so the adapter holds this instance.
        dataItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterAdminToRetailerInventoryOrderList = new AdapterAdminToRetailerInventoryOrderList(AdminToRetailerInventoryOrderListActivity.this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterAdminToRetailerInventoryOrderList);
        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 100 ms after the gesture, and the swipe spinner is hidden at
                // once because the request with from "1" shows its own blocking dialog.
                binding.swiperefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        // When offline, nothing is cleared and no request is made, so the current
                        // rows stay.
                        if (AppUtilsCommon.getInternetStatus(AdminToRetailerInventoryOrderListActivity.this)) {
                            dataItems.clear();
                            isApplyDate = false;
                            retailerToAdminOrderList("1", pageno, true, "first", "", "");
                        }
                    }
                }, 100);
            }
        });
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary, R.color.md_theme_light_primary);
        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                try {
                    // Paging stops once pageno reaches the server's max page: with maxPage "3" and
                    // pageno 2 it loads page 3, and with pageno 3 it only logs; a null response or
                    // a non-numeric max page ends in the catch.
                    if (Integer.parseInt(adminToRetailerInventoryOrderListResponse.getMaxPage()) > pageno) {
                        pageno = pageno + 1;
                        if (AppUtilsCommon.getInternetStatus(AdminToRetailerInventoryOrderListActivity.this)) {
                            AppUtilsCommon.logE(TAG + "API calling.....   " + pageno);
                            // "2" shows the inline progress bar instead of the blocking dialog.
                            // Following pages keep the applied date range, sent as Apply sends it.
                            retailerToAdminOrderList("2", pageno, true, "next",
                                    isApplyDate ? String.valueOf(stime / 1000) : "", isApplyDate ? String.valueOf(etime / 1000) : "");
                        }
                    } else {
                        AppUtilsCommon.logE(TAG + "elseeeeee   ");
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                }
            }

            @Override
            public void onFirstVisibleItem(int pos) {
                // The jump-to-top button shows once the first visible row index is 3 or more, that
                // is from the fourth row on.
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

        // Initial load on creation, without dates and with the filter flag cleared.
        if (AppUtilsCommon.getInternetStatus(AdminToRetailerInventoryOrderListActivity.this)) {
            dataItems.clear();
            isApplyDate = false;
            retailerToAdminOrderList("1", pageno, true, "first", "", "");
        }
    }

    // from "1" shows a blocking progress dialog, any other value shows the inline progress bar
    public static void retailerToAdminOrderList(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        // The icon reflects the flag at request time, so the filled icon appears only once a date
        // filter is active.
        if (isApplyDate) {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        } else {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }
        if (from.equalsIgnoreCase("1")) {
            // The dialog goes into the static field, and the callback later dismisses whatever
            // that field holds.
            dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }
        RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
        // The versioned endpoint takes the body built by getParamValue; enqueue runs the call off
        // the main thread and delivers the callback back on it.
        Call<ResponseBody> call = req.RetailerToAdminOrderList(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress indicator chosen by from is hidden first, on every response, before
                // any parsing.
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // Retrofit leaves body() null for a non-2xx response. The resulting exception
                    // lands in the catch below, so such a response shows the generic error and the
                    // list stays as it was.
                    String jsonst = response.body().string();
                    adminToRetailerInventoryOrderListResponse = new Gson().fromJson(jsonst, AdminToRetailerInventoryOrderListResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // Routing on the status message: a relogin status logs the user out with the
                    // server's error text, a false status shows that text, a true status appends
                    // the page, and anything else shows the generic error.
                    if (adminToRetailerInventoryOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, adminToRetailerInventoryOrderListResponse.getErrorMsg());
                    } else if (adminToRetailerInventoryOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, adminToRetailerInventoryOrderListResponse.getErrorMsg());
                    } else if (adminToRetailerInventoryOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // Rows are appended, so each new page follows the earlier ones; callers
                        // clear the list beforehand when starting over. A null data array throws
                        // here and ends in the generic error below.
                        dataItems.addAll(adminToRetailerInventoryOrderListResponse.getData());
                        adapterAdminToRetailerInventoryOrderList.notifyDataSetChanged();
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
                // A network failure only logs and hides the progress indicator; the list is left
                // as it was and no message is shown.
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
     * Builds the request body: the login token and id from preferences, the order id, the paging
     * values and date strings from the caller, fixed empty filters, and sorting by id in
     * descending order. The login id is sent both as LoginId and as RetailerId.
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
        // ApplyDate is read from the static flag, not a parameter, so callers must set isApplyDate
        // before calling retailerToAdminOrderList, as the apply, reset and refresh paths do;
        // paging keeps it.
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");
        // keep the login token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }

    @Override
    public void onClick(View v) {
        // Two independent checks; a view matches at most one of them.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
    }

    public void openFilterDialog() {
        // A new sheet is built on each tap and kept in the static field.
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * Date-range filter sheet; being a static nested class, it reads and writes the outer screen's
     * static fields directly.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

        /**
         * Within this class, binding means the sheet's own views and hides the outer screen's
         * binding.
         */
        public DialogBottomfilterBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogBottomfilterBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        public final void initComponentDialog() {
            // Fields are pre-filled only while a filter is active. Otherwise they keep their
            // layout text, and Apply treats the selectdate string as not yet picked.
            if (isApplyDate) {
                try {
                    // Formatting in UTC matches the picker's millisecond values, so the text shows
                    // the date that was picked rather than one moved by the local time offset.
                    java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("dd-MM-yyyy");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar startCalender = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar endCalender = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    startCalender.setTimeInMillis(stime);
                    binding.tvFromDate.setText(simpleDateFormat.format(startCalender.getTime()));
                    endCalender.setTimeInMillis(etime);
                    binding.tvEndDate.setText(simpleDateFormat.format(endCalender.getTime()));
                } catch (Exception ignored) {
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
            if (v == binding.btnReset) {
                // The sheet dismisses itself, also when restored after a configuration change.
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                retailerToAdminOrderList("1", pageno, true, "first", "", "");
            }
            if (v == binding.btnApply) {
                // Each field's text is compared case-insensitively with the placeholder string; a
                // toast asks for the first missing date and the sheet stays open.
                if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                } else if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                } else {
                    // The sheet closes and the list is cleared before the request, so only rows in
                    // the chosen range are shown.
                    dismiss();
                    dataItems.clear();
                    isApplyDate = true;
                    // dates are sent as seconds since the epoch
                    retailerToAdminOrderList("1", pageno, true, "first", String.valueOf(stime / 1000), String.valueOf(etime / 1000));
                }
            }
        }

        // flag 1 sets the start date, flag 2 the end date
        public final void openDatePicker(EditText tvDate, int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {
                    // The selection is read as UTC milliseconds and formatted as day-month-year,
                    // so a selection of 0 shows "01-01-1970".
                    Calendar calender = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calender.setTimeInMillis(selection);
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // The static start or end time is updated before the text, and Apply later
                    // sends these values; a flag other than 1 or 2 changes only the text.
                    if (flag == 1) {
                        stime = selection;
                    } else if (flag == 2) {
                        etime = selection;
                    }
                    String formattedDate = format.format(calender.getTime());
                    tvDate.setText(formattedDate);
                }
            });
            // The picker is shown on the host activity's fragment manager, so the sheet must still
            // be attached when it opens.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }
}
