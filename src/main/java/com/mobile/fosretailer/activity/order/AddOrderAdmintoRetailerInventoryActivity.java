/*
 * Builds an order for the logged-in retailer and submits it to the server. On start, the screen
 * fetches the retailer's item catalogue into the static addOrderResponse. The bottom sheet fills
 * its spinner from that catalogue, fetches a unit price for each selected item and computes the
 * line amount as price times quantity. Each confirmed line is stored twice: a name-keyed copy in
 * arrayList for the list adapter and an id-keyed copy in arrayList2 for the request. Placing the
 * order posts the header and arrayList2 and shows the server's message. The nested fragment
 * reaches the screen only through static fields, so getDistinct must answer before the sheet opens
 * for its spinner to fill.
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
import com.mobile.fosretailer.adapter.addorder.AdapterItemInventory;
import com.mobile.fosretailer.adapter.addorder.AdapterRetailerItem;
import com.mobile.fosretailer.databinding.ActivityAddorderadmintoretailerinventoryBinding;
import com.mobile.fosretailer.databinding.DialogAddorderinventoryBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.AddOrderResponse;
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

public class AddOrderAdmintoRetailerInventoryActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityAddorderadmintoretailerinventoryBinding binding;
    /**
     * Set to the current instance in initComponent; the nested fragment uses it as the Context for
     * preferences, progress dialogs, toasts, snackbars and requests.
     */
    public static Activity activity;
    /**
     * Shared progress dialog for getDistinct and RetailerToAdminOrder; each callback dismisses
     * whichever dialog this field points to when the reply arrives.
     */
    public static Dialog dialog;
    public static String TAG = "AddOrderAdmintoRetailerInventoryActivity";
    public LinearLayoutManager linearLayoutManager;
    /**
     * Static so the fragment's addItemOrder can notify it right after appending to arrayList.
     */
    public static AdapterItemInventory adapterItemInventory;
    /**
     * Rows shown in the list, with the item name under "ItemId". initComponent clears it on a new
     * screen because a static list outlives the activity instance.
     */
    public static ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
    /**
     * Id-keyed request rows, sent as OrderListDTOs. The sheet's add button appends to arrayList
     * and this list together, so index i describes the same line in both. isValidation checks only
     * this list's size.
     */
    public static ArrayList<HashMap<String, Object>> arrayList2 = new ArrayList<>();
    /**
     * Last unit-price reply; only its first value is read.
     */
    public static UnitPriceResponse unitPriceResponse;
    /**
     * Catalogue from GetDistinct; the spinner adapter and both add methods index its
     * getRetailerItem() list by spinner position.
     */
    public static AddOrderResponse addOrderResponse;
    public static OrderResponse orderResponse;
    /**
     * Replaced by a new fragment on every tap of btnAddItem, so each sheet opens with empty
     * fields.
     */
    public static FilterBottomSheetFragment filterBottomSheetFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddorderadmintoretailerinventoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Passes savedInstanceState on so initComponent can tell a first launch from a recreation.
        initComponent(savedInstanceState);
    }

    public final void initComponent(Bundle savedInstanceState) {
        activity = this;
        // A recreated screen (rotation) keeps the lines of the order being built.
        if (savedInstanceState == null) {
            arrayList.clear();
            arrayList2.clear();
        }
        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_items1));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.btnAddItem.setOnClickListener(this);
        binding.btnPlaceOrder.setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        adapterItemInventory = new AdapterItemInventory(this, arrayList);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterItemInventory);

        // The catalogue is requested only when online. Otherwise addOrderResponse is not
        // refreshed, and the sheet uses whatever it already holds, or fills no spinner if it holds
        // nothing.
        if (AppUtilsCommon.getInternetStatus(this)) {
            getDistinct();
        }
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-ifs; a clicked view matches at most one of them.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.btnAddItem) {
            filterBottomSheetFragment = new FilterBottomSheetFragment();
            filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
        }

        // The order is sent only when validation passes and the device is online; offline, this
        // branch shows nothing.
        if (v == binding.btnPlaceOrder) {
            if (isValidation()) {
                if (AppUtilsCommon.getInternetStatus(this)) {
                    RetailerToAdminOrder();
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure. With an empty name and three lines, only
     * the name field gets an error and no toast appears.
     */
    public final boolean isValidation() {
        if (TextUtils.isEmpty(binding.etOrdername.getText())) {
            binding.etOrdername.setError(getString(R.string.enterordername));
            return false;
        } else if (arrayList2.size() <= 0) {
            Toast.makeText(activity, "Add items for order.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Requests the item list with operation type "RetailerItem" and keeps the parsed reply in
     * addOrderResponse. The TRUE branch does nothing more because the sheet reads the static field
     * when it opens.
     */
    public void getDistinct() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.GetDistinct(Constant.VERSION, getParamValue("RetailerItem"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    String jsonst = response.body().string();
                    addOrderResponse = new Gson().fromJson(jsonst, AddOrderResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // The reply is dispatched on its case-insensitive message. RELOGIN logs out
                    // with the server text, FALSE shows the server error, TRUE keeps the
                    // catalogue, and anything else shows the generic error.
                    if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderAdmintoRetailerInventoryActivity.this, addOrderResponse.getErrorMsg());
                    } else if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerInventoryActivity.this, addOrderResponse.getErrorMsg());
                    } else if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                    } else {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerInventoryActivity.this, Constant.ERROR);
                    }
                } catch (Exception e) {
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

    /**
     * Posts the order built by getParamValueAddOrder. Success opens the result dialog; RELOGIN,
     * FALSE and unknown replies are handled as in getDistinct.
     */
    public void RetailerToAdminOrder() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        Call<ResponseBody> call = req.RetailerToAdminOrder(Constant.VERSION, getParamValueAddOrder());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    String jsonst = response.body().string();
                    orderResponse = new Gson().fromJson(jsonst, OrderResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);

                    if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderAdmintoRetailerInventoryActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerInventoryActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        openSuccessFailDialog(orderResponse);
                    } else {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerInventoryActivity.this, Constant.ERROR);
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerInventoryActivity.this, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the server's message, read through getErrorMsg even on success, in a custom layout.
     * Its button closes both the dialog and the screen, so the user leaves only after
     * acknowledging.
     */
    public final void openSuccessFailDialog(OrderResponse orderResponse) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_successfail, null);
        materialAlertDialogBuilder.setView(view);
        // show() returns the built AlertDialog, which the button handler needs in order to dismiss
        // it.
        AlertDialog alertDialog = materialAlertDialogBuilder.show();
        Button btnCancel = view.findViewById(R.id.btnCancel);
        TextView tvResponse = view.findViewById(R.id.tvResponse);
        tvResponse.setText(orderResponse.getErrorMsg());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Common auth fields for a catalogue request: RetailerId is the stored login id, and FosId and
     * Password are sent as empty strings.
     */
    public HashMap<String, Object> getParamValue(String operationtype) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(this, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(this, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", operationtype);
        jsonParams.put("FosId", "");
        jsonParams.put("RetailerId", PrefManager.getPref(this, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("Password", "");
        return jsonParams;
    }

    /**
     * Request body for placing the order: the same auth fields, the header map from
     * getParamValueOutstanding, and the line list. With two lines, OrderListDTOs holds two maps,
     * each carrying an item id, quantity in Transfer and TotalTransfer, and the computed amount in
     * Price.
     */
    public HashMap<String, Object> getParamValueAddOrder() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_CREATE);
        jsonParams.put("Password", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("AdminRetailerOrderTblDTO", getParamValueOutstanding());
        // The id-keyed list is sent, not arrayList, because arrayList holds item names under
        // ItemId.
        jsonParams.put("OrderListDTOs", arrayList2);
        return jsonParams;
    }

    /**
     * Order header taken from the screen's order name and remark fields at the moment of
     * submission.
     */
    public HashMap<String, Object> getParamValueOutstanding() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("OrderName", binding.etOrdername.getText().toString());
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("Remark", binding.etRemark.getText().toString());
        jsonParams.put("Password", "");
        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }

    /**
     * A static nested fragment that holds no reference to the screen instance; it reaches the
     * screen's list, adapter and catalogue only through the outer class's static fields.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
        public DialogAddorderinventoryBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogAddorderinventoryBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        /**
         * Wires the two buttons, the quantity watcher that computes the amount, and the spinner
         * listener and adapter.
         */
        public void initComponentDialog() {
            binding.btnAddItem.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);

            binding.etQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The amount is cleared first, so a failed parse leaves it blank, and the add
                    // button then rejects the line. Price "12.5" with quantity "4" gives "50.0";
                    // an empty quantity throws NumberFormatException and the amount stays empty.
                    binding.etAmount.setText("");
                    try {
                        Double val = (Double.parseDouble(binding.etUnitPrice.getText().toString())) * (Double.parseDouble(s.toString()));
                        binding.etAmount.setText(String.valueOf(val));
                    } catch (Exception e) {
                        Log.e(TAG, "Exception  " + e);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            try {
                // Each selection requests that item's unit price, including the automatic first
                // selection after the adapter is set.
                binding.spinnerItemname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (AppUtilsCommon.getInternetStatus(activity)) {
                            // The position indexes the same getRetailerItem() list that was given
                            // to the spinner adapter.
                            getItemUnitPriceOutStandingQuantity(addOrderResponse.getRetailerItem().get(position).getId());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } catch (Exception e) {
            }

            try {
                // The adapter is set only for a non-empty catalogue; a null catalogue throws, the
                // catch swallows it, and the spinner gets no adapter.
                if (addOrderResponse.getRetailerItem().size() > 0) {
                    AdapterRetailerItem stadapter = new AdapterRetailerItem(activity, R.layout.spinner, addOrderResponse.getRetailerItem());
                    binding.spinnerItemname.setAdapter(stadapter);
                }
            } catch (Exception e) {
            }
        }

        /**
         * The unit price is cleared first, so the add button rejects the line until the new item's
         * price arrives.
         */
        public void getItemUnitPriceOutStandingQuantity(String ItemId) {
            binding.etUnitPrice.setText("");
            // A progress dialog of its own, so the screen's GetDistinct reply still closes its own.
            Dialog dialog = AppUtilsCommon.showDialogProgressBarNew(activity);
            RequestInterface req = RetrofitClient.getClient(activity).create(RequestInterface.class);
            Call<ResponseBody> call = req.GetItemUnitPriceOutStandingQuantity(Constant.VERSION, getParamValueUnitprice(ItemId));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    dialog.dismiss();
                    AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                    try {
                        String jsonst = response.body().string();
                        unitPriceResponse = new Gson().fromJson(jsonst, UnitPriceResponse.class);
                        AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);

                        if (unitPriceResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                            AppUtilsCommon.logOut(activity, unitPriceResponse.getErrorMsg());
                        } else if (unitPriceResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                            AppUtilsCommon.showSnackbar(activity, unitPriceResponse.getErrorMsg());
                        } else if (unitPriceResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                            // Only the first price entry of the reply is used.
                            binding.etUnitPrice.setText(unitPriceResponse.getValue().get(0).getUnitPrice());
                            // The quantity watcher recomputes the amount with the new price.
                            binding.etQuantity.setText(binding.etQuantity.getText());
                        } else {
                            AppUtilsCommon.showSnackbar(activity, Constant.ERROR);
                        }
                    } catch (Exception e) {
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

        /**
         * Price-request parameters. ItemId is the catalogue id, not the display name, and FosId is
         * sent as "0".
         */
        public HashMap<String, Object> getParamValueUnitprice(String ItemId) {
            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
            jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
            jsonParams.put("OperationType", Constant.OPERATION_TYPE_RETAILERITEMPRICE);
            jsonParams.put("Source", Constant.SOURCE);
            jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
            jsonParams.put("FosId", "0");
            jsonParams.put("ItemId", ItemId);
            return jsonParams;
        }

        @Override
        public void onClick(View v) {
            // Cancel closes the sheet and leaves both lists unchanged.
            if (v == binding.btnCancel) {
                dismiss();
            }
            if (v == binding.btnAddItem) {
                // A negative position means nothing is selected, for example when the spinner has
                // no adapter or no items.
                if (binding.spinnerItemname.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select item", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(binding.etUnitPrice.getText())) {
                    Toast.makeText(activity, getString(R.string.enterquantity), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(binding.etQuantity.getText())) {
                    binding.etQuantity.setError(getString(R.string.enterquantity));
                } else if (TextUtils.isEmpty(binding.etAmount.getText())) {
                    binding.etAmount.setError(getString(R.string.enteramount));
                } else {
                    // Both rows are appended in the same order on every add, keeping arrayList and
                    // arrayList2 index-aligned; only the first call refreshes the visible list.
                    addItemOrder();
                    addItemOrder2();
                    dismiss();
                }
            }
        }

        // Display row: item name is shown in the list
        public HashMap<String, Object> addItemOrder() {
            // Holds the same fields as the request row except ItemId, which carries the item's
            // name here.
            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("ItemId", addOrderResponse.getRetailerItem().get(binding.spinnerItemname.getSelectedItemPosition()).getName());
            jsonParams.put("Transfer", binding.etQuantity.getText().toString());
            jsonParams.put("Remark", binding.etRemark.getText().toString());
            jsonParams.put("OrderId", "");
            // Discount fields are fixed at "0" with type "PER"; this screen has no input for them.
            jsonParams.put("Discount", "0");
            jsonParams.put("DiscountAmount", "0");
            jsonParams.put("DiscountType", "PER");
            jsonParams.put("TotalTransfer", binding.etQuantity.getText().toString());
            // Price stores the computed line amount (unit price times quantity), not the unit
            // price.
            jsonParams.put("Price", binding.etAmount.getText().toString());
            AppUtilsCommon.logE(TAG + "getOrder jsonParams   " + jsonParams);
            arrayList.add(jsonParams);
            adapterItemInventory.notifyDataSetChanged();
            return jsonParams;
        }

        // Request row: item id is sent to the server
        public HashMap<String, Object> addItemOrder2() {
            // Identical to addItemOrder except that ItemId is the catalogue id. This row is never
            // shown, only sent.
            HashMap<String, Object> jsonParams = new HashMap<>();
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
            arrayList2.add(jsonParams);
            return jsonParams;
        }
    }
}
