/*
 * Shows outstanding records from the server as a paged list, filtered by the logged-in id, with
 * pull-to-refresh, load-on-scroll, a date and status filter sheet and an add button. Every load
 * goes through the static retailerToAdminOutStandingOrder, which builds its request body in
 * getParamValue and appends the parsed rows to the shared dataItems list behind the adapter. The
 * activity and its nested filter sheet share static state. The scroll listener, the sheet and the
 * reload paths write pageno, isApplyDate, stime, etime and orderStatus, and each request reads
 * them when it is built. Responses only append, so callers clear dataItems before a fresh load.
 */
package com.mobile.fosretailer.activity.reports.admintoretaileroutstanding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.order.AddOrderAdmintoRetailerOutstandingActivity;
import com.mobile.fosretailer.adapter.admintoretaileroutstanding.AdapterAdminToRetailerOutstanding;
import com.mobile.fosretailer.databinding.ActivityAdmintoretaileroutstandingBinding;
import com.mobile.fosretailer.databinding.DialogOutstandingfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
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

public class AdminToRetailerOutstandingActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = AdminToRetailerOutstandingActivity.class.getSimpleName();
    /**
     * Static so that the static request method and the nested filter sheet can reach the list,
     * toolbar and progress views without holding an activity instance.
     */
    public static ActivityAdmintoretaileroutstandingBinding binding;
    public static Activity activity;
    public static Dialog dialog;
    /**
     * Last parsed response; onLoadMore reads its max page count, so it must hold the response of
     * the most recent successful parse.
     */
    public static AdminToRetailerOutstandingResponse adminToRetailerOutstandingResponse;
    public static ArrayList<AdminToRetailerOutstandingResponse.DataItem> dataItems;
    public LinearLayoutManager linearLayoutManager;
    public static AdapterAdminToRetailerOutstanding adapterAdminToRetailerOutstanding;
    /**
     * Current page number sent as CurrentPageNo; onLoadMore raises it by one per extra page and
     * the reload paths pass it unchanged.
     */
    public static int pageno = 1;

    public static FilterBottomSheetFragment filterBottomSheetFragment;
    /**
     * True while a date range is in effect; it picks the filled filter icon, is sent as ApplyDate,
     * and makes the sheet show the stored dates.
     */
    public static Boolean isApplyDate = false;
    public static Boolean isPrint = false;
    /**
     * Picker selections in epoch milliseconds (UTC), or null when none is picked; requests send
     * them divided by 1000, in seconds.
     */
    public static Long stime, etime;
    /**
     * Status text chosen in the filter sheet, sent as OrderStatus; the empty string means no
     * status filter.
     */
    public static String orderStatus = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdmintoretaileroutstandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    public final void initComponent() {
        activity = this;

        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_outstanding1));
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);

        //add click event
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setOnClickListener(this);
        binding.fabAdd.setOnClickListener(this);

        dataItems = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterAdminToRetailerOutstanding = new AdapterAdminToRetailerOutstanding(this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterAdminToRetailerOutstanding);

        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right away because the reload shows its own progress
                // dialog; when offline, nothing is cleared and the current list stays.
                binding.swiperefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        if (AppUtilsCommon.getInternetStatus(AdminToRetailerOutstandingActivity.this)) {
                            dataItems.clear();
                            isApplyDate = false;
                            orderStatus = "";
                            // A pull-to-refresh drops both the date range and the status, then
                            // requests with the modal dialog and no dates.
                            retailerToAdminOutStandingOrder("1", pageno, true, "first", "", "");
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
                    // load the next page while pages remain
                    int maxpagesize = Integer.parseInt(adminToRetailerOutstandingResponse.getMaxPage());
                    int currpage = pageno;
                    if (maxpagesize > currpage) {
                        currpage += 1;
                        pageno = currpage;
                        if (AppUtilsCommon.getInternetStatus(AdminToRetailerOutstandingActivity.this)) {
                            // With from "2" the inline progress bar is used instead of the modal
                            // dialog, so the list stays usable while the next page loads.
                            AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            // The next page keeps the applied date range, as Apply sends it.
                            retailerToAdminOutStandingOrder("2", pageno, true, "next",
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
                // The scroll-to-top button appears once the first visible row is at position 3 or
                // later and hides again above that.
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

        // Initial load: the list is cleared and any date range from an earlier visit is dropped,
        // because these fields are static and outlive the activity.
        if (AppUtilsCommon.getInternetStatus(activity)) {
            dataItems.clear();
            isApplyDate = false;
            retailerToAdminOutStandingOrder("1", pageno, true, "first", "", "");
        }

    }

    /**
     * Sends one list request and feeds the result into dataItems. A from value of "1" uses the
     * modal progress dialog and any other value uses the inline bar. fromdate and enddate are
     * epoch seconds as strings, or empty for no date filter.
     */
    public static void retailerToAdminOutStandingOrder(String from, int pageno,
                                                       Boolean ispageload, String pagename,
                                                       String fromdate, String enddate) {

        // isApplyDate is read here and again in getParamValue, so callers must set it before
        // calling for the icon and the ApplyDate flag to match the dates sent.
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
        // The body map is built now, so it captures orderStatus and isApplyDate as they stand at
        // call time.
        Call<ResponseBody> call = req.RetailerToAdminOutStandingOrder(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Both callbacks hide the same indicator that the from value chose before the
                // call; if one were skipped, the dialog or the bar would stay on screen.
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }

                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());

                try {
                    // A null body (non-2xx response) throws here and shows the generic error. The
                    // list is left unchanged.
                    String jsonst = response.body().string();
                    // Gson maps the raw JSON text onto the response type; the message field then
                    // decides among re-login, server error, rows, or a generic error.
                    adminToRetailerOutstandingResponse = new Gson().fromJson(jsonst, AdminToRetailerOutstandingResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);

                    if (adminToRetailerOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        // A RELOGIN message hands control to the app-wide logout with the server's
                        // error text.
                        AppUtilsCommon.logOut(activity, adminToRetailerOutstandingResponse.getErrorMsg());
                    } else if (adminToRetailerOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, adminToRetailerOutstandingResponse.getErrorMsg());
                    } else if (adminToRetailerOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {

                        // Rows are appended, not replaced, so later pages accumulate under earlier
                        // ones; a fresh load relies on the caller having cleared the list.
                        dataItems.addAll(adminToRetailerOutstandingResponse.getData());
                        adapterAdminToRetailerOutstanding.notifyDataSetChanged();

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
                // On a transport failure, only the progress indicator is cleared; no message is
                // shown and the list stays as it was.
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
     * Builds the request body map. Token and LoginId come from stored preferences, and the same
     * login id is also sent as RetailerId. Paging uses the PageSize constant with the given page
     * number, sorting is by id descending, and ApplyDate mirrors the static isApplyDate flag.
     */
    public static HashMap<String, Object> getParamValue(int pageno,
                                                        Boolean ispageload, String pagename,
                                                        String fromdate, String enddate) {
        HashMap<String, Object> jsonParams = new HashMap<String, Object>();

        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_SELECT);

        jsonParams.put("AdminId", "");
        jsonParams.put("AdminApprovalBy", "");
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("GlobalSearch", "");
        jsonParams.put("OrderBy", "");
        jsonParams.put("OrderName", "");
        jsonParams.put("AdminApproval", "");
        jsonParams.put("SubApproval", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("SearchSource", "");
        jsonParams.put("OrderStatus", orderStatus);
        jsonParams.put("PageName", pagename);
        jsonParams.put("IsPageLoad", ispageload);
        jsonParams.put("FromDate", fromdate);
        jsonParams.put("EndDate", enddate);

        //pagination page no
        jsonParams.put("PageSize", Constant.PAGESIZE);
        jsonParams.put("CurrentPageNo", pageno);

        // sort
        jsonParams.put("AutoNo", "-1");
        jsonParams.put("OrderColumnName", "id");
        jsonParams.put("OrderType", "desc");
        jsonParams.put("Active", "");

        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");

        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding, so each tap triggers at most one of
        // these actions.
        if (v == binding.toolbar.ivBack) finish();
        if (v == binding.toolbar.ivFilter) openFilterDialog();
        // Request code 101 opens the add screen; onActivityResult reloads whatever the code or
        // result is.
        if (v == binding.fabAdd) startActivityForResult(
                new Intent(this, AddOrderAdmintoRetailerOutstandingActivity.class),
                101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "----onActivityResult----");
        try {
            // Coming back from any launched screen reloads the list without dates. Unlike
            // pull-to-refresh, this path keeps the chosen orderStatus.
            if (AppUtilsCommon.getInternetStatus(this)) {
                dataItems.clear();
                isApplyDate = false;
                retailerToAdminOutStandingOrder("1", pageno, true, "first", "", "");
            }
        } catch (Exception e) {
        }
    }

    public void openFilterDialog() {
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * Filter sheet that writes the activity's static date and status fields and triggers reloads
     * through the static request method.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
        public DialogOutstandingfilterBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogOutstandingfilterBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        public final void initComponentDialog() {
            // When a range is in effect, the stored millisecond values are formatted as dd-MM-yyyy
            // in UTC, the same zone the picker uses, so the shown day matches the picked day.
            if (isApplyDate) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Calendar start_calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar end_calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    start_calendar.setTimeInMillis(stime);
                    binding.tvFromDate.setText(dateFormat.format(start_calendar.getTime()));
                    end_calendar.setTimeInMillis(etime);
                    binding.tvEndDate.setText(dateFormat.format(end_calendar.getTime()));
                } catch (Exception e) {
                }
            } else {
                // No applied range: dates picked before are dropped, so Apply sends only the
                // dates picked in this sheet.
                stime = null;
                etime = null;
            }

            // One radio button is added per saved status string; if the list is empty, the group
            // gets no buttons and no listener.
            ArrayList<String> arrayList = PrefManager.getList(getActivity(), PrefManager.PREF_RETAILER_TO_ADMIN_OUTSTANDING_STATUS);
            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    MaterialRadioButton radioButton = new MaterialRadioButton(getActivity());
                    radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    radioButton.setText(arrayList.get(i));
                    binding.radioGroup.addView(radioButton);
                }
                binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        MaterialRadioButton rb = group.findViewById(checkedId);
                        // The choice is written to the shared orderStatus at once, so it goes into
                        // the next request of any kind, even if the sheet is closed without Apply.
                        orderStatus = rb.getText().toString();
                    }
                });
            }

            binding.tvFromDate.setOnClickListener(this);
            binding.tvEndDate.setOnClickListener(this);
            binding.btnReset.setOnClickListener(this);
            binding.btnApply.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Flag 1 stores the pick in stime and flag 2 stores it in etime.
            if (v == binding.tvFromDate) openDatePicker(binding.tvFromDate, 1);
            if (v == binding.tvEndDate) openDatePicker(binding.tvEndDate, 2);

            if (v == binding.btnReset) {
                // Reset reloads without dates or status.
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                orderStatus = "";
                retailerToAdminOutStandingOrder("1", pageno, true, "first", "", "");
            }

            if (v == binding.btnApply) {
                // With no status chosen, both dates are required, and a label that still shows the
                // placeholder text blocks Apply. With a status chosen, dates are optional.
                if (TextUtils.isEmpty(orderStatus)) {
                    if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                        Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                        Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                dismiss();
                dataItems.clear();

                String fromDate = "", endDate = "";
                try {
                    // A null stime or etime throws on unboxing, and the catch leaves the strings
                    // as they were. Example: stime 86,400,000 with etime null gives fromDate
                    // "86400" and endDate "".
                    fromDate = String.valueOf((stime / 1000));
                    endDate = String.valueOf(etime / 1000);
                } catch (Exception e) {
                }

                // The range counts as applied only when both bounds converted; with a single
                // bound, both dates are still sent, but ApplyDate is false.
                if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(endDate)) {
                    isApplyDate = true;
                } else {
                    isApplyDate = false;
                }

                retailerToAdminOutStandingOrder("1", pageno, true, "first",
                        fromDate, endDate);
            }
        }

        /**
         * Opens a single-date Material picker and, on confirm, stores the selected UTC-midnight
         * milliseconds in stime or etime by flag. It then writes the date into the given field as
         * dd-MM-yyyy.
         */
        public final void openDatePicker(EditText tvDate, int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {

                    Calendar newCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    newCalendar.setTimeInMillis(selection);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    // Formatting in UTC matches the picker's UTC selection; in the device zone, a
                    // west-of-UTC clock would show the day before.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    if (flag == 1) stime = selection;
                    else if (flag == 2) etime = selection;

                    tvDate.setText(dateFormat.format(newCalendar.getTime()));
                }
            });
            // The picker is shown through the host activity's fragment manager, so it opens above
            // the bottom sheet.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }

}
