/*
 * Shows a paged list of order rows fetched from the server for one inventory record passed in the
 * intent, with pull-to-refresh, endless scrolling and a date-range filter in a bottom sheet. All
 * shared state lives in static fields: the binding, list, adapter, last response, page number and
 * filter range. The nested fragment and the static loader reach that state through these fields.
 * Each load goes through RetailerToFosOrderList, which builds its body with getParamValue and
 * appends parsed rows to the shared list on success. Refresh, reset and apply clear the list
 * before requesting with "first"; scrolling requests later pages with "next".
 */
package com.mobile.fosretailer.activity.reports.retailertofosinventory;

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
import com.mobile.fosretailer.adapter.retailertofosinventory.AdapterRetailerToFosInventoryOrderList;
import com.mobile.fosretailer.databinding.ActivityAdmintoretailerorderlistBinding;
import com.mobile.fosretailer.databinding.DialogBottomfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.retailertofosinventory.RetailerToFosInventoryOrderListResponse;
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
 * Handles the toolbar's back and filter icons as its own click listener.
 */
public class RetailerToFosInventoryOrderListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so the static loader and the nested fragment can reach the views; reassigned on every
     * onCreate.
     */
    public static ActivityAdmintoretailerorderlistBinding binding;
    public static Activity activity;
    public LinearLayoutManager linearLayoutManager;
    public static String TAG = "AdminToFosInventoryOrderListActivity";
    public static Dialog dialog;
    /**
     * Page last requested from the server; only onLoadMore increments it, and only while it is
     * below the max page of the last response.
     */
    public static int pageno = 1;
    public static ArrayList<RetailerToFosInventoryOrderListResponse.DataItem> dataItems;
    public static AdapterRetailerToFosInventoryOrderList adapterRetailerToFosInventoryOrderList;
    /**
     * Last parsed response; onLoadMore reads its max page, so while it is still null that read
     * throws and is only logged.
     */
    public static RetailerToFosInventoryOrderListResponse retailerToFosInventoryOrderListResponse;
    /**
     * Record from the intent whose id is sent as OrderId in every request.
     */
    public static RetailerToFosInventoryResponse.DataItem dataItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdmintoretailerorderlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow the binding assignment, since initComponent reads binding throughout.
        initComponent();
    }

    public final void initComponent() {
        // Set before any request, because the progress dialog, Retrofit client and preferences all
        // take this activity.
        activity = RetailerToFosInventoryOrderListActivity.this;

        try {
            // Any exception from the cast is swallowed, leaving dataItem at whatever static value
            // it held before.
            dataItem = (RetailerToFosInventoryResponse.DataItem) getIntent().getSerializableExtra("DataItem");
        } catch (Exception e) {
        }

        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_orderlist));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);
        binding.toolbar.ivFilter.setOnClickListener(this);

        // The load callback appends to this list and then notifies the adapter, so reloads clear
        // it instead of replacing it.
        dataItems = new ArrayList<RetailerToFosInventoryOrderListResponse.DataItem>();
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterRetailerToFosInventoryOrderList = new AdapterRetailerToFosInventoryOrderList(RetailerToFosInventoryOrderListActivity.this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterRetailerToFosInventoryOrderList);

        binding.swiperefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    public void onRefresh() {
                        // The swipe spinner is hidden at once and the reload shows the full-screen
                        // dialog ("1") instead; the refresh also drops any date filter.
                        binding.swiperefresh.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.swiperefresh.setRefreshing(false);
                                if (AppUtilsCommon.getInternetStatus(RetailerToFosInventoryOrderListActivity.this)) {
                                    dataItems.clear();
                                    isApplyDate = false;
                                    RetailerToFosOrderList("1", pageno, true, "first", "", "");
                                }
                            }
                        }, 100);
                    }
                }
        );
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary, R.color.md_theme_light_primary);
        // The page number passed to onLoadMore is ignored in favour of pageno. With a max page of
        // "3" and pageno 1, two scrolls request pages 2 and 3, and later calls hit the else
        // branch.
        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                try {
                    int maxPage = Integer.parseInt(retailerToFosInventoryOrderListResponse.getMaxPage());
                    if (maxPage > pageno) {
                        pageno++;
                        if (AppUtilsCommon.getInternetStatus(RetailerToFosInventoryOrderListActivity.this)) {
                            AppUtilsCommon.logE(TAG + "API calling.....   " + pageno);
                            // The next-page request keeps the applied date range, if any.
                            RetailerToFosOrderList("2", pageno, true, "next", isApplyDate ? String.valueOf(stime / 1000) : "", isApplyDate ? String.valueOf(etime / 1000) : "");
                        }
                    } else {
                        AppUtilsCommon.logE(TAG + "elseeeeee   ");
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                }
            }

            @Override
            public void onFirstVisibleItem(int firstVisibleItem) {
                // The jump-to-top button appears once the first visible index reaches 3; at index
                // 2 it is hidden again.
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

        // Initial load with no date filter and the blocking dialog.
        if (AppUtilsCommon.getInternetStatus(RetailerToFosInventoryOrderListActivity.this)) {
            dataItems.clear();
            isApplyDate = false;
            RetailerToFosOrderList("1", pageno, true, "first", "", "");
        }
    }


    /**
     * A from value of "1" uses a blocking dialog; any other value uses the inline progress bar.
     * Callers set isApplyDate before calling, because both the filter icon drawn here and the
     * ApplyDate field read it.
     */
    public static void RetailerToFosOrderList(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        if (isApplyDate) {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        } else {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }

        if (from.equalsIgnoreCase("1")) {
            // Kept in the static field so the callback, which checks the same from value,
            // dismisses the dialog it opened.
            dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }

        RequestInterface requestInterface = RetrofitClient.getClient(activity).create(RequestInterface.class);
        // Body fields come from getParamValue; the API version is passed separately.
        Call<ResponseBody> call = requestInterface.RetailerToFosOrderList(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hides whichever indicator was shown for this call before parsing, so it closes
                // even if parsing fails.
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                // A null body, bad JSON or a missing ResponseMsg all throw here and show the
                // generic error. The list is left as it was.
                try {
                    String jsonst = response.body().string();
                    retailerToFosInventoryOrderListResponse = new Gson().fromJson(jsonst, RetailerToFosInventoryOrderListResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // RELOGIN logs the user out and FALSE shows the server's error text. TRUE
                    // appends the rows, and any other value shows the generic error.
                    if (retailerToFosInventoryOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, retailerToFosInventoryOrderListResponse.getErrorMsg());
                    } else if (retailerToFosInventoryOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, retailerToFosInventoryOrderListResponse.getErrorMsg());
                    } else if (retailerToFosInventoryOrderListResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // Appends rather than replaces, which is why every fresh load clears
                        // dataItems first.
                        dataItems.addAll(retailerToFosInventoryOrderListResponse.getData());
                        adapterRetailerToFosInventoryOrderList.notifyDataSetChanged();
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
                // A network failure only hides the indicator; no message is shown and the list
                // keeps its rows.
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
     * Builds the request body. Dates arrive as seconds strings, so a picked value of 86400000 ms
     * is sent as "86400", and they are empty when no filter is applied.
     */
    public static HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        HashMap<String, Object> jsonParams = new HashMap<String, Object>();
        // Token and login id come from saved preferences; the same login id is also sent as
        // RetailerId.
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
        // Read from the static flag rather than a parameter, so it reflects whatever the caller
        // set just before loading.
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");
        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }

    public static FilterBottomSheetFragment filterBottomSheetFragment;
    /**
     * Milliseconds returned by the date picker; null until a date is picked, and divided by 1000
     * when sent.
     */
    public static Long stime;
    public static Long etime;
    /**
     * True only after Apply succeeds; refresh and reset set it back to false.
     */
    public static Boolean isApplyDate = false;

    @Override
    public void onClick(View view) {
        // Separate checks, so a view matching neither icon does nothing.
        if (view == binding.toolbar.ivBack) {
            finish();
        }
        if (view == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
    }

    public void openFilterDialog() {
        // A new sheet each time; it prefills its dates from the static filter fields.
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * Static nested class, so it holds no outer reference and reaches list, flag and loader
     * through the static fields.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

        /**
         * Shadows the activity's static binding; inside this fragment binding always means the
         * sheet's own layout.
         */
        public DialogBottomfilterBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogBottomfilterBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        public final void initComponentDialog() {
            // Prefills both fields with the same UTC dd-MM-yyyy formatting as the picker, so the
            // chosen day shows unchanged. Any exception is swallowed, leaving the placeholder
            // text.
            if (isApplyDate) {
                try {
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    df.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.setTimeInMillis(stime);
                    Calendar calendar1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    binding.tvFromDate.setText(df.format(calendar.getTime()));

                    calendar1.setTimeInMillis(etime);
                    binding.tvEndDate.setText(df.format(calendar1.getTime()));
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
            if (view == binding.btnReset) {
                // The sheet closes before the unfiltered reload, which shows its own dialog.
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                RetailerToFosOrderList("1", pageno, true, "first", "", "");
            }
            if (view == binding.btnApply) {
                // A field still showing the selectdate placeholder text means no date was picked,
                // so Apply is blocked with a toast.
                if (binding.tvFromDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select from date", Toast.LENGTH_SHORT).show();
                } else if (binding.tvEndDate.getText().toString().equalsIgnoreCase(getString(R.string.selectdate))) {
                    Toast.makeText(activity, "Select end date", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    dataItems.clear();
                    isApplyDate = true;
                    // Sends the stored milliseconds as whole seconds, the same conversion
                    // onLoadMore uses for later pages.
                    RetailerToFosOrderList("1", pageno, true, "first", String.valueOf(stime / 1000), String.valueOf(etime / 1000));
                }
            }
        }

        /**
         * A flag of 1 stores the pick in stime and 2 in etime; any other flag only updates the
         * text.
         */
        public final void openDatePicker(EditText tvDate, int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            final MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {
                    // The material date picker returns UTC midnight; formatting in UTC keeps the
                    // shown day from shifting in zones behind UTC.
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.setTimeInMillis(selection);
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if (flag == 1) {
                        stime = selection;
                    } else if (flag == 2) {
                        etime = selection;
                    }
                    tvDate.setText(formatter.format(calendar.getTime()));
                }
            });
            // Shown through the host activity's fragment manager rather than this fragment's child
            // manager.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }
}
