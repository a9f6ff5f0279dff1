/*
 * Builds a screen where the logged-in user puts together an outstanding order and sends it to the
 * server. On start, one GetDistinct request loads three lists: outstanding items, active banks and
 * payment types. The Add Item bottom sheet fills its three spinners from those lists. Each
 * confirmed line is stored twice, once with names for the on-screen list and once with ids for the
 * request. Place Order checks the order name and the line count, then sends a header plus all
 * lines and shows the reply in a dialog whose button closes the screen. The sheet and the screen
 * share state only through the outer static fields, so the sheet sees whatever addOrderResponse
 * holds when it opens.
 */
package com.mobile.fosretailer.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mobile.fosretailer.adapter.addorder.AdapterBank;
import com.mobile.fosretailer.adapter.addorder.AdapterItemOrder;
import com.mobile.fosretailer.adapter.addorder.AdapterPaymentType;
import com.mobile.fosretailer.adapter.addorder.AdapterRetailerOutstanding;
import com.mobile.fosretailer.databinding.ActivityAddorderadmintoretaileroutstandingBinding;
import com.mobile.fosretailer.databinding.DialogAddorderBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.AddOrderResponse;
import com.mobile.fosretailer.response.addorder.OrderResponse;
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

public class AddOrderAdmintoRetailerOutstandingActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityAddorderadmintoretaileroutstandingBinding binding;

    public static String TAG = "AdminToRetailerAddOrderActivity";
    public LinearLayoutManager linearLayoutManager;
    /**
     * Set to the current screen in initComponent; the nested sheet and the parameter builders use
     * it as the Context for toasts, adapters and preferences.
     */
    public static Activity activity;

    /**
     * Last place-order reply, written in the callback and handed to openSuccessFailDialog.
     */
    public static OrderResponse orderResponse;
    /**
     * Each request overwrites this with a new progress dialog, and that request's callbacks
     * dismiss whatever the field holds when they run.
     */
    public Dialog dialog;
    // Items with display names, shown in the list
    public static ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
    // Same items with ids, sent to the server
    public static ArrayList<HashMap<String, Object>> arrayList2 = new ArrayList<>();

    /**
     * Reply to GetDistinct holding the three spinner lists; being static it outlives the screen
     * and is read later by the sheet.
     */
    public static AddOrderResponse addOrderResponse;
    /**
     * Static so the sheet's addItemOrder can refresh the visible list after appending to
     * arrayList.
     */
    public static AdapterItemOrder adapterItemOrder;
    /**
     * Replaced by a new sheet on every Add Item tap.
     */
    public static FilterBottomSheetFragment filterBottomSheetFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddorderadmintoretaileroutstandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initComponent(savedInstanceState);

    }

    /**
     * On a new screen the lists are cleared before the adapter is built, so items from an earlier
     * screen never show; a recreated one (rotation) keeps its lines. The server lists are fetched
     * only when online. Otherwise addOrderResponse keeps whatever value it had before.
     */
    public final void initComponent(Bundle savedInstanceState) {
        activity = this;
        if (savedInstanceState == null) {
            // Both lists are cleared together so that row i of arrayList keeps matching row i of
            // arrayList2.
            arrayList.clear();
            arrayList2.clear();
        }
        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_retailer_outstanding1));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.btnAddItem.setOnClickListener(this);
        binding.btnPlaceOrder.setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        // The adapter wraps arrayList itself, so appending to it and calling notifyDataSetChanged
        // shows the new row without rebuilding the adapter.
        adapterItemOrder = new AdapterItemOrder(this, arrayList);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterItemOrder);

        // When offline, no request is made and no message is shown, so the sheet's spinners get no
        // fresh data.
        if (AppUtilsCommon.getInternetStatus(this)) {
            getDistinct();
        }
    }


    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; each compares against a different view, so at most one
        // branch runs per click.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.btnAddItem) {
            // A fresh sheet reads addOrderResponse in its onCreateView, so lists that arrive after
            // one opening show up on the next one.
            filterBottomSheetFragment = new FilterBottomSheetFragment();
            filterBottomSheetFragment.show(getSupportFragmentManager(),
                    FilterBottomSheetFragment.class.getName());
        }

        if (v == binding.btnPlaceOrder) {
            // Validation runs before the connectivity check; when offline nothing is sent and the
            // user sees no message.
            if (isValidation()) {
                if (AppUtilsCommon.getInternetStatus(this)) {
                    retailerToAdminOutStandingOrder();
                }
            }
        }
    }

    public final boolean isValidation() {
        // The order name is checked first, so with an empty name and no lines only the name error
        // appears and no toast is shown.
        if (TextUtils.isEmpty(binding.etOrdername.getText())) {
            binding.etOrdername.setError(getString(R.string.enterordername));
            return false;
        } else if (arrayList2.size() <= 0) {
            Toast.makeText(activity, "Add items for order.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    public void getDistinct() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        final RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        // A single comma-separated operation type asks for all three lists in one call; the reply
        // is parsed into AddOrderResponse, whose getters return them.
        Call<ResponseBody> call = req.GetDistinct(Constant.VERSION, getParamValue("RetailerOutStanding,BankActive,PaymentType"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is dismissed before parsing, so it closes even when parsing
                // throws.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                String jsonst;
                // A null body, a null ResponseMsg or, on TRUE, a null list throw inside this block
                // and are only logged.
                try {
                    // The body is read once into a string, and that same text is both parsed and
                    // logged.
                    jsonst = response.body().string();
                    addOrderResponse = new Gson().fromJson(jsonst, AddOrderResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // ResponseMsg is compared without case against RELOGIN, then FALSE, then TRUE;
                    // any other value shows the generic error snackbar.
                    if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderAdmintoRetailerOutstandingActivity.this, addOrderResponse.getErrorMsg());
                    } else if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerOutstandingActivity.this, addOrderResponse.getErrorMsg());
                    } else if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // On TRUE the lists are only logged here; they are used when the sheet is
                        // opened.
                        AppUtilsCommon.logE(TAG + "retaileroutstanding   " + addOrderResponse.getRetailerOutStanding().size());
                    } else {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerOutstandingActivity.this, Constant.ERROR);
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

    public void retailerToAdminOutStandingOrder() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        final RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        // The body is built when the request is made, so it carries every line in arrayList2 at
        // that moment together with the current name and remark.
        Call<ResponseBody> call = req.RetailerToAdminOutStandingOrder(Constant.VERSION, getParamValueAddOrder());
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
                    if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderAdmintoRetailerOutstandingActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerOutstandingActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        // The lines are not cleared on success; the screen closes when the
                        // dialog's button is tapped.
                        openSuccessFailDialog(orderResponse);
                    } else {
                        AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerOutstandingActivity.this, Constant.ERROR);
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    // Unlike getDistinct, a parse failure here also tells the user through the
                    // generic error snackbar.
                    AppUtilsCommon.showSnackbar(AddOrderAdmintoRetailerOutstandingActivity.this, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure keeps every line and the form as they are, so the user can tap Place
                // Order again.
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the server's ErrorMsg text on success as well, because that is the only reply text it
     * displays; its button dismisses the dialog and then finishes the activity.
     */
    public final void openSuccessFailDialog(OrderResponse orderResponse) {
        final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_successfail, null);
        materialAlertDialogBuilder.setView(view);
        // show() returns the built dialog, which the click listener needs in order to dismiss it;
        // the views are found in the inflated layout passed to setView.
        final AlertDialog alertDialog = materialAlertDialogBuilder.show();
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
     * Common request fields: RetailerId repeats the stored login id, while FosId and Password are
     * sent as empty strings.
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
        // Keep the session token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }

    /**
     * The payload for placing the order: the header map is nested under
     * AdminRetailerOutStandingOrderTblDTO, and the id-based lines are nested under
     * OutStandingOrderListDTOs.
     */
    public HashMap<String, Object> getParamValueAddOrder() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_CREATE);
        jsonParams.put("Password", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("AdminRetailerOutStandingOrderTblDTO", getParamValueOutstanding());
        // The map holds the arrayList2 list object itself, not a copy of its rows.
        jsonParams.put("OutStandingOrderListDTOs", arrayList2);
        // Keep the session token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "  add jsonParams   " + (logParams));
        return jsonParams;
    }

    /**
     * Order name and remark are sent exactly as typed; a name of only spaces is not empty to
     * TextUtils.isEmpty, so it passes validation.
     */
    public HashMap<String, Object> getParamValueOutstanding() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("OrderName", binding.etOrdername.getText().toString());
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("Remark", binding.etRemark.getText().toString());
        jsonParams.put("Password", "");
        // This map holds no token, so it is logged as is.
        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }

    /**
     * This nested class is static, so it reaches the screen only through the outer static fields:
     * activity, addOrderResponse and adapterItemOrder.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

        public DialogAddorderBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // initComponentDialog runs before the view is returned, so the spinners already have
            // their adapters when the sheet appears.
            binding = DialogAddorderBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        public void initComponentDialog() {
            binding.btnAddItem.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);

            try {
                // Each list sits in its own try block, so a missing list leaves only its own
                // spinner without an adapter. A null addOrderResponse throws in all three blocks
                // and leaves every spinner empty, and so does a list of size zero.
                if (addOrderResponse.getRetailerOutStanding().size() > 0) {
                    AdapterRetailerOutstanding stadapter = new AdapterRetailerOutstanding(activity, R.layout.spinner, addOrderResponse.getRetailerOutStanding());
                    binding.spinnerItemname.setAdapter(stadapter);
                }
            } catch (Exception e) {
            }

            try {
                if (addOrderResponse.getBankActive().size() > 0) {
                    AdapterBank stadapter = new AdapterBank(activity, R.layout.spinner, addOrderResponse.getBankActive());
                    binding.spinnerBankName.setAdapter(stadapter);
                }
            } catch (Exception e) {
            }
            try {
                if (addOrderResponse.getPaymentType().size() > 0) {
                    AdapterPaymentType stadapter = new AdapterPaymentType(activity, R.layout.spinner, addOrderResponse.getPaymentType());
                    binding.spinnerPaymenttype.setAdapter(stadapter);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onClick(View v) {
            // Separate ifs; the two buttons are different views, so only one branch can run.
            if (v == binding.btnCancel) {
                dismiss();
            }
            if (v == binding.btnAddItem) {
                // A spinner left empty (its list failed to load or came back empty) and an empty
                // amount are refused. The sheet then stays open and no item is added.
                if (binding.spinnerItemname.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select item", Toast.LENGTH_SHORT).show();
                } else if (binding.spinnerBankName.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select bank", Toast.LENGTH_SHORT).show();
                } else if (binding.spinnerPaymenttype.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select payment type", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(binding.etAmount.getText())) {
                    binding.etAmount.setError(getString(R.string.enteramount));
                } else {
                    // Both builders read the same spinner positions and fields, so each list gains
                    // exactly one row at the same index; the sheet closes only after both rows are
                    // added.
                    addItemOrder();
                    addItemOrder2();
                    dismiss();
                }
            }
        }

        /**
         * Builds the display row. ItemId and BankId hold getName() values here, not ids. Spinner
         * positions index straight into the response lists because each spinner adapter was built
         * from its matching list: for example, position 2 in the item spinner takes element 2 of
         * getRetailerOutStanding().
         */
        public HashMap<String, Object> addItemOrder() {
            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("ItemId", addOrderResponse.getRetailerOutStanding().get(binding.spinnerItemname.getSelectedItemPosition()).getName());
            jsonParams.put("Transfer", binding.etAmount.getText().toString());
            jsonParams.put("Remark", binding.etRemark.getText().toString());
            jsonParams.put("OrderId", "");
            jsonParams.put("BankId", addOrderResponse.getBankActive().get(binding.spinnerBankName.getSelectedItemPosition()).getName());
            jsonParams.put("PaymentType", addOrderResponse.getPaymentType().get(binding.spinnerPaymenttype.getSelectedItemPosition()).getName());
            AppUtilsCommon.logE(TAG + "getOrder jsonParams   " + jsonParams);
            arrayList.add(jsonParams);
            // Refreshes the whole list, because the adapter wraps arrayList, which now has the new
            // row at its end.
            adapterItemOrder.notifyDataSetChanged();
            return jsonParams;
        }

        /**
         * Builds the row that is sent: ItemId and BankId come from getId(), while PaymentType
         * holds the name, just as in the display row. No adapter is notified, because arrayList2
         * is not shown.
         */
        public HashMap<String, Object> addItemOrder2() {
            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("ItemId", addOrderResponse.getRetailerOutStanding().get(binding.spinnerItemname.getSelectedItemPosition()).getId());
            jsonParams.put("Transfer", binding.etAmount.getText().toString());
            jsonParams.put("Remark", binding.etRemark.getText().toString());
            jsonParams.put("OrderId", "");
            jsonParams.put("BankId", addOrderResponse.getBankActive().get(binding.spinnerBankName.getSelectedItemPosition()).getId());
            jsonParams.put("PaymentType", addOrderResponse.getPaymentType().get(binding.spinnerPaymenttype.getSelectedItemPosition()).getName());
            AppUtilsCommon.logE(TAG + "getOrder 2 jsonParams   " + jsonParams);
            arrayList2.add(jsonParams);
            return jsonParams;
        }
    }


}
