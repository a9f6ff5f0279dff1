/*
 * Shows a paged list of retailer-to-FOS outstanding records loaded from a server, with
 * pull-to-refresh, endless scrolling, and a bottom-sheet filter by date range and status. The
 * state lives in static fields that the activity and its nested filter fragment share: the
 * binding, list, adapter, last parsed response, page number, picked times, date flag and status.
 * Every load goes through retailerToFosOutStandingOrder, which builds the body with getParamValue,
 * enqueues the call and appends the returned items to the shared list. Fresh loads clear the list
 * first and send "first" as the page name, while scrolling appends pages sent as "next".
 * initComponent must set the static activity before any request, because dialogs, preferences and
 * the client all use it.
 */
package com.mobile.fosretailer.activity.reports.retailertofosoutstanding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.order.AddOrderRetailertoFosOutstandingActivity;
import com.mobile.fosretailer.adapter.retailertofosoutstanding.AdapterRetailerToFosOutstanding;
import com.mobile.fosretailer.databinding.ActivityAdmintofosoutstandingBinding;
import com.mobile.fosretailer.databinding.DialogOutstandingfilterBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.prefrence.PrefManager;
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

public class RetailerToFOSOutstandingActivity extends AppCompatActivity implements View.OnClickListener {
    public static String TAG = "AdminToFOSOutstandingActivity";

    /**
     * Static so the static request method and its callbacks can reach the views; each onCreate
     * replaces it.
     */
    public static ActivityAdmintofosoutstandingBinding binding;
    /**
     * Holds the last parsed page, so onLoadMore reads the max page reported by the most recent
     * response.
     */
    public static RetailerToFosOutstandingResponse retailerToFosOutstandingResponse;
    /**
     * Shared with the adapter, so every successful response appends here, and fresh loads clear it
     * before requesting.
     */
    public static ArrayList<RetailerToFosOutstandingResponse.DataItem> dataItems;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Kept so the callback can dismiss the blocking dialog opened for "1" loads.
     */
    public static Dialog dialog;
    public static AdapterRetailerToFosOutstanding adapterRetailerToFosOutstanding;
    /**
     * Current page number, starting at 1; onLoadMore raises it before requesting the next page.
     */
    public static int pageno=1;
    public static Activity activity;
    /**
     * Epoch milliseconds from the date picker, null until a day is picked; requests send them as
     * seconds, e.g. 1700000000000 ms becomes "1700000000".
     */
    public static @Nullable Long stime,etime;
    /**
     * Set to true only when Apply finds both times present; it drives the filter icon, the
     * ApplyDate parameter, whether later pages send the range, and whether the dialog refills the
     * dates.
     */
    public static Boolean isApplyDate=false;
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    /**
     * The text of the checked status radio button; an empty string means no status filter.
     */
    public static String orderStatus="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initComponent, which wires every view through it.
        binding = ActivityAdmintofosoutstandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent();
    }

    public final void initComponent() {
        activity=this;

        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_fos_outstanding1));
        binding.toolbar.ivFilter.setVisibility(View.VISIBLE);

        binding.toolbar.ivBack.setOnClickListener(this);
        binding.toolbar.ivFilter.setOnClickListener(this);
        binding.fabAdd.setOnClickListener(this);

        dataItems = new ArrayList<>();
        linearLayoutManager=new LinearLayoutManager(binding.rv.getContext());
        // The adapter gets this exact list instance, so later clear and addAll calls change what
        // it shows.
        adapterRetailerToFosOutstanding = new AdapterRetailerToFosOutstanding(this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterRetailerToFosOutstanding);

        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once and the reload shows its own blocking dialog
                // instead; the date flag and status are both cleared, so the refreshed list is
                // unfiltered.
                binding.swiperefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        if (AppUtilsCommon.getInternetStatus(RetailerToFOSOutstandingActivity.this)) {
                            dataItems.clear();
                            isApplyDate=false;
                            orderStatus="";
                            retailerToFosOutStandingOrder("1",pageno,true,"first","","");
                        }
                    }
                }, 100);
            }
        });
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary,R.color.md_theme_light_primary);

        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                try {
                    // maxPage arrives as a string; a parse failure, or a null response before the
                    // first load returns, falls into the catch and only logs, so no page is
                    // requested.
                    int maxpage=Integer.parseInt(retailerToFosOutstandingResponse.getMaxPage());
                    // Example: with maxPage 3 and pageno 2, page 3 is requested; once pageno is 3
                    // nothing more loads.
                    if (maxpage>pageno) {

                        pageno=pageno+1;
                        if (AppUtilsCommon.getInternetStatus(RetailerToFOSOutstandingActivity.this)) {
                            AppUtilsCommon.logE(TAG + "API calling.....   "+pageno);
                            // The next page keeps the applied date range, if any.
                            retailerToFosOutStandingOrder("2",pageno,true,"next",isApplyDate?String.valueOf(stime/1000):"",isApplyDate?String.valueOf(etime/1000):"");
                        }

                    }else {
                        AppUtilsCommon.logE(TAG + "elseeeeee   ");
                    }
                }catch (Exception e){
                    AppUtilsCommon.logE(TAG + "Exception   " +e);
                }

            }

            @Override
            public void onFirstVisibleItem(int pos) {
                // The back-to-top button appears once the first visible item index reaches 3.
                if (pos>=3) {
                    binding.fabTop.setVisibility(View.VISIBLE);
                }else{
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
        // The initial load runs only when the internet check passes; otherwise the list stays
        // empty until a refresh.
        if (AppUtilsCommon.getInternetStatus(this)) {
            dataItems.clear();
            isApplyDate=false;
            retailerToFosOutStandingOrder("1",pageno,true,"first","","");
        }

    }

    /**
     * Starts an asynchronous load: from picks the progress UI, the other arguments go into the
     * request body, and the callback appends results to dataItems and notifies the adapter.
     */
    public static void retailerToFosOutStandingOrder(String from, int pageno, Boolean ispageload, String pagename, @Nullable String fromdate, @Nullable String enddate) {
        // The filled filter icon marks an applied date range; a status-only filter keeps the plain
        // icon.
        if (isApplyDate){
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter_filled);
        }else {
            binding.toolbar.ivFilter.setBackgroundResource(R.drawable.ic_filter);
        }
        // "1" shows a blocking progress dialog, anything else the inline progress bar
        if (from.equalsIgnoreCase("1")){
            dialog =AppUtilsCommon.showDialogProgressBarNew(activity);
            binding.progress.setVisibility(View.GONE);
        }else {
            binding.progress.setVisibility(View.VISIBLE);
        }
        RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
        // Sends Constant.VERSION and the parameter map built from the arguments and the shared
        // filter state.
        Call<ResponseBody> call = req.RetailerToFosOutStandingOrder(Constant.VERSION,getParamValue(pageno,ispageload,pagename,fromdate,enddate));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (from.equalsIgnoreCase("1")){
                    dialog.dismiss();
                }else {
                    binding.progress.setVisibility(View.GONE);
                }
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // Retrofit gives a null body for a non-success HTTP status, so that case
                    // throws here and ends in the generic error snackbar.
                    String jsonst = response.body().string();
                    retailerToFosOutstandingResponse = new Gson().fromJson(jsonst, RetailerToFosOutstandingResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // The response message chooses among re-login with the server's message, a
                    // server error snackbar, appending the data, or a generic error for anything
                    // else.
                    if (retailerToFosOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(activity, retailerToFosOutstandingResponse.getErrorMsg());
                    } else if (retailerToFosOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(activity, retailerToFosOutstandingResponse.getErrorMsg());
                    } else if (retailerToFosOutstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // Items are appended rather than replaced; callers clear the list for
                        // fresh loads, so successive pages pile up in order.
                        dataItems.addAll(retailerToFosOutstandingResponse.getData());
                        adapterRetailerToFosOutstanding.notifyDataSetChanged();
                    }else {
                        AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                    }
                }catch (Exception e){
                    AppUtilsCommon.logE(TAG + "Exception   " +e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the progress UI, with no message to the user.
                AppUtilsCommon.logE(TAG + "t   " + t);
                if (from.equalsIgnoreCase("1")){
                    dialog.dismiss();
                }else {
                    binding.progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the request body: most filters are fixed empty strings, RetailerId reuses the login
     * id preference, sorting is by id descending, and OrderStatus and ApplyDate come from the
     * shared static state.
     */
    public static HashMap<String,Object> getParamValue(int pageno, Boolean ispageload, String pagename, @Nullable String fromdate, @Nullable String enddate)
    {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_SELECT);
        jsonParams.put("FosId", "");
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("GlobalSearch", "");
        jsonParams.put("OrderBy", "");
        jsonParams.put("OrderName", "");
        jsonParams.put("FosApproval", "");
        jsonParams.put("SubApproval", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("SearchSource", "");
        jsonParams.put("OrderStatus", orderStatus);
        jsonParams.put("PageName", pagename);
        // The page name and IsPageLoad flag are passed through unchanged from the caller.
        jsonParams.put("IsPageLoad", ispageload);
        jsonParams.put("FromDate", fromdate);
        jsonParams.put("EndDate", enddate);
        jsonParams.put("PageSize", Constant.PAGESIZE);
        // The caller's page number is paired with Constant.PAGESIZE to select the page.
        jsonParams.put("CurrentPageNo", pageno);
        jsonParams.put("AutoNo", "-1");
        jsonParams.put("OrderColumnName", "id");
        jsonParams.put("OrderType", "desc");
        jsonParams.put("Active", "");
        jsonParams.put("ApplyDate", isApplyDate);
        jsonParams.put("Password", "");
        // the login token is kept out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs; only the one matching the clicked view acts.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.toolbar.ivFilter){
            openFilterDialog();
        }
        if (v == binding.fabAdd){
            // Request code 101 opens the add screen; onActivityResult reloads whatever code or
            // result comes back.
            startActivityForResult(new Intent(this, AddOrderRetailertoFosOutstandingActivity.class),101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"----onActivityResult----");
        try {
            if (AppUtilsCommon.getInternetStatus(this)) {
                dataItems.clear();
                isApplyDate=false;
                retailerToFosOutStandingOrder("1",pageno,true,"first","","");
            }
        }catch(Exception e){}
    }

    public void openFilterDialog() {
        // A new fragment is built on each tap; it prefills itself from the shared static state.
        filterBottomSheetFragment = new FilterBottomSheetFragment();
        filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
    }

    /**
     * Nested static fragment that reads and writes the outer static filter fields and starts loads
     * through the static request method.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

        /**
         * The fragment's own binding hides the outer static binding inside this class.
         */
        public DialogOutstandingfilterBinding binding;
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding=DialogOutstandingfilterBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();

        }

        public final void initComponentDialog() {
            // A range is refilled only when one is applied. Null times make setTimeInMillis throw,
            // and that error is swallowed, leaving the placeholder text. Without an applied range
            // the stored times are cleared, so a status-only Apply sends no old range.
            if (isApplyDate){
                try {
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar fromdate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    Calendar enddate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    fromdate.setTimeInMillis(stime);
                    binding.tvFromDate.setText(sdf.format(fromdate.getTime()));
                    enddate.setTimeInMillis(etime);
                    binding.tvEndDate.setText(sdf.format(enddate.getTime()));
                }catch (Exception e){}
            }else {
                stime=null;
                etime=null;
            }

            // Status labels come from preferences; an empty list adds no buttons and no listener,
            // so orderStatus keeps its current value.
            ArrayList<String> status= PrefManager.getList(getActivity(),PrefManager.PREF_RETAILER_TO_FOS_OUTSTANDING_STATUS);
            if (status.size()>0){
            for (int i = 0; i < status.size(); i++) {
                // RadioGroup gives each added child without an id a generated one, which is the
                // checkedId the listener resolves below.
                MaterialRadioButton materialRadioButton = new MaterialRadioButton(getActivity());
                materialRadioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                materialRadioButton.setText(status.get(i));
                binding.radioGroup.addView(materialRadioButton);
            }
            binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    MaterialRadioButton rb = group.findViewById(checkedId);
                    // The label text itself becomes the OrderStatus sent to the server.
                    orderStatus=rb.getText().toString();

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
                // Flag 1 stores the pick into stime and flag 2 into etime.
                openDatePicker(binding.tvFromDate, 1);
            }
            if (v == binding.tvEndDate) {
                openDatePicker(binding.tvEndDate, 2);
            }
            if (v == binding.btnReset){
                // Reset turns off the date flag, clears the chosen status and reloads.
                dismiss();
                dataItems.clear();
                isApplyDate=false;
                orderStatus="";
                retailerToFosOutStandingOrder("1",pageno,true,"first","","");
            }
            if (v == binding.btnApply){
                // dates are only required when no status is chosen
                if (TextUtils.isEmpty(orderStatus)) {
                    // The field still showing the placeholder text is how an unpicked date is
                    // detected.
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
                // Unboxing a null time throws inside the division; for example, with stime set and
                // etime null, fromdate gets seconds, enddate stays empty, and the date flag ends
                // up false.
                String fromdate="",enddate="";
                try{
                    fromdate=String.valueOf((stime/1000));
                    enddate=String.valueOf((etime/1000));
                }catch (Exception e){}
                // Both strings must be non-empty before the range counts as applied.
                if (!TextUtils.isEmpty(fromdate) && !TextUtils.isEmpty(enddate)) {
                    isApplyDate=true;
                }else {
                    isApplyDate=false;
                }
                // The strings go through as computed, even when only one of them is set.
                retailerToFosOutStandingOrder("1",pageno,true,"first",fromdate,enddate);
            }
        }

        public final void openDatePicker(EditText tvDate, int flag) {
            // A default single-date picker, whose selection is the chosen day's UTC midnight in
            // milliseconds.
            MaterialDatePicker.Builder<Long> builder=MaterialDatePicker.Builder.datePicker();
            MaterialDatePicker<Long> materialDatePicker=builder.build();
            materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {

                    // Formatting in UTC matches the picker's UTC selection, so the shown day
                    // equals the picked day whatever the device time zone.
                    Calendar mydate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    mydate.setTimeInMillis(selection);
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if (flag==1){
                      stime=selection;
                    }else if (flag==2){
                      etime=selection;
                    }
                    // Besides showing the date, this replaces the placeholder text that Apply
                    // checks.
                    tvDate.setText(sdf.format(mydate.getTime()));
                }
            });
            // The picker is shown on the host activity's fragment manager.
            materialDatePicker.show(getActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");

        }

    }

}
