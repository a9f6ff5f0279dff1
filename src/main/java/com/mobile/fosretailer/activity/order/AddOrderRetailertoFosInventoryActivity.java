/*
 * Builds an order from the logged-in retailer to a chosen FOS and submits it. On start the screen
 * fetches the active FOS list and the retailer's items in one request, fills the FOS spinner and
 * preselects the FOS saved in preferences. The nested bottom sheet lets the user pick an item,
 * fetches its unit price, computes the amount from the quantity, and appends the line to two
 * static lists: one keyed by item name for the on-screen list, one keyed by item id for the
 * request. Placing an order validates the form, sends the header and the id-keyed lines, and shows
 * the server message in a dialog that closes the screen.
 */
package com.mobile.fosretailer.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.adapter.addorder.AdapterFosActive;
import com.mobile.fosretailer.adapter.addorder.AdapterItemInventory;
import com.mobile.fosretailer.adapter.addorder.AdapterRetailerItem;
import com.mobile.fosretailer.databinding.ActivityAddorderretailertofosinventoryBinding;
import com.mobile.fosretailer.databinding.DialogAddorderinventoryBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.AddOrderResponse;
import com.mobile.fosretailer.response.addorder.FosActive;
import com.mobile.fosretailer.response.addorder.OrderResponse;
import com.mobile.fosretailer.response.addorder.RetailerItem;
import com.mobile.fosretailer.response.addorder.UnitPriceResponse;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener; onClick compares the clicked view with each bound
 * control.
 */
public class AddOrderRetailertoFosInventoryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Prefixes the log lines of both the screen and the nested sheet.
     */
    public static String TAG = "AddOrderRetailertoFosInventoryActivity";
    public LinearLayoutManager linearLayoutManager;
    /**
     * Result of the GetDistinct call. The FOS spinner and the item spinner are built from its two
     * lists, and later code indexes those lists by spinner position, so the positions must line
     * up. It is static so the static sheet can read it.
     */
    public static AddOrderResponse addOrderResponse;
    public static OrderResponse orderResponse;
    public static UnitPriceResponse unitPriceResponse;
    /**
     * Set in initComponent; the static sheet uses it as its context for toasts, preferences,
     * progress dialogs and network calls.
     */
    public static Activity activity;
    /**
     * Holds the progress dialog of the latest screen-level request; each callback dismisses
     * whatever dialog this field holds when it runs.
     */
    public static Dialog dialog;
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    public static AdapterItemInventory adapterItemInventory;
    /**
     * Lines shown in the RecyclerView, keyed by item name. Each Add puts one line here and a
     * matching id-keyed line in arrayList2, in the same order.
     */
    public static ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
    /**
     * Lines sent as OrderListDTOs; isValidation counts these, not the displayed ones.
     */
    public static ArrayList<HashMap<String, Object>> arrayList2 = new ArrayList<>();
    public ActivityAddorderretailertofosinventoryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddorderretailertofosinventoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent(savedInstanceState);
    }


    public final void initComponent(Bundle savedInstanceState) {
        // Stored first so the sheet and the parameter builders have a context before any request
        // starts.
        activity = AddOrderRetailertoFosInventoryActivity.this;
        // These lists are static and outlive the previous screen instance, so a new screen clears
        // them. Without this, a new order would start with the last order's items. A recreated
        // screen (rotation) keeps the lines of the order being built.
        if (savedInstanceState == null) {
            arrayList.clear();
            arrayList2.clear();
        }
        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_fos_items1));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.btnAddItem.setOnClickListener(this);
        binding.btnPlaceOrder.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        // The adapter gets the static list itself, so lines the sheet appends show up after
        // notifyDataSetChanged without handing over a new list.
        adapterItemInventory = new AdapterItemInventory(AddOrderRetailertoFosInventoryActivity.this, arrayList);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterItemInventory);
        // Without a connection nothing is fetched; both spinners stay without adapters, so
        // isValidation and the sheet's Add both refuse.
        if (AppUtilsCommon.getInternetStatus(AddOrderRetailertoFosInventoryActivity.this))
            getDistinct();

    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a click matches at most one view.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.btnAddItem) {
            // A new sheet per tap; it reads the item list from addOrderResponse when it builds its
            // view.
            filterBottomSheetFragment = new FilterBottomSheetFragment();
            filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
        }
        if (v == binding.btnPlaceOrder) {
            // Validation runs first, so a form error is shown even when offline; the request goes
            // out only when both checks pass.
            if (isValidation() && AppUtilsCommon.getInternetStatus(AddOrderRetailertoFosInventoryActivity.this))
                RetailerToFosOrder();
        }
    }

    /**
     * Checks run in order and stop at the first failure with one message. A spinner with no
     * adapter or no items reports a negative position, which is caught here before
     * getParamValueOutstanding indexes the FOS list with it.
     */
    public final boolean isValidation() {
        if (binding.spinnerFos.getSelectedItemPosition() < 0) {
            Toast.makeText(activity, "Select fos", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(binding.etOrdername.getText())) {
            binding.etOrdername.setError(getString(R.string.enterordername));
            return false;
        }
        if (arrayList2.size() <= 0) {
            Toast.makeText(activity, "Add items for order.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /***
     * API call for get active FOS and retailer item lists
     */
    public void getDistinct() {
        // Kept in the shared field so the callbacks below can dismiss it.
        dialog = AppUtilsCommon.showDialogProgressBarNew(AddOrderRetailertoFosInventoryActivity.this);
        final RequestInterface req = RetrofitClient.getClient(AddOrderRetailertoFosInventoryActivity.this).create(RequestInterface.class);
        // One request asks for both data sets, named together in OperationType.
        final Call<ResponseBody> call = req.GetDistinct(Constant.VERSION, getParamValue("FosActive,RetailerItem"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing, so a parse failure also closes the progress dialog.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                String jsonst;
                try {
                    jsonst = response.body().string();
                    addOrderResponse = new Gson().fromJson(jsonst, AddOrderResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // RELOGIN ends the session, FALSE shows the server's message, and any value
                    // other than TRUE shows a generic error. Each case returns, so the spinner is
                    // filled only on TRUE.
                    if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderRetailertoFosInventoryActivity.this, addOrderResponse.getErrorMsg());
                        return;
                    }
                    if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosInventoryActivity.this, addOrderResponse.getErrorMsg());
                        return;
                    }
                    if (!addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosInventoryActivity.this, Constant.ERROR);
                        return;
                    }
                } catch (Exception e) {
                    // A null body or unparsable JSON lands here; nothing is shown to the user and
                    // the FOS spinner stays empty.
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    return;
                }

                try {
                    // An empty FOS list leaves the spinner without an adapter; a null list throws
                    // and the exception is swallowed with the same result.
                    if (addOrderResponse.getFosActive().size() > 0) {
                        final AdapterFosActive stadapter = new AdapterFosActive(activity, R.layout.spinner, addOrderResponse.getFosActive());
                        binding.spinnerFos.setAdapter(stadapter);
                        // Called after setAdapter, because selecting a position needs the items in
                        // place.
                        setDefaultFOS();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the progress dialog; no message is shown.
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /*** Selects the FOS whose id is saved in preferences */
    public final void setDefaultFOS() {
        try {
            for (int i = 0; i < addOrderResponse.getFosActive().size(); i++) {
                // The saved FOS id is compared case-insensitively and the loop stops at the first
                // match. With no match the spinner keeps its first item; any exception is
                // swallowed with the same result.
                if (PrefManager.getPref(AddOrderRetailertoFosInventoryActivity.this, PrefManager.PREF_FOS_ID).equalsIgnoreCase(addOrderResponse.getFosActive().get(i).getId())) {
                    binding.spinnerFos.setSelection(i);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /***
     * API call for add order
     */
    public void RetailerToFosOrder() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(AddOrderRetailertoFosInventoryActivity.this);
        final RequestInterface req = RetrofitClient.getClient(AddOrderRetailertoFosInventoryActivity.this).create(RequestInterface.class);
        // The body is built when the call is created, so it reflects the form and arrayList2 at
        // the moment of the tap.
        final Call<ResponseBody> call = req.RetailerToFosOrder(Constant.VERSION, getParamValueAddOrder());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                String jsonst;
                try {
                    jsonst = response.body().string();
                    orderResponse = new Gson().fromJson(jsonst, OrderResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // Same response codes as getDistinct, but here a parse error also shows the
                    // generic error.
                    if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderRetailertoFosInventoryActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosInventoryActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // The order lines are not cleared here; the next fresh start of this
                        // screen clears them.
                        openSuccessFailDialog(orderResponse);
                    } else {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosInventoryActivity.this, Constant.ERROR);
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(AddOrderRetailertoFosInventoryActivity.this, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The form and its lines stay as they were, so Place Order can be tapped again.
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /*** Dialog for order add result message; closes this screen on dismiss */
    public final void openSuccessFailDialog(OrderResponse orderResponse) {
        final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        View view;
        view = getLayoutInflater().inflate(R.layout.dialog_successfail, null);
        materialAlertDialogBuilder.setView(view);
        // show() both builds and displays the dialog and returns the handle the button needs.
        final AlertDialog image_d = materialAlertDialogBuilder.show();
        Button btnCancel = view.findViewById(R.id.btnCancel);
        TextView tvResponse = view.findViewById(R.id.tvResponse);
        // getErrorMsg supplies the text shown on the success path too.
        tvResponse.setText(orderResponse.getErrorMsg());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image_d.dismiss();
                // Finishing after dismiss leaves the order screen once the result is acknowledged.
                finish();
            }
        });
    }

    /***
     * API hashmap parameter
     * @param operationtype data sets to request
     */
    public HashMap<String, Object> getParamValue(String operationtype) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        // Token and LoginId come from the stored login; RetailerId reuses the login id.
        jsonParams.put("Token", PrefManager.getPref(AddOrderRetailertoFosInventoryActivity.this, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(AddOrderRetailertoFosInventoryActivity.this, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", operationtype);
        jsonParams.put("FosId", "");
        jsonParams.put("RetailerId", PrefManager.getPref(AddOrderRetailertoFosInventoryActivity.this, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("Password", "");

        // The log copy is a separate map, so removing Token keeps it out of the log but leaves it
        // in the request.
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }

    /***
     * API hashmap parameter for AddOrder
     */
    public HashMap<String, Object> getParamValueAddOrder() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_CREATE);
        jsonParams.put("Password", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        // The order header is built from the form and the selected FOS.
        jsonParams.put("FosRetailerOrderTblDTO", getParamValueOutstanding());
        // The static list itself goes into the body, not a copy.
        jsonParams.put("OrderListDTOs", arrayList2);

        // The copy is shallow: only the top-level Token is dropped, and the nested header holds no
        // token.
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "  add jsonParams   " + logParams);
        return jsonParams;
    }

    /***
     * Order details parameter for AddOrder
     */
    public HashMap<String, Object> getParamValueOutstanding() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("OrderName", binding.etOrdername.getText().toString());
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        // Indexes the FOS list with the spinner position. This relies on isValidation having
        // refused a negative position and on the spinner's adapter being built from this same list
        // in getDistinct.
        jsonParams.put("FosId", addOrderResponse.getFosActive().get(binding.spinnerFos.getSelectedItemPosition()).getId());
        jsonParams.put("Remark", binding.etRemark.getText().toString());
        jsonParams.put("Password", "");

        // Logged whole because this map carries no token.
        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }

    /***
     * BottomSheet for adding an item to the order
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
        /**
         * Shadows the screen's field name; inside the sheet, binding means the sheet's own views.
         */
        public DialogAddorderinventoryBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogAddorderinventoryBinding.inflate(inflater);
            // Listeners are wired before the view is returned, so they are in place when the sheet
            // first shows.
            initComponentDialog();
            return binding.getRoot();
        }

        public void initComponentDialog() {
            binding.btnAddItem.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);
            binding.etQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Amount is cleared before parsing. If either field is empty or not a number,
                    // it stays empty, and Add is then refused. Example: unit price "12.5" and
                    // quantity "4" give amount "50.0". A newly arrived unit price runs it again.
                    binding.etAmount.setText("");
                    try {
                        Double val = Double.parseDouble(binding.etUnitPrice.getText().toString()) * Double.parseDouble(s.toString());
                        binding.etAmount.setText(String.valueOf(val));
                    } catch (Exception e) {
                        // Parse failures only log; the amount stays empty from the line above.
                        Log.e(TAG, "Exception  " + e);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            try {
                // The listener is set before the adapter, so the spinner's first selection also
                // fetches the first item's price.
                binding.spinnerItemname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position indexes getRetailerItem(), the same list the adapter below is
                        // built from. Offline no fetch runs and the unit price stays empty, so Add
                        // is refused.
                        if (AppUtilsCommon.getInternetStatus(activity))
                            getItemUnitPriceOutStandingQuantity(addOrderResponse.getRetailerItem().get(position).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } catch (Exception e) {
            }

            try {
                // An empty or null item list leaves the spinner without an adapter; Add then stops
                // at the item check.
                if (addOrderResponse.getRetailerItem().size() > 0) {
                    final AdapterRetailerItem stadapter = new AdapterRetailerItem(activity, R.layout.spinner, addOrderResponse.getRetailerItem());
                    binding.spinnerItemname.setAdapter(stadapter);
                }
            } catch (Exception e) {
            }
        }

        /***
         * API call for get item unit price
         */
        public void getItemUnitPriceOutStandingQuantity(String ItemId) {
            // Cleared first, so Add is refused until this item's price arrives; a failed request
            // leaves it empty.
            binding.etUnitPrice.setText("");
            // A progress dialog of its own, so the screen's GetDistinct reply still closes its own.
            Dialog dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            final RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
            final Call<ResponseBody> call = req.GetItemUnitPriceOutStandingQuantity(Constant.VERSION, getParamValueUnitprice(ItemId));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Dismisses the dialog made for this call, captured from the enclosing method.
                    dialog.dismiss();
                    AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                    String jsonst;
                    try {
                        jsonst = response.body().string();
                        unitPriceResponse = new Gson().fromJson(jsonst, UnitPriceResponse.class);
                        AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                        if (unitPriceResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                            AppUtilsCommon.logOut(activity, unitPriceResponse.getErrorMsg());
                        } else if (unitPriceResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                            AppUtilsCommon.showSnackbar(activity, unitPriceResponse.getErrorMsg());
                        } else if (unitPriceResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                            // Takes the price from the first entry only; an empty value list
                            // throws, is caught below, and leaves the price empty.
                            binding.etUnitPrice.setText(unitPriceResponse.getValue().get(0).getUnitPrice());
                            // The quantity watcher recomputes the amount with the new price.
                            binding.etQuantity.setText(binding.etQuantity.getText());
                        } else {
                            AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                        }
                    } catch (Exception e) {
                        // Errors only log; no message is shown and the unit price stays empty.
                        AppUtilsCommon.logE(TAG + "Exception   " + e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    AppUtilsCommon.logE(TAG + "t   " + t);
                    dialog.dismiss();
                }
            });
        }

        /*** API hashmap parameter for item unit price */
        public HashMap<String, Object> getParamValueUnitprice(String ItemId) {
            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
            jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
            jsonParams.put("OperationType", Constant.OPERATION_TYPE_RETAILERITEMPRICE);
            jsonParams.put("Source", Constant.SOURCE);
            jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
            jsonParams.put("FosId", "0");
            // The item's id, taken by the caller from the spinner position.
            jsonParams.put("ItemId", ItemId);
            HashMap<String, Object> logParams = new HashMap<>(jsonParams);
            logParams.remove("Token");
            AppUtilsCommon.logE(TAG + "  add jsonParams   " + logParams);
            return jsonParams;
        }


        @Override
        public void onClick(View v) {

            if (v == binding.btnCancel) {
                dismiss();
            }
            if (v == binding.btnAddItem) {
                // Checks run in order and stop at the first failure. The unit-price check blocks
                // adding while the price request is pending or has failed.
                if (binding.spinnerItemname.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select item", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(binding.etUnitPrice.getText())) {
                    Toast.makeText(activity, getString(R.string.enterquantity), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(binding.etQuantity.getText())) {
                    binding.etQuantity.setError(getString(R.string.enterquantity));
                    return;
                }
                // The amount is empty whenever price or quantity is not a number, because the
                // watcher clears it before parsing.
                if (TextUtils.isEmpty(binding.etAmount.getText())) {
                    binding.etAmount.setError(getString(R.string.enteramount));
                    return;
                }
                // Each Add puts one line in each list, in the same order, so position i in both
                // lists refers to the same order line.
                addItemOrder();
                addItemOrder2();
                // Dismissing discards the sheet; the next Add Item tap creates a fresh one.
                dismiss();
            }

        }

        /***
         * Adds the selected item, by name, to the displayed list
         */
        public HashMap<String, Object> addItemOrder() {
            HashMap<String, Object> jsonParams = new HashMap<>();
            // ItemId holds the item's name here, for display; addItemOrder2 stores the id instead.
            jsonParams.put("ItemId", addOrderResponse.getRetailerItem().get(binding.spinnerItemname.getSelectedItemPosition()).getName());
            jsonParams.put("Transfer", binding.etQuantity.getText().toString());
            jsonParams.put("Remark", binding.etRemark.getText().toString());
            jsonParams.put("OrderId", "");
            // The discount fields are fixed values; the sheet has no input for them.
            jsonParams.put("Discount", "0");
            jsonParams.put("DiscountAmount", "0");
            jsonParams.put("DiscountType", "PER");
            // Transfer and TotalTransfer both take the quantity text as entered.
            jsonParams.put("TotalTransfer", binding.etQuantity.getText().toString());
            // Price holds the computed amount, unit price times quantity, not the unit price;
            // price 10 and quantity 3 give "30.0".
            jsonParams.put("Price", binding.etAmount.getText().toString());
            AppUtilsCommon.logE(TAG + "getOrder jsonParams   " + jsonParams);
            arrayList.add(jsonParams);
            // Refreshes the screen's RecyclerView, whose adapter holds this same static list.
            adapterItemInventory.notifyDataSetChanged();
            // onClick ignores the returned map.
            return jsonParams;
        }

        /***
         * Adds the selected item, by id, to the list sent with the order
         */
        public HashMap<String, Object> addItemOrder2() {
            HashMap<String, Object> jsonParams = new HashMap<>();
            // Same line as addItemOrder, except ItemId holds the item's id for the request.
            jsonParams.put("ItemId", addOrderResponse.getRetailerItem().get(binding.spinnerItemname.getSelectedItemPosition()).getId());
            jsonParams.put("Transfer", binding.etQuantity.getText().toString());
            jsonParams.put("Remark", binding.etRemark.getText().toString());
            jsonParams.put("OrderId", "");
            jsonParams.put("Discount", "0");
            jsonParams.put("DiscountAmount", "0");
            jsonParams.put("DiscountType", "PER");
            jsonParams.put("TotalTransfer", binding.etQuantity.getText().toString());
            jsonParams.put("Price", binding.etAmount.getText().toString());
            AppUtilsCommon.logE(TAG + "getOrder jsonParams   " + jsonParams);
            // No adapter refresh, since this list is not displayed; getParamValueAddOrder sends it
            // as OrderListDTOs and isValidation counts it.
            arrayList2.add(jsonParams);
            return jsonParams;
        }

    }

}
