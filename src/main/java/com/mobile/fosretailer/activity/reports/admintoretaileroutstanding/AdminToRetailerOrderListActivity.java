/*
 * Shows a paged list of order records for one outstanding entry passed in through the intent, with
 * pull-to-refresh, endless scrolling and a date-range filter in a bottom sheet. initComponent
 * wires the list and its listeners and makes the first request. Every load goes through
 * retailerToAdminOutStandingOrderList, which builds its body with getParamValue and appends each
 * successful page to the static dataItems list shown by the adapter. The filter sheet and later
 * page loads share state only through the static fields stime, etime and isApplyDate, so the
 * sheet's Apply or Reset decides which date range the following pages request. Refresh, Reset and
 * Apply each clear the list before asking for a page again.
 */
package com.mobile.fosretailer.activity.reports.admintoretaileroutstanding;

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
import com.mobile.fosretailer.adapter.admintoretaileroutstanding.AdapterAdminToRetailerOrderList;
import com.mobile.fosretailer.databinding.ActivityAdmintoretailerorderlistBinding;
import com.mobile.fosretailer.databinding.DialogBottomfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.admintoretaileroutstanding.AdminToRetailerOrderListResponse;
import com.mobile.fosretailer.response.admintoretaileroutstanding.AdminToRetailerOutstandingResponse;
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

public class AdminToRetailerOrderListActivity extends AppCompatActivity implements View.OnClickListener {
    public static String TAG = "AdminToRetailerOrderListActivity";
    public LinearLayoutManager linearLayoutManager;
    /**
     * Created once in initComponent and afterwards only cleared or appended to, with the adapter
     * notified after each append.
     */
    public static ArrayList<AdminToRetailerOrderListResponse.DataItem> dataItems;
    /**
     * Holds the most recently parsed response; onLoadMore reads its max page to decide whether
     * another page exists, so it is null until the first reply arrives.
     */
    public static AdminToRetailerOrderListResponse adminToRetailerOrderListResponse;
    public static AdapterAdminToRetailerOrderList adapterAdminToRetailerOrderList;
    /**
     * The order taken from the "DataItem" extra; its id is sent as OrderId on every request.
     */
    public static AdminToRetailerOutstandingResponse.DataItem dataItem;
    /**
     * Static so the static request method and the nested filter sheet can reach a context for
     * dialogs, snackbars, toasts and preferences.
     */
    public static Activity activity;
    public static Dialog dialog;
    /**
     * Starts at 1 and is only increased in onLoadMore; requests read it through their own
     * parameter.
     */
    public static int pageno = 1;
    /**
     * isApplyDate becomes true only on a valid Apply; it picks the filter icon, fills the
     * ApplyDate field, makes next-page loads resend the range and makes the sheet prefill its
     * dates.
     */
    public static Boolean isPrint = false, isApplyDate = false;
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    public static ActivityAdmintoretailerorderlistBinding binding;
    /**
     * Epoch milliseconds from the date picker, null until a date is picked; the request sends them
     * divided by 1000.
     */
    public static Long stime, etime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdmintoretailerorderlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    public final void initComponent() {
        this.activity = this;
        try {
            // The cast is guarded so a mismatched extra does not abort the rest of setup.
            dataItem = (AdminToRetailerOutstandingResponse.DataItem) getIntent().getSerializableExtra("DataItem");
        } catch (Exception e) {

        }
        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_orderlist));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);
        binding.toolbar.ivFilter.setOnClickListener(this);
        binding.toolbar.ivPdf.setVisibility(View.GONE);
        binding.toolbar.ivPdf.setOnClickListener(this);

        dataItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterAdminToRetailerOrderList = new AdapterAdminToRetailerOrderList(this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterAdminToRetailerOrderList);

        binding.swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is stopped after 100 ms because a request with source
                        // "1" shows the modal progress dialog instead.
                        binding.swiperefresh.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.swiperefresh.setRefreshing(false);
                                if (AppUtilsCommon.getInternetStatus(AdminToRetailerOrderListActivity.this)) {
                                    dataItems.clear();
                                    // A refresh drops any applied filter: the flag is cleared and
                                    // both dates go out empty.
                                    isApplyDate = false;
                                    retailerToAdminOutStandingOrderList("1", pageno, true, "first", "", "");
                                }
                            }
                        }, 100L);
                    }
                });
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary, R.color.md_theme_light_primary);

        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                try {
                    // Example: with a max page of "3" and pageno 2, pageno becomes 3 and page 3 is
                    // requested; at pageno 3 the test fails and only a log line is written. A null
                    // response or a non-numeric max page throws here and is logged by the catch.
                    if (Integer.parseInt(adminToRetailerOrderListResponse.getMaxPage()) > pageno) {
                        pageno = pageno + 1;
                        if (AppUtilsCommon.getInternetStatus(AdminToRetailerOrderListActivity.this)) {
                            AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            // Source "2" uses the inline progress bar rather than the modal
                            // dialog, so the list can still be scrolled while the next page loads.
                            // The applied date range is kept, sent as Apply sends it.
                            retailerToAdminOutStandingOrderList("2", pageno, true, "next",
                                    isApplyDate ? String.valueOf(stime / 1000) : "", isApplyDate ? String.valueOf(etime / 1000) : "");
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
                // The jump-to-top button appears once the first visible row index is 3 or more,
                // that is after the first three rows scroll away.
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

        // Without a connection nothing is requested and the list stays empty.
        if (AppUtilsCommon.getInternetStatus(this)) {
            dataItems.clear();
            isApplyDate = false;
            retailerToAdminOutStandingOrderList("1", pageno, true, "first", "", "");
        }

    }

    /**
     * Source "1" shows a modal progress dialog and hides the inline bar; any other source shows
     * the inline bar. The same value tells both callbacks which indicator to hide. The filter icon
     * is set first, from the flag as it stands when the call is made.
     */
    public static void retailerToAdminOutStandingOrderList(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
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
        RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
        // Constant.VERSION goes as a separate argument; everything else goes in the map from
        // getParamValue.
        Call<ResponseBody> call = req.RetailerToAdminOutStandingOrderList(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate));
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // body() is null for non-success HTTP codes. The resulting exception is caught
                    // below, which shows the generic error, and the list stays as it was.
                    String jsonst = response.body().string();
                    adminToRetailerOrderListResponse = new Gson().fromJson(jsonst, AdminToRetailerOrderListResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);

                    // RELOGIN is checked first and logs the user out with the server message;
                    // FALSE shows that message; TRUE appends the page; any other value gets the
                    // generic error. A null message throws and ends in the catch with the same
                    // generic error.
                    if (adminToRetailerOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, adminToRetailerOrderListResponse.getErrorMsg());
                    } else if (adminToRetailerOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, adminToRetailerOrderListResponse.getErrorMsg());
                    } else if (adminToRetailerOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // Pages are appended, so a first-page load shows only fresh rows because
                        // every caller clears the list beforehand.
                        dataItems.addAll(adminToRetailerOrderListResponse.getData());
                        adapterAdminToRetailerOrderList.notifyDataSetChanged();
                    } else {
                        AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                }
            }

            // A transport failure only hides the progress indicator and logs; no message is shown
            // and the list is left unchanged.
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
     * Most fields are fixed empty strings or defaults; LoginId and RetailerId both take the stored
     * login id. ApplyDate comes from the static flag, not from whether dates were passed, and the
     * dates are either seconds as text or empty.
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
        // Sent as the 1-based page number, read together with PageSize for paging.
        jsonParams.put("CurrentPageNo", pageno);
        jsonParams.put("AutoNo", "-1");
        jsonParams.put("OrderColumnName", "id");
        jsonParams.put("SearchSource", "");
        jsonParams.put("OrderType", "desc");
        jsonParams.put("Active", "");
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");

        // Log the request without the session token
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }


    @Override
    public void onClick(View v) {
        // The checks are independent ifs; a click matches at most one view.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
    }

    /**
     * A fresh sheet is built on each tap; the static field keeps only the latest one.
     */
    public void openFilterDialog() {
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }


    /**
     * Static nested class, so the fragment manager can recreate it without an outer instance; it
     * reads and writes activity state only through the outer statics.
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
            // Reopening the sheet after Apply shows the stored range, formatted in UTC to match
            // the picker's day. Example: stime 86400000 shows as "02-01-1970".
            if (isApplyDate) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar calDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(stime);
                    binding.tvFromDate.setText(dateFormat.format(cal.getTime()));
                    calDate.setTimeInMillis(etime);
                    binding.tvEndDate.setText(dateFormat.format(calDate.getTime()));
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
            if (v == binding.btnReset) {
                // The sheet dismisses itself, also when restored after a configuration change.
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                retailerToAdminOutStandingOrderList("1", pageno, true, "first", "", "");
            }
            if (v == binding.btnApply) {
                // A field that still shows the selectdate text counts as not chosen. From date is
                // checked first, so only one toast appears per tap.
                if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                } else if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    dataItems.clear();
                    // The flag is set before the request so the filter icon and the ApplyDate
                    // field both reflect the new range. Example: stime 86400000 is sent as
                    // "86400".
                    isApplyDate = true;
                    // Picker values are in milliseconds; the API takes seconds
                    retailerToAdminOutStandingOrderList("1", pageno, true, "first", String.valueOf(stime / 1000), String.valueOf(etime / 1000));
                }
            }
        }

        /**
         * Flag 1 stores the pick in stime and flag 2 in etime; any other flag only updates the
         * text. The selection is UTC midnight in milliseconds, so the calendar and formatter both
         * use UTC to show the same day the user picked.
         */
        public final void openDatePicker(EditText tvDate, int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(selection);
                    SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy");
                    date.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if (flag == 1) {
                        stime = selection;
                    } else if (flag == 2) {
                        etime = selection;
                    }
                    tvDate.setText(date.format(cal.getTime()));
                }
            });
            // Shown through the host activity's fragment manager under the tag
            // "MATERIAL_DATE_PICKER".
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }

    }

}
