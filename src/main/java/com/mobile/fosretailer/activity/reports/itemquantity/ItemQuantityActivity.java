/*
 * Shows a paged list of item quantities from the server, adding each page to one shared list that
 * backs the RecyclerView adapter. The first page is requested when the screen is created and again
 * on swipe-to-refresh, which clears the list first. Later pages are requested when the scroll
 * listener reports the end of the list, as long as the last parsed response's max page is above
 * the page counter. Every request goes through itemQuantityOperation, which builds its body with
 * getParamValue, posts it through Retrofit, and on a TRUE reply adds the rows and notifies the
 * adapter.
 */
package com.mobile.fosretailer.activity.reports.itemquantity;

import static com.mobile.fosretailer.prefrence.PrefManager.PREF_LOGIN_ID;
import static com.mobile.fosretailer.prefrence.PrefManager.PREF_LOGIN_TOKEN;
import static com.mobile.fosretailer.prefrence.PrefManager.getPref;
import static com.mobile.fosretailer.utils.AppUtilsCommon.getInternetStatus;
import static com.mobile.fosretailer.utils.AppUtilsCommon.logE;
import static com.mobile.fosretailer.utils.AppUtilsCommon.logOut;
import static com.mobile.fosretailer.utils.AppUtilsCommon.showDialogProgressBarNew;
import static com.mobile.fosretailer.utils.AppUtilsCommon.showSnackbar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.adapter.itemquantity.AdapterItemQuantity;
import com.mobile.fosretailer.databinding.ActivityItemquantityBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.response.itemquantity.ItemQuantityResponse;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemQuantityActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityItemquantityBinding binding;
    public String TAG = "ItemQuantityActivity";

    /**
     * Holds the most recently parsed reply, and onLoadMore reads its max page. It is null until
     * the first reply parses, and each later page's reply replaces it.
     */
    public ItemQuantityResponse itemQuantityResponse;
    /**
     * The adapter is given this list object. The activity changes it in place (clear, addAll) and
     * then notifies the adapter, so the list must stay the same object.
     */
    public ArrayList<ItemQuantityResponse.DataItem> dataItems;
    public AdapterItemQuantity adapterItemQuantity;
    public LinearLayoutManager linearLayoutManager;

    /**
     * Starts at 1 and is changed only by onLoadMore. The initial load and the refresh pass its
     * current value as the page to fetch.
     */
    public int pageno = 1;

    /**
     * Set only by "1" requests and dismissed in their callbacks. It holds the dialog of the most
     * recent such request.
     */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityItemquantityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initComponent();
    }

    public final void initComponent() {
        binding.toolbar.tvUsername.setText(getString(R.string.items));
        binding.toolbar.ivBack.setOnClickListener(this);
        dataItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager((binding.rv.getContext()));
        adapterItemQuantity = new AdapterItemQuantity(ItemQuantityActivity.this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterItemQuantity);

        // Waits 100 ms, stops the spinner, and then clears and reloads only if the device is
        // online. When offline the list keeps its rows.
        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                binding.swiperefresh.postDelayed(new Runnable() {
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        if (getInternetStatus(ItemQuantityActivity.this)) {
                            dataItems.clear();
                            itemQuantityOperation("1",pageno,true, "first", "","",false);
                        }
                    }
                }, 100);
            }
        });
        binding.swiperefresh.setColorSchemeResources(R.color.md_theme_light_primary,
                R.color.md_theme_light_primary);

        binding.rv.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                try {
                    // If no reply has parsed yet, itemQuantityResponse is null, so this throws.
                    // The catch below only logs it and no page is requested.
                    logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + itemQuantityResponse.getMaxPage());
                    logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + current_page);

                    // Example: max page "5" with pageno 2 raises pageno to 3 and requests page 3;
                    // at pageno 5 nothing is requested. A max page that is not a number throws
                    // NumberFormatException, which the catch logs.
                    if (Integer.parseInt(itemQuantityResponse.getMaxPage()) > pageno) {
                        pageno++;
                        if (getInternetStatus(ItemQuantityActivity.this)) {
                            logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            // "2" shows the inline progress bar instead of the modal dialog, and
                            // the reply is added after the rows already shown.
                            itemQuantityOperation("2", pageno, true, "next", "", "",false);
                        }
                    } else {
                        logE(EndlessRecyclerOnScrollListener.TAG + "elseeeeee   ");
                    }
                } catch (Exception e) {
                    logE(EndlessRecyclerOnScrollListener.TAG + "Exception   " + e);
                }
            }

            @Override
            public void onFirstVisibleItem(int pos) {
                // The jump-to-top button appears once the first visible position is 3 or more; at
                // positions 0 to 2 it is hidden.
                if (pos >= 3) {
                    binding.fabTop.setVisibility(View.VISIBLE);
                } else {
                    binding.fabTop.setVisibility(View.GONE);
                }
            }
        });

        binding.fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                binding.rv.smoothScrollToPosition(0);
            }
        });

        if (getInternetStatus(ItemQuantityActivity.this)){
            dataItems.clear();
            itemQuantityOperation("1", pageno, true, "first", "","",false);
        }
    }

    /**
     * A from value of "1" shows a modal dialog; any other value shows the inline progress bar. The
     * callbacks check the same value to decide which one to hide. The parameter pageno hides the
     * field of the same name, and all parameters except from go to getParamValue unchanged.
     */
    public void itemQuantityOperation(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate, Boolean isapplydate) {
        if (from.equalsIgnoreCase("1")) {
            dialog = showDialogProgressBarNew(this);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }

        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        // Constant.VERSION is the first argument of the endpoint method. The map from
        // getParamValue is the request parameters.
        Call<ResponseBody> call = req.ItemQuantityOperation(Constant.VERSION, getParamValue(pageno,ispageload, pagename, fromdate, enddate,isapplydate));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // The indicator is hidden before the body is parsed, so it is gone even when
                // parsing fails below.
                if (from.equalsIgnoreCase("1"))
                    dialog.dismiss();
                else
                    binding.progress.setVisibility(View.GONE);

                logE(TAG + "url   " + response.raw().request().url());

                try {

                    // A null body or malformed JSON throws here; the catch shows the generic
                    // error and the list stays unchanged.
                    String jsonst = response.body().string();
                    itemQuantityResponse = new Gson().fromJson(jsonst, ItemQuantityResponse.class);
                    logE(TAG + "jsonst   " + jsonst);

                    // The reply is matched on its response message, ignoring case. RELOGIN logs
                    // the user out with the server's message. FALSE shows the server's error. TRUE
                    // adds the rows. Any other value shows the generic error. A null message
                    // throws and lands in the catch.
                    if (itemQuantityResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        logOut(ItemQuantityActivity.this, itemQuantityResponse.getErrorMsg());
                    } else if (itemQuantityResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        showSnackbar(ItemQuantityActivity.this, itemQuantityResponse.getErrorMsg());
                    } else if (itemQuantityResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {

                        // Rows are added, not replaced, so a first-page caller has to clear
                        // dataItems before the request, as both first-page callers do.
                        dataItems.addAll(itemQuantityResponse.getData());
                        adapterItemQuantity.notifyDataSetChanged();
                    } else {
                        showSnackbar(ItemQuantityActivity.this, Constant.ERROR);
                    }

                } catch (Exception ex) {
                    logE(TAG + "Exception   " + ex);
                    ex.printStackTrace();
                    showSnackbar(ItemQuantityActivity.this, Constant.ERROR);
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                logE(TAG + "t   " + t);
                if (from.equalsIgnoreCase("1"))
                    dialog.dismiss();
                else
                    binding.progress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Token and login id are read from preferences on each call. Retailer, item and other filters
     * are sent blank, and rows are ordered by id descending with the page size from Constant.
     */
    public final HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate, Boolean isapplydate) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", getPref(this, PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", getPref(this, PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_SELECT);
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("RetailerId", "");
        jsonParams.put("ItemId", "");
        jsonParams.put("CreatedBy", "");
        jsonParams.put("ModifiedBy", "");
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
        jsonParams.put("ApplyDate", isapplydate);
        jsonParams.put("Password", "");

        logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar's back icon is handled; it closes the screen.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
    }
}
