/*
 * Shows the logged-in user's inventory order list in a paged RecyclerView, loaded from a server
 * through Retrofit and parsed with Gson. Every load goes through the static retailerToAdminOrder:
 * the first load, pull-to-refresh, scroll-to-more, returning from the add screen, and filter apply
 * or reset. That method builds its request body from getParamValue and appends the returned items
 * to the shared dataItems list behind the adapter. State lives in static fields (binding,
 * activity, page counter, last response, and the filter values isApplyDate, stime, etime,
 * orderStatus), which the nested bottom-sheet fragment reads and writes. Because the callback only
 * appends, callers clear dataItems before a fresh load.
 */
package com.mobile.fosretailer.activity.reports.admintoretailerinventory;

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
import com.mobile.fosretailer.activity.order.AddOrderAdmintoRetailerInventoryActivity;
import com.mobile.fosretailer.adapter.admintoretailerinventory.AdapterAdminToRetailerInventory;
import com.mobile.fosretailer.databinding.ActivityAdmintoretailerinventoryBinding;
import com.mobile.fosretailer.databinding.DialogOutstandingfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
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

public class AdminToRetailerInventoryActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = "AdminToRetailerInventoryActivity";
    /**
     * The binding and activity are static so the static loader and the static nested fragment can
     * reach the views and a Context; onCreate overwrites both each time it runs.
     */
    public static ActivityAdmintoretailerinventoryBinding binding;
    public static Activity activity;
    /**
     * Page counter shared with the scroll listener; onLoadMore raises it while it is below the
     * server's max page, and every load sends it as CurrentPageNo.
     */
    public static int pageno = 1;
    public static Dialog dialog;
    /**
     * Last parsed response; onLoadMore reads its MaxPage, so before any response has arrived the
     * null dereference is caught and logged instead of loading more.
     */
    public static AdminToRetailerInventoryResponse adminToRetailerInventoryResponse;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Static so the loader's response callback can call notifyDataSetChanged on it.
     */
    public static AdapterAdminToRetailerInventory adapterAdminToRetailerInventory;
    /**
     * The adapter is given this list itself, so appending here and notifying is how rows appear; a
     * fresh load that skips clear() keeps the old rows above the new ones.
     */
    public static ArrayList<AdminToRetailerInventoryResponse.DataItem> dataItems;
    /**
     * True only after Apply computed both dates; it picks the filled filter icon and is sent as
     * ApplyDate.
     */
    public static Boolean isApplyDate = false;
    /**
     * Dates from the picker in epoch milliseconds, divided by 1000 to send seconds; both start as
     * null, and the filter sheet nulls them whenever it opens with no applied range.
     */
    public static Long etime, stime;
    /**
     * Status text chosen in the filter sheet and sent as OrderStatus; empty means no status
     * filter.
     */
    public static String orderStatus = "";
    public static FilterBottomSheetFragment filterBottomSheetFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdmintoretailerinventoryBinding.inflate(getLayoutInflater());
        // The binding must be inflated before initComponent, which wires every view through it.
        setContentView(binding.getRoot());

        initComponent();
    }

    public final void initComponent() {
        // Must be set before any load, because the loader and getParamValue use it for the
        // progress dialog, the Retrofit client and preferences.
        activity = this;

        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_items1));
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setOnClickListener(this);

        binding.fabAdd.setOnClickListener(this);

        dataItems = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterAdminToRetailerInventory = new AdapterAdminToRetailerInventory(this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterAdminToRetailerInventory);

        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden after 100 ms and the loader's blocking dialog (from
                // "1") is shown instead; the date and status flags are turned off, though stime
                // and etime keep their values until the sheet next opens.
                binding.swiperefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        if (AppUtilsCommon.getInternetStatus(AdminToRetailerInventoryActivity.this)) {
                            dataItems.clear();
                            isApplyDate = false;
                            orderStatus = "";
                            retailerToAdminOrder("1", pageno, true, "first", "", "");
                        }
                    }
                }, 100L);
            }
        });
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary, R.color.md_theme_light_primary);

        // Each time the list nears its end, this asks for one more page with from "2", so the
        // inline progress bar shows instead of the dialog.
        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                try {
                    // Example: MaxPage "3" with pageno 1 raises pageno to 2 and loads it; at
                    // pageno 3 only the else log runs. A MaxPage that is not a number also lands
                    // in the catch.
                    int maxPage = Integer.parseInt(adminToRetailerInventoryResponse.getMaxPage());
                    if (maxPage > pageno) {
                        pageno = pageno + 1;
                        if (AppUtilsCommon.getInternetStatus(AdminToRetailerInventoryActivity.this)) {
                            AppUtilsCommon.logE(TAG + "API calling.....   " + pageno);
                            // The next page keeps the applied date range, as Apply sends it.
                            retailerToAdminOrder("2", pageno, true, "next",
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
            public void onFirstVisibleItem(int position) {
                // The scroll-to-top button appears once the first visible row is the fourth
                // (position 3) or later.
                if (position >= 3) {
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

        // First load with no date range; orderStatus is not cleared here, so it keeps whatever the
        // static field already holds.
        if (AppUtilsCommon.getInternetStatus(this)) {
            dataItems.clear();
            isApplyDate = false;
            retailerToAdminOrder("1", pageno, true, "first", "", "");
        }
    }

    /**
     * Runs one list request and handles its reply: RELOGIN logs out, FALSE shows the server's
     * error text, TRUE appends the data, and any other message or a parse failure shows the
     * generic error. from "1" means a blocking dialog and any other value the inline bar, and both
     * callbacks repeat that choice to hide the matching one. The pageno parameter shadows the
     * static field.
     */
    public static void retailerToAdminOrder(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        // The icon reflects isApplyDate at call time, so callers set the flag before calling.
        if (isApplyDate) {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        } else {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }
        if (from.equalsIgnoreCase("1")) {
            // Kept in the static field so the callback can dismiss the same dialog.
            dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }
        RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
        // The body map travels with Constant.VERSION; enqueue runs it off the main thread and
        // delivers the callbacks back on it.
        Call<ResponseBody> call = req.RetailerToAdminOrder(Constant.VERSION, getParamValue(pageno, ispageload, pagename, fromdate, enddate));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (from.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // body() is null for a non-2xx response, so string() throws and the catch
                    // shows the generic error.
                    String jsonst = response.body().string();
                    adminToRetailerInventoryResponse = new Gson().fromJson(jsonst, AdminToRetailerInventoryResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);

                    // Reply messages are compared case-insensitively against the Constant values.
                    if (adminToRetailerInventoryResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, adminToRetailerInventoryResponse.getErrorMsg());
                    } else if (adminToRetailerInventoryResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, adminToRetailerInventoryResponse.getErrorMsg());
                    } else if (adminToRetailerInventoryResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // Appends rather than replaces; a next-page reply adds below the rows
                        // already shown.
                        dataItems.addAll(adminToRetailerInventoryResponse.getData());
                        adapterAdminToRetailerInventory.notifyDataSetChanged();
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
                // On a network failure only the progress indicator is hidden; no message is shown
                // and the list stays as it was.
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
     * Builds the request body. Most keys are fixed blanks or constants; only OrderStatus,
     * PageName, IsPageLoad, FromDate, EndDate, CurrentPageNo and ApplyDate vary, and the login id
     * fills both LoginId and RetailerId. FromDate and EndDate are seconds as strings, or "" when
     * there is no range.
     */
    public static HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate) {
        HashMap<String, Object> jsonParams = new HashMap<>();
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
        jsonParams.put("PageSize", Constant.PAGESIZE);
        jsonParams.put("CurrentPageNo", pageno);
        jsonParams.put("AutoNo", "-1");
        jsonParams.put("OrderColumnName", "id");
        jsonParams.put("OrderType", "desc");
        jsonParams.put("Active", "");
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");
        // Keep the login token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        // Removing from the copy leaves Token in the map that is returned and sent.
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }

    @Override
    public void onClick(View v) {
        // Separate checks, since each click comes from just one of these views.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.toolbar.ivFilter) {
            openFilterDialog();
        }
        if (v == binding.fabAdd) {
            Intent intent = new Intent(AdminToRetailerInventoryActivity.this, AddOrderAdmintoRetailerInventoryActivity.class);
            // Request code 101 is not checked on return: onActivityResult reloads for any result.
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "----onActivityResult----");
        try {
            if (AppUtilsCommon.getInternetStatus(AdminToRetailerInventoryActivity.this)) {
                dataItems.clear();
                isApplyDate = false;
                retailerToAdminOrder("1", pageno, true, "first", "", "");
            }
        } catch (Exception e) {
        }
    }

    public void openFilterDialog() {
        // A new fragment each time, so its views are inflated afresh and the status radio buttons
        // are rebuilt.
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * A bottom sheet that edits the activity's static filter fields and then triggers a reload.
     * Inside it, binding means this sheet's own binding, which hides the activity's static
     * binding; the loader still uses the activity's.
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
            // Shows the applied range as dd-MM-yyyy in UTC, the zone the picker's selection uses,
            // so the day shown is the day picked in any device zone; isApplyDate true only follows
            // from both dates being non-null.
            if (isApplyDate) {
                try {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar cal2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal1.setTimeInMillis(stime);
                    binding.tvFromDate.setText(inputFormat.format(cal1.getTime()));
                    cal2.setTimeInMillis(etime);
                    binding.tvEndDate.setText(inputFormat.format(cal2.getTime()));
                } catch (Exception e) {
                }
            } else {
                // No applied range: dates picked before are dropped, so Apply sends only the
                // dates picked in this sheet.
                stime = null;
                etime = null;
            }

            // One radio button per saved status string; with an empty list the group gets no
            // buttons and no listener. RadioGroup gives each child without an id a generated one,
            // which findViewById(checkedId) relies on.
            ArrayList<String> list = PrefManager.getList(getActivity(), PrefManager.PREF_RETAILER_TO_ADMIN_INVENTORY_STATUS);
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    MaterialRadioButton materialRadioButton = new MaterialRadioButton(getActivity());
                    materialRadioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    materialRadioButton.setText(list.get(i));
                    binding.radioGroup.addView(materialRadioButton);
                }
                binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    @SuppressLint("ResourceType")
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        MaterialRadioButton rb = group.findViewById(checkedId);
                        // The chosen status is stored straight into the shared filter and is sent
                        // with every request until a reset or refresh clears it.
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
            if (v == binding.tvFromDate) {
                // Flags 1 and 2 tell the picker whether to store into stime or etime.
                openDatePicker(binding.tvFromDate, 1);
            }
            if (v == binding.tvEndDate) {
                openDatePicker(binding.tvEndDate, 2);
            }
            if (v == binding.btnReset) {
                // Reset turns the date and status filters off before reloading the first page.
                dismiss();
                dataItems.clear();
                isApplyDate = false;
                orderStatus = "";
                retailerToAdminOrder("1", pageno, true, "first", "", "");
            }
            if (v == binding.btnApply) {
                // Dates are required only when no status is chosen; the check is whether a field
                // still shows the selectdate placeholder, so dates shown from an earlier applied
                // range pass it.
                if (TextUtils.isEmpty(orderStatus)) {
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

                // Example: stime 1700000000000 gives fd "1700000000". A null date makes its
                // unboxing throw, leaving that string ""; if stime is set and etime is null, fd
                // keeps its value but isApplyDate becomes false.
                String fd = "", ed = "";
                try {
                    fd = String.valueOf(stime / 1000);
                    ed = String.valueOf(etime / 1000);
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(fd) && !TextUtils.isEmpty(ed)) {
                    isApplyDate = true;
                } else {
                    isApplyDate = false;
                }

                // Loads with the blocking dialog, sending fd and ed as computed, even when
                // isApplyDate is false.
                retailerToAdminOrder("1", pageno, true, "first", fd, ed);
            }
        }

        /**
         * Opens the Material date picker; on OK it stores the selection into stime or etime by
         * flag and writes the date into the given field, which also clears Apply's placeholder
         * check.
         */
        public final void openDatePicker(EditText tvDate, int flag) {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            MaterialDatePicker<Long> materialDatePicker = builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(
                    new MaterialPickerOnPositiveButtonClickListener<Long>() {
                        @Override
                        public void onPositiveButtonClick(Long selection) {
                            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            // The selection is UTC midnight in milliseconds; formatting it in UTC
                            // keeps the same calendar day.
                            cal.setTimeInMillis(selection);

                            SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
                            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                            if (flag == 1) {
                                stime = selection;
                            } else if (flag == 2) {
                                etime = selection;
                            }

                            tvDate.setText(inputFormat.format(cal.getTime()));
                        }
                    });
            // Shown through the activity's fragment manager rather than this fragment's child
            // manager.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        }
    }
}
