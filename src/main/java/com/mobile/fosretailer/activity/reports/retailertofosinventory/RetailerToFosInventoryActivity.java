/*
 * Shows the current user's order records in a paged list, loading them from a Retrofit endpoint
 * and appending each page as the user scrolls. initComponent sets up the views and makes the first
 * request, and retailerToFosOrder builds the body through getParamValue, posts it and merges the
 * parsed page into the shared list. The nested bottom sheet edits the date range and status held
 * in static fields, then calls retailerToFosOrder again. Swipe-to-refresh, the reset button and
 * returning from the add screen all clear the list before reloading. The state is static, so the
 * activity, its sheet and the network callbacks all share it, and it outlives one activity
 * instance.
 */
package com.mobile.fosretailer.activity.reports.retailertofosinventory;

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
import com.mobile.fosretailer.activity.order.AddOrderRetailertoFosInventoryActivity;
import com.mobile.fosretailer.adapter.retailertofosinventory.AdapterRetailerToFosInventory;
import com.mobile.fosretailer.databinding.ActivityAdmintofosinventoryBinding;
import com.mobile.fosretailer.databinding.DialogOutstandingfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.retailertofosinventory.RetailerToFosInventoryResponse;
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
 * Implements View.OnClickListener so one onClick handles the back, filter and add buttons.
 */
public class RetailerToFosInventoryActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = "AdminToFosInventoryActivity";

    /**
     * Static so that the static request method and the nested sheet can reach the activity's
     * views. The sheet declares its own binding field, which hides this one inside it.
     */
    public static ActivityAdmintofosinventoryBinding binding;
    /**
     * Holds the last parsed response. onLoadMore reads its max page to decide whether another page
     * exists, and the field is null until the first reply arrives.
     */
    public static RetailerToFosInventoryResponse retailerToFosInventoryResponse;
    public static AdapterRetailerToFosInventory adapterRetailerToFosInventory;
    /**
     * Backing list shared with the adapter. Each reply appends to it, and every reload path clears
     * it first so the new rows replace the old ones.
     */
    public static ArrayList<RetailerToFosInventoryResponse.DataItem> dataItems;
    public LinearLayoutManager linearLayoutManager;

    public static Activity activity;
    public static Dialog dialog;

    /**
     * Page counter passed as CurrentPageNo. onLoadMore increments it before each next-page
     * request.
     */
    public static int pageno = 1;
    /**
     * Start and end dates picked in the sheet, as UTC milliseconds. Requests send them divided by
     * 1000, so 1700000000000 becomes "1700000000".
     */
    public static Long stime, etime;
    /**
     * Set to true only after Apply has converted both dates. It selects the filled filter icon, is
     * sent as ApplyDate, and makes next-page requests carry the date range.
     */
    public static Boolean isApplyDate = false;
    /**
     * Text of the checked status radio button, sent as OrderStatus. An empty string means no
     * status filter.
     */
    public static String orderStatus = "";
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdmintofosinventoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    /**
     * Stores this as the static activity, sets the toolbar title and listeners, binds the adapter,
     * and installs the refresh and endless-scroll handlers before making the first request when
     * online.
     */
    public final void initComponent() {
        activity = this;

        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_fos_items1));
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);

        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setOnClickListener(this);
        binding.fabAdd.setOnClickListener(this);

        dataItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());

        adapterRetailerToFosInventory = new AdapterRetailerToFosInventory(this, dataItems);

        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterRetailerToFosInventory);

        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner after 100 ms and then reloads. The reload drops both the date
                // flag and the status, so the list comes back unfiltered.
                binding.swiperefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        if (AppUtilsCommon.getInternetStatus(RetailerToFosInventoryActivity.this)) {
                            dataItems.clear();
                            isApplyDate = false;
                            orderStatus = "";
                            retailerToFosOrder("1", pageno, true, "first", "", "");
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
                    // getMaxPage is a string. A null response before the first reply, or a
                    // non-numeric value, throws here and is only logged by the catch.
                    int maxpages = Integer.parseInt(retailerToFosInventoryResponse.getMaxPage());
                    if (maxpages > pageno) {
                        pageno = (pageno + 1);
                        if (AppUtilsCommon.getInternetStatus(RetailerToFosInventoryActivity.this)) {
                            AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            // The next page is requested with the inline progress bar and the
                            // applied date range, if any, so the filter icon stays as it is.
                            retailerToFosOrder("2", pageno, true, "next", isApplyDate ? String.valueOf(stime / 1000) : "", isApplyDate ? String.valueOf(etime / 1000) : "");
                        }
                    } else {
                        AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "elseeeeee   ");
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(EndlessRecyclerOnScrollListener.TAG + "Exception   " + e);
                }
            }

            @Override
            public void onFirstVisibleItem(int firstVisibleItem) {
                // The back-to-top button appears once the first visible row index reaches 3, and
                // hides again above that.
                if (firstVisibleItem >= 3) {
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

        // First load uses the blocking dialog and an empty date range, after the list and the date
        // flag are cleared.
        if (AppUtilsCommon.getInternetStatus(RetailerToFosInventoryActivity.this)) {
            dataItems.clear();
            isApplyDate = false;
            retailerToFosOrder("1", pageno, true, "first", "", "");
        }
    }

    /**
     * Sends one page request. from picks the progress UI, and the other arguments pass straight
     * into getParamValue. A TRUE reply appends rows rather than replacing them, so callers clear
     * dataItems when they want a fresh result.
     */
    public static void retailerToFosOrder(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {

        // The icon reflects only the date flag, so a status filter on its own leaves the outline
        // icon.
        if (isApplyDate) {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        } else {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }

        // "1" shows the blocking progress dialog, anything else the inline progress bar
        if (from.equalsIgnoreCase("1")) {
            dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }

        // Builds the service for each call and posts the parameter map with Constant.VERSION.
        // Retrofit's enqueue runs the call in the background and delivers the callbacks on the
        // main thread, where the views are touched.
        RequestInterface req = RetrofitClient.getClient(activity)
                .create(RequestInterface.class);
        Call<ResponseBody> call = req.RetailerToFosOrder(Constant.VERSION,
                getParamValue(pageno, ispageload, pagename, fromdate, enddate));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The same from value that chose the progress UI decides which indicator to hide,
                // so each path hides what it showed.
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }

                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // The body can be read only once. A null body throws here and is caught, which
                    // shows the generic error.
                    String jsonst = response.body().string();
                    retailerToFosInventoryResponse = new Gson().fromJson(jsonst, RetailerToFosInventoryResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);

                    // RELOGIN logs the user out with the server's message, FALSE shows that
                    // message, TRUE appends the rows, and any other value shows the generic error.
                    if (retailerToFosInventoryResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, retailerToFosInventoryResponse.getErrorMsg());
                    } else if (retailerToFosInventoryResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, retailerToFosInventoryResponse.getErrorMsg());
                    } else if (retailerToFosInventoryResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // A null data list makes addAll throw, which lands in the catch and shows
                        // the generic error.
                        dataItems.addAll(retailerToFosInventoryResponse.getData());
                        adapterRetailerToFosInventory.notifyDataSetChanged();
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
                // On a network failure only the progress indicator is hidden and the error logged.
                // No message is shown, and the list keeps its rows.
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
     * Builds the request body. The page, page name and date range come from the caller, while
     * OrderStatus and ApplyDate are read from the static fields at call time.
     */
    public static HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        HashMap<String, Object> jsonParams = new HashMap<>();

        // Token and LoginId come from stored preferences, and RetailerId is set to the same login
        // id.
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

        // Paging uses Constant.PAGESIZE with a fixed ordering by id, descending.
        jsonParams.put("PageSize", Constant.PAGESIZE);
        jsonParams.put("CurrentPageNo", pageno);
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
        // The checks are separate ifs, but a click comes from a single view, so at most one branch
        // runs.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
        if (v == binding.fabAdd) {
            // Request code 101 is not checked on return, because onActivityResult reloads for
            // every result.
            startActivityForResult(new Intent(this, AddOrderRetailertoFosInventoryActivity.class), 101);
        }
    }

    /**
     * Any return from a started activity, whatever its request or result code, clears the list and
     * reloads without a date range. The status field is left as it is, and any exception from the
     * reload is dropped by the empty catch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "----onActivityResult----");
        try {
            if (AppUtilsCommon.getInternetStatus(RetailerToFosInventoryActivity.this)) {
                dataItems.clear();
                isApplyDate = false;
                retailerToFosOrder("1", pageno, true, "first", "", "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * A new sheet is created on each tap, so its fields are rebuilt from the static filter state.
     */
    public void openFilterDialog() {
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * A static nested class, so it reaches the activity only through the outer static fields. Its
     * own binding hides the outer one here, while retailerToFosOrder still uses the activity's
     * binding.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

        public DialogOutstandingfilterBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogOutstandingfilterBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        /**
         * Fills the sheet from the saved filter state, adds one radio button per stored status,
         * and attaches the click handlers.
         */
        public final void initComponentDialog() {
            // When a date filter is active, the stored times are shown again in the fields.
            // Without one, the fields keep their placeholder text, which the Apply check relies
            // on, and the stored times are cleared so a status-only Apply sends no old range.
            if (isApplyDate) {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar calender = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar calender1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calender.setTimeInMillis(stime);
                    binding.tvFromDate.setText(formatter.format(calender.getTime()));
                    calender1.setTimeInMillis(etime);
                    binding.tvEndDate.setText(formatter.format(calender1.getTime()));
                } catch (Exception e) {

                }
            } else {
                stime = null;
                etime = null;
            }
            // The status choices come from a stored list. When that list is empty, no buttons and
            // no change listener are added.
            ArrayList<String> list = PrefManager.getList(getActivity(), PrefManager.PREF_RETAILER_TO_FOS_INVENTORY_STATUS);
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    MaterialRadioButton radioButton = new MaterialRadioButton(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    radioButton.setLayoutParams(params);
                    radioButton.setText(list.get(i));
                    binding.radioGroup.addView(radioButton);
                }
                binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // RadioGroup gives a generated id to any child added without one, so
                        // checkedId finds a button created above.
                        MaterialRadioButton rb = group.findViewById(checkedId);
                        // The status is stored as soon as a button is checked, before Apply. A
                        // later sheet shows no checked button, although the value remains in
                        // orderStatus.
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
            // Each date field opens the picker with a flag: 1 stores the date in stime and 2 in
            // etime.
            if (v == binding.tvFromDate) {
                openDatePicker(binding.tvFromDate, 1);
            }
            if (v == binding.tvEndDate) {
                openDatePicker(binding.tvEndDate, 2);
            }
            if (v == binding.btnReset) {
                // Reset reloads the first page with no date range and clears the date flag and
                // the status.
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                orderStatus = "";
                retailerToFosOrder("1", pageno, true, "first", "", "");
            }
            if (v == binding.btnApply) {
                // Without a status filter both dates are required
                if (TextUtils.isEmpty(orderStatus)) {
                    // A field still counts as empty while it shows the selectdate placeholder
                    // text, and the picker replaces that text once a date is chosen.
                    if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                        Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                        Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                dismiss();
                dataItems.clear();
                // Both strings start empty, so a missing date is sent as an empty value.
                String start_date = "", end_date = "";

                try {
                    // Unboxing a null stime or etime throws, and the empty catch keeps whatever
                    // was set before the throw. If only a status is chosen, both strings stay
                    // empty; if stime is set but etime is null, only the start value is filled.
                    start_date = String.valueOf(stime / 1000);
                    end_date = String.valueOf(etime / 1000);
                } catch (Exception e) {

                }

                // The flag turns true only when both dates were converted. It then drives the
                // icon, ApplyDate and the range on later pages.
                if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {
                    isApplyDate = true;
                } else {
                    isApplyDate = false;
                }
                // The current orderStatus is sent as well, through getParamValue.
                retailerToFosOrder("1", pageno, true, "first", start_date, end_date);
            }
        }

        /**
         * Shows a Material date picker. On confirm, it stores the selection according to flag and
         * writes the UTC date into the given field; any flag other than 1 or 2 only writes the
         * text.
         */
        public final void openDatePicker(EditText tvDate, int flag) {

            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            final MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {

                    // The picker's selection is UTC milliseconds, so it is read on a UTC calendar
                    // and formatted as dd-MM-yyyy in UTC.
                    Calendar calender = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calender.setTimeInMillis(selection);

                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                    if (flag == 1) {
                        stime = selection;
                    } else if (flag == 2) {
                        etime = selection;
                    }

                    tvDate.setText(formatter.format(calender.getTime()));
                }
            });
            // The picker is shown on the host activity's fragment manager rather than on this
            // sheet's child manager.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }
}
