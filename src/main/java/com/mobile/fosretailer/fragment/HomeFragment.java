/*
 * Builds the home dashboard. It inflates the layout, wires six cards to report screens, and, when
 * the device is online, posts one dashboard request. The Retrofit callback reads ResponseMsg to
 * choose between logging out, showing the server's error or calling updateView. updateView fills
 * the outstanding amount and item count and sums per-entry counts into eight counters. It also
 * saves the FOS id, four status-name lists and two page sizes to preferences. The binding and
 * dialog fields are shared across these steps, so binding must be inflated before initComponent
 * runs and the dialog set before the request is enqueued.
 */
package com.mobile.fosretailer.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.reports.admintoretailerinventory.AdminToRetailerInventoryActivity;
import com.mobile.fosretailer.activity.reports.admintoretaileroutstanding.AdminToRetailerOutstandingActivity;
import com.mobile.fosretailer.activity.reports.itemquantity.ItemQuantityActivity;
import com.mobile.fosretailer.activity.reports.outstanding.OutstandingActivity;
import com.mobile.fosretailer.activity.reports.retailertofosinventory.RetailerToFosInventoryActivity;
import com.mobile.fosretailer.activity.reports.retailertofosoutstanding.RetailerToFOSOutstandingActivity;
import com.mobile.fosretailer.databinding.FragmentHomeBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Prefixed with no separator to every log line, e.g. "HomeFragmentjsonParams   {...}".
     */
    public String TAG = "HomeFragment";

    /**
     * Progress dialog from the latest dashboard call; both callbacks dismiss it through this
     * field.
     */
    public Dialog dialog;

    /**
     * Created in onCreateView; initComponent, updateView and onClick all reach views through it.
     */
    public FragmentHomeBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initComponent, which reads binding fields to attach listeners.
        binding = FragmentHomeBinding.inflate(inflater);

        initComponent();
        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    /**
     * Registers this fragment as the listener for all six cards, and onClick tells them apart by
     * reference. Data is fetched only when AppUtilsCommon reports a connection; offline, the
     * counters keep their layout defaults.
     */
    public final void initComponent() {
        binding.cvOutstanding.setOnClickListener(this);
        binding.cvItemQuantity.setOnClickListener(this);

        binding.cvAdminToRetailerOutstanding.setOnClickListener(this);
        binding.cvAdminToRetailerInventory.setOnClickListener(this);
        binding.cvAdminToFosOutstanding.setOnClickListener(this);
        binding.cvAdminToFosInventory.setOnClickListener(this);

        if (AppUtilsCommon.getInternetStatus(getActivity())) {
            dashboard();
        }
    }

    /**
     * Builds the request body from the saved login token and id plus the source constant, shows
     * the progress dialog, and enqueues the call asynchronously so the result arrives in
     * onResponse or onFailure.
     */
    public void dashboard() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(getActivity());
        RequestInterface req = RetrofitClient.getClient(getActivity()).create(RequestInterface.class);
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(getActivity(), PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(getActivity(), PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", "");
        jsonParams.put("Source", Constant.SOURCE);

        // Keep the login token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.put("Token", "***");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        // Constant.VERSION is passed as the first argument of the dashboard endpoint alongside the
        // body map.
        Call<ResponseBody> call = req.dashboard(Constant.VERSION, jsonParams);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing so the spinner closes whether parsing succeeds or
                // throws.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());

                try {
                    // string() consumes the body, so it is read once and reused. A null body, as
                    // Retrofit returns for non-success codes, throws here and lands in the catch
                    // below.
                    String jsonst = response.body().string();
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    JSONObject jsonObject = new JSONObject(jsonst);
                    // ResponseMsg is checked case-insensitively against RELOGIN, then FALSE, then
                    // TRUE. Any other value shows the generic error, and a missing key throws into
                    // the catch.
                    if (jsonObject.getString("ResponseMsg").equalsIgnoreCase(Constant.RELOGIN)) {
                        // On a relogin reply the session is ended with the server's ErrorMsg as
                        // the message.
                        AppUtilsCommon.logOut(getActivity(), jsonObject.getString("ErrorMsg"));
                    } else if (jsonObject.getString("ResponseMsg").equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(getActivity(), jsonObject.getString("ErrorMsg"));
                    } else if (jsonObject.getString("ResponseMsg").equalsIgnoreCase(Constant.TRUE)) {
                        updateView(jsonObject);
                    } else {
                        AppUtilsCommon.showSnackbar(getActivity(), Constant.ERROR);
                    }

                } catch (Exception e) {
                    // Parse errors are only logged; apart from the closed dialog the user sees
                    // nothing.
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are logged and the dialog closed, with no message shown to the
                // user.
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Each section sits in its own try, so a missing or malformed key affects only that section.
     * Counter sections fall back to "0", while the first section and the preference sections leave
     * earlier values as they were.
     */
    public final void updateView(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("Dashboard");
            // Only the first Dashboard entry is read; an empty array throws, leaving both labels
            // unchanged and FosId unsaved.
            JSONObject jobj = jsonArray.getJSONObject(0);
            // The server string is shown unchanged after the currency resource and a space, e.g.
            // OutStanding "1500" gives "<currency> 1500".
            binding.tvOutstanding.setText(getString(R.string.currency) + " " + jobj.getString("OutStanding"));
            binding.tvItemQuantity.setText(jobj.getString("ItemCount"));
            // Saved only if both setText calls above succeeded, because an earlier getString
            // failure skips this line.
            PrefManager.savePref(getActivity(), PrefManager.PREF_FOS_ID, jobj.getString("FosId"));
        } catch (Exception e) {

        }

        try {
            // Sums "count" over every entry, e.g. [{"count":2},{"count":5}] shows "7" and an empty
            // array shows "0". If any entry lacks an integer count, the label shows "0" rather
            // than a partial sum.
            JSONArray jsonvalue = jsonObject.getJSONArray("AdminRetailerOutStandingOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoRetailerOutstandingToday.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoRetailerOutstandingToday.setText("0");
        }

        try {
            // Same summation over the total-order array, feeding the "All" counter of the
            // admin-to-retailer outstanding card.
            JSONArray jsonvalue = jsonObject.getJSONArray("AdminRetailerOutStandingTotalOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoRetailerOutstandingAll.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoRetailerOutstandingAll.setText("0");
        }

        try {
            // Same summation for today's admin-to-retailer inventory counter.
            JSONArray jsonvalue = jsonObject.getJSONArray("AdminRetailerOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoRetailerInventoryToday.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoRetailerInventoryToday.setText("0");
        }


        try {
            // Same summation for the all-time admin-to-retailer inventory counter.
            JSONArray jsonvalue = jsonObject.getJSONArray("AdminRetailerTotalOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoRetailerInventoryAll.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoRetailerInventoryAll.setText("0");
        }

        try {
            // The FosRetailer* arrays feed the tvAdmintoFOS* labels, which sit on the cards that
            // open the RetailerToFOS screens.
            JSONArray jsonvalue = jsonObject.getJSONArray("FosRetailerOutStandingOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoFOSOutstandingToday.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoFOSOutstandingToday.setText("0");
        }
        try {
            // All-time counterpart of the FOS outstanding counter above.
            JSONArray jsonvalue = jsonObject.getJSONArray("FosRetailerOutStandingTotalOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoFOSOutstandingAll.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoFOSOutstandingAll.setText("0");
        }
        try {
            // Today's FOS inventory counter, summed the same way.
            JSONArray jsonvalue = jsonObject.getJSONArray("FosRetailerOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoFOSInventoryToday.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoFOSInventoryToday.setText("0");
        }
        try {
            // All-time FOS inventory counter, summed the same way.
            JSONArray jsonvalue = jsonObject.getJSONArray("FosRetailerTotalOrder");
            int cnt = 0;
            for (int k = 0; k < jsonvalue.length(); k++) {
                JSONObject jsonObject1 = jsonvalue.getJSONObject(k);
                cnt = cnt + jsonObject1.getInt("count");
            }
            binding.tvAdmintoFOSInventoryAll.setText(String.valueOf(cnt));
        } catch (Exception e) {
            binding.tvAdmintoFOSInventoryAll.setText("0");
        }

        try {
            ArrayList<String> strings = new ArrayList<>();
            strings.clear();
            // Collects each entry's Name in order. The list is saved only when non-empty, so an
            // empty array keeps the previously saved list, and a bad entry midway discards the
            // whole list.
            JSONArray jsonArray1 = jsonObject.getJSONArray("RetailerToAdminOutStandingOrderStatusList");
            for (int k = 0; k < jsonArray1.length(); k++) {
                JSONObject object1 = jsonArray1.getJSONObject(k);
                strings.add(object1.getString("Name"));
            }
            if (strings.size() > 0) {
                PrefManager.setList(getActivity(), PrefManager.PREF_RETAILER_TO_ADMIN_OUTSTANDING_STATUS, strings);
            }
        } catch (Exception e) {
        }


        try {
            ArrayList<String> strings = new ArrayList<>();
            strings.clear();
            // Same Name collection, saved under the retailer-to-FOS outstanding status key.
            JSONArray jsonArray1 = jsonObject.getJSONArray("RetailerToFosOutStandingOrderStatusList");
            for (int k = 0; k < jsonArray1.length(); k++) {
                JSONObject object1 = jsonArray1.getJSONObject(k);
                strings.add(object1.getString("Name"));
            }
            if (strings.size() > 0) {
                PrefManager.setList(getActivity(), PrefManager.PREF_RETAILER_TO_FOS_OUTSTANDING_STATUS, strings);
            }
        } catch (Exception e) {
        }

        try {
            ArrayList<String> strings = new ArrayList<>();
            strings.clear();
            // Same Name collection for retailer-to-admin item order statuses.
            JSONArray jsonArray1 = jsonObject.getJSONArray("RetailerToAdminItemOrderStatusList");
            for (int k = 0; k < jsonArray1.length(); k++) {
                JSONObject object1 = jsonArray1.getJSONObject(k);
                strings.add(object1.getString("Name"));
            }
            if (strings.size() > 0) {
                PrefManager.setList(getActivity(), PrefManager.PREF_RETAILER_TO_ADMIN_INVENTORY_STATUS, strings);
            }
        } catch (Exception e) {
        }


        try {
            ArrayList<String> strings = new ArrayList<>();
            strings.clear();
            // Same Name collection for retailer-to-FOS item order statuses.
            JSONArray jsonArray1 = jsonObject.getJSONArray("RetailerToFosItemOrderStatusList");
            for (int k = 0; k < jsonArray1.length(); k++) {
                JSONObject object1 = jsonArray1.getJSONObject(k);
                strings.add(object1.getString("Name"));
            }
            if (strings.size() > 0) {
                PrefManager.setList(getActivity(), PrefManager.PREF_RETAILER_TO_FOS_INVENTORY_STATUS, strings);
            }
        } catch (Exception e) {
        }

        try {
            // Page sizes come from the top level of the response as strings. If the first key is
            // missing, the second is not saved either, because the exception skips the next line.
            PrefManager.savePref(getActivity(), PrefManager.RetailerOutStandingPageSize, jsonObject.getString("RetailerOutStandingPageSize"));
            PrefManager.savePref(getActivity(), PrefManager.RetailerItemPageSize, jsonObject.getString("RetailerItemPageSize"));
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View view) {

        // The ifs are independent, but the clicked view equals at most one card, so one screen
        // opens per click.
        if (view == binding.cvOutstanding) {
            startActivity(new Intent(getActivity(), OutstandingActivity.class));
        }
        if (view == binding.cvItemQuantity) {
            startActivity(new Intent(getActivity(), ItemQuantityActivity.class));
        }
        if (view == binding.cvAdminToRetailerOutstanding) {
            startActivity(new Intent(getActivity(), AdminToRetailerOutstandingActivity.class));
        }
        if (view == binding.cvAdminToRetailerInventory) {
            startActivity(new Intent(getActivity(), AdminToRetailerInventoryActivity.class));
        }
        // The cvAdminToFos* cards open the RetailerToFOS report screens.
        if (view == binding.cvAdminToFosOutstanding) {
            startActivity(new Intent(getActivity(), RetailerToFOSOutstandingActivity.class));
        }
        if (view == binding.cvAdminToFosInventory) {
            startActivity(new Intent(getActivity(), RetailerToFosInventoryActivity.class));
        }
    }
}
