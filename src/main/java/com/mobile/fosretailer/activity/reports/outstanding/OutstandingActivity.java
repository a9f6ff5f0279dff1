/*
 * Shows a paged list of a retailer's outstanding entries from the server. Each page is added to
 * one shared list that backs the RecyclerView adapter. The first page is requested when the screen
 * is created and again on swipe-to-refresh, which empties the list first. More pages are requested
 * as the scroll listener reaches the end, while the last parsed reply's max page is above the page
 * counter. outStandingCrDrOperation sends each request with the body from getParamValue and adds
 * rows to the list on a TRUE reply.
 */
package com.mobile.fosretailer.activity.reports.outstanding;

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
import com.mobile.fosretailer.adapter.outstanding.AdapterOutstanding;
import com.mobile.fosretailer.databinding.ActivityOustandingBinding;
import com.mobile.fosretailer.design.EndlessRecyclerOnScrollListener;
import com.mobile.fosretailer.response.oustanding.OutstandingResponse;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutstandingActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityOustandingBinding binding;
    public String TAG = "OutstandingActivity";

    /**
     * Last parsed reply. onLoadMore uses its max page; it stays null until a reply parses and is
     * replaced by every later reply.
     */
    public OutstandingResponse outstandingResponse;
    /**
     * The adapter holds this same list object. Updates happen in place and are followed by
     * notifyDataSetChanged, so the list must not be replaced with a new one.
     */
    public ArrayList<OutstandingResponse.DataItem> dataItems;
    public AdapterOutstanding adapterOutstanding;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Page counter, starting at 1. Only onLoadMore raises it, and the first-page requests pass it
     * as it stands.
     */
    public int pageno = 1;
    /**
     * Created by "1" requests and dismissed when their reply or failure arrives. Only the latest
     * such dialog is held.
     */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOustandingBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initComponent();
    }

    public final void initComponent() {
        binding.toolbar.tvUsername.setText(getString(R.string.outstanding));
        binding.toolbar.ivBack.setOnClickListener(this);
        dataItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager((binding.rv.getContext()));
        adapterOutstanding = new AdapterOutstanding(OutstandingActivity.this, dataItems);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterOutstanding);

        // After a 100 ms delay the spinner stops. The list is emptied and reloaded only when the
        // device is online; otherwise the rows already shown remain.
        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                binding.swiperefresh.postDelayed(new Runnable() {
                    public void run() {
                        binding.swiperefresh.setRefreshing(false);
                        if (getInternetStatus(OutstandingActivity.this)) {
                            dataItems.clear();
                            outStandingCrDrOperation("1",pageno,true, "first", "","",false);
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
                    // Before any reply has parsed, outstandingResponse is null and this line
                    // throws. The catch only logs it, so no page is requested.
                    logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + outstandingResponse.getMaxPage());
                    logE(EndlessRecyclerOnScrollListener.TAG + "current_page   " + current_page);

                    // Example: with max page "4" and pageno 1, pageno becomes 2 and page 2 is
                    // requested; at pageno 4 the else branch only logs. A max page that is not a
                    // number throws and is logged by the catch.
                    if (Integer.parseInt(outstandingResponse.getMaxPage()) > pageno) {
                        pageno++;
                        if (getInternetStatus(OutstandingActivity.this)) {
                            logE(EndlessRecyclerOnScrollListener.TAG + "API calling.....   " + pageno);
                            // "2" uses the inline progress bar, and the reply's rows are added
                            // below the rows already shown.
                            outStandingCrDrOperation("2", pageno, true, "next", "", "",false);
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
                // The top button is shown when the first visible position is 3 or higher, and
                // hidden for positions 0 to 2.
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

        if (getInternetStatus(OutstandingActivity.this)){
            dataItems.clear();
            outStandingCrDrOperation("1", pageno, true, "first", "","",false);
        }
    }

    /**
     * from "1" means a modal dialog and anything else means the inline progress bar; the callbacks
     * use the same test to hide it. The pageno parameter hides the field. The remaining arguments
     * go straight to getParamValue.
     */
    public void outStandingCrDrOperation(String from, int pageno, Boolean ispageload, String pagename, String fromdate, String enddate, Boolean isapplydate) {
        if (from.equalsIgnoreCase("1")) {
            dialog = showDialogProgressBarNew(this);
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
        }

        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        // The first argument is Constant.VERSION and the second is the parameter map for this
        // page.
        Call<ResponseBody> call = req.RetailerOutStandingOperation(Constant.VERSION, getParamValue(pageno,ispageload, pagename, fromdate, enddate,isapplydate));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // The indicator is cleared before parsing, so a parse error below still leaves it
                // hidden.
                if (from.equalsIgnoreCase("1"))
                    dialog.dismiss();
                else
                    binding.progress.setVisibility(View.GONE);

                logE(TAG + "url   " + response.raw().request().url());

                try {

                    // A null body or malformed JSON throws here and shows the generic error, and the
                    // list stays as it was.
                    String jsonst = response.body().string();
                    outstandingResponse = new Gson().fromJson(jsonst, OutstandingResponse.class);
                    logE(TAG + "jsonst   " + jsonst);

                    // The branch follows the response message, ignoring case. RELOGIN logs out
                    // with the server's message, FALSE shows the server's error, TRUE adds rows,
                    // and anything else shows the generic error. A null message throws into the
                    // catch.
                    if (outstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        logOut(OutstandingActivity.this, outstandingResponse.getErrorMsg());
                    } else if (outstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        showSnackbar(OutstandingActivity.this, outstandingResponse.getErrorMsg());
                    } else if (outstandingResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {

                        // Rows are added to the existing list, so first-page requests depend on
                        // the callers clearing dataItems beforehand.
                        dataItems.addAll(outstandingResponse.getData());
                        adapterOutstanding.notifyDataSetChanged();
                    } else {
                        showSnackbar(OutstandingActivity.this, Constant.ERROR);
                    }

                } catch (Exception ex) {
                    logE(TAG + "Exception   " + ex);
                    ex.printStackTrace();
                    showSnackbar(OutstandingActivity.this, Constant.ERROR);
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
     * Reads token and login id from preferences on each call. Filter fields are left blank, order
     * is id descending, and the page size comes from Constant. applydate is sent as ApplyDate.
     */
    public final HashMap<String, Object> getParamValue(int pageno, Boolean ispageload, String pagename, String fromdate, String enddate, Boolean applydate) {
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
        jsonParams.put("ApplyDate",applydate);
        jsonParams.put("Password", "");

        logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it finishes the activity.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
    }
}
