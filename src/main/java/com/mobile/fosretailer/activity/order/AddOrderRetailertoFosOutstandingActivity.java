/*
 * Lets the logged-in user, sent as retailer, build an outstanding-payment order for a FOS and
 * submit it. On create, one request fetches the active FOS, outstanding items, banks and payment
 * types into the shared static addOrderResponse, then fills the FOS spinner and preselects the
 * stored FOS. A bottom sheet reads the other three lists from that response and appends each
 * entered line to two parallel static lists: one for display and one for sending. Placing the
 * order validates the form, posts a header map plus the sending list, and shows the server message
 * in a dialog whose button closes the screen.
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
import com.mobile.fosretailer.adapter.addorder.AdapterFosActive;
import com.mobile.fosretailer.adapter.addorder.AdapterItemOrder;
import com.mobile.fosretailer.adapter.addorder.AdapterPaymentType;
import com.mobile.fosretailer.adapter.addorder.AdapterRetailerOutstanding;
import com.mobile.fosretailer.databinding.ActivityAddorderretailertofosoutstandingBinding;
import com.mobile.fosretailer.databinding.DialogAddorderBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.addorder.AddOrderResponse;
import com.mobile.fosretailer.response.addorder.FosActive;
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

public class AddOrderRetailertoFosOutstandingActivity extends AppCompatActivity implements View.OnClickListener {
    public static String TAG = "AddOrderRetailertoFosOutstandingActivity";
    /**
     * Progress dialog, reassigned by each request, so a callback dismisses whichever dialog was
     * shown last.
     */
    public Dialog dialog;
    /**
     * Set in initComponent and used as the Context by the static bottom sheet and the parameter
     * builders, so it always points at the most recently created screen.
     */
    public static Activity activity;
    public ActivityAddorderretailertofosoutstandingBinding binding;
    public static FilterBottomSheetFragment filterBottomSheetFragment;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by every getDistinct response that parses, even one whose status is not TRUE; null
     * until then, which the bottom sheet's try blocks absorb.
     */
    public static AddOrderResponse addOrderResponse;
    public static OrderResponse orderResponse;
    /**
     * Static so that addItemOrder in the nested static fragment can notify it after appending to
     * arrayList.
     */
    public static AdapterItemOrder adapterItemOrder;
    // Items with display names, shown in the list
    public static ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
    // Same items with ids, sent with the order
    public static ArrayList<HashMap<String, Object>> arrayList2 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddorderretailertofosoutstandingBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initComponent(savedInstanceState);
    }

    public final void initComponent(Bundle savedInstanceState) {
        activity = AddOrderRetailertoFosOutstandingActivity.this;
        // Both lists are static and outlive the activity, so they are emptied when a new screen is
        // created; otherwise items from an earlier order would reappear and be sent again. A
        // recreated screen (rotation) keeps the lines of the order being built.
        if (savedInstanceState == null) {
            arrayList.clear();
            arrayList2.clear();
        }
        binding.toolbar.tvUsername.setText(getString(R.string.admin_to_fos_outstanding1));
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.btnAddItem.setOnClickListener(this);
        binding.btnPlaceOrder.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(binding.rv.getContext());
        // The adapter wraps arrayList itself, not a copy, so later additions show up once
        // notifyDataSetChanged is called.
        adapterItemOrder = new AdapterItemOrder(this, arrayList);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setAdapter(adapterItemOrder);
        // With no connection the lookup is skipped, the FOS spinner stays empty, and isValidation
        // then blocks ordering because no FOS can be selected.
        if (AppUtilsCommon.getInternetStatus(this)) {
            getDistinct();
        }
    }

    @Override
    public void onClick(View v) {
        // Separate ifs rather than else-if; a view matches at most one button, so only one branch
        // runs.
        if (v == binding.toolbar.ivBack) {
            finish();
        }
        if (v == binding.btnAddItem) {
            filterBottomSheetFragment = new FilterBottomSheetFragment();
            filterBottomSheetFragment.show(getSupportFragmentManager(), FilterBottomSheetFragment.class.getName());
        }
        if (v == binding.btnPlaceOrder) {
            // Validation runs before the connectivity check, so form errors show even when
            // offline; && stops the request if either fails.
            if (isValidation() && AppUtilsCommon.getInternetStatus(this)) {
                RetailerToFosOutStandingOrder();
            }
        }
    }

    public final boolean isValidation() {
        // A Spinner reports -1 when it has no adapter or an empty one, which happens when
        // getDistinct failed or returned no FOS.
        if (binding.spinnerFos.getSelectedItemPosition() < 0) {
            Toast.makeText(activity, "Select fos", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(binding.etOrdername.getText())) {
            binding.etOrdername.setError(getString(R.string.enterordername));
            return false;
        } else if (arrayList2.size() > 0) {
            return true;
        } else {
            Toast.makeText(activity, "Add items for order.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void getDistinct() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        // The operation string names the four lists fetched in one call; the response's
        // getFosActive, getRetailerOutStanding, getBankActive and getPaymentType getters read
        // them.
        final Call<ResponseBody> call = req.GetDistinct(Constant.VERSION, getParamValue("FosActive,RetailerOutStanding,BankActive,PaymentType"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Dismissed before parsing, so the progress dialog closes on every later path,
                // including exceptions.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                String jsonst;
                try {
                    // For a non-2xx status Retrofit returns a null body, so this throws and the
                    // catch below logs and returns.
                    jsonst = response.body().string();
                    addOrderResponse = new Gson().fromJson(jsonst, AddOrderResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // RELOGIN logs the user out, FALSE shows the server's message, and any status
                    // other than TRUE shows a generic error; each returns before the spinner is
                    // filled.
                    if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderRetailertoFosOutstandingActivity.this, addOrderResponse.getErrorMsg());
                        return;
                    } else if (addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosOutstandingActivity.this, addOrderResponse.getErrorMsg());
                        return;
                    } else if (!addOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosOutstandingActivity.this, Constant.ERROR);
                        return;
                    }
                    // If the outstanding list is null this throws, and the catch returns before
                    // the FOS spinner is filled.
                    AppUtilsCommon.logE(TAG + "retaileroutstanding   " + addOrderResponse.getRetailerOutStanding().size());
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    return;
                }
                try {
                    if (addOrderResponse.getFosActive().size() > 0) {
                        AdapterFosActive stadapter = new AdapterFosActive(
                                activity,
                                R.layout.spinner,
                                addOrderResponse.getFosActive()
                        );
                        binding.spinnerFos.setAdapter(stadapter);
                        // Runs after the adapter is set, so the positions it selects line up with
                        // getFosActive indexes.
                        setDefaultFOS();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Selects the first active FOS whose id equals the stored FOS id, ignoring case; with stored
     * "7" and ids ["3","7"], position 1 is selected. With no match the spinner keeps its default
     * first entry, and a null stored pref throws into the catch with no change.
     */
    public final void setDefaultFOS() {
        try {
            for (int i = 0; i < addOrderResponse.getFosActive().size(); i++) {
                if (PrefManager.getPref(AddOrderRetailertoFosOutstandingActivity.this, PrefManager.PREF_FOS_ID).equalsIgnoreCase(addOrderResponse.getFosActive().get(i).getId())) {
                    binding.spinnerFos.setSelection(i);
                    return;
                }
            }
        } catch (Exception ignored) {

        }
    }

    public void RetailerToFosOutStandingOrder() {
        dialog = AppUtilsCommon.showDialogProgressBarNew(this);
        RequestInterface req = RetrofitClient.getClient(this).create(RequestInterface.class);
        // The body is built now, so it captures the current form fields and the id list at the
        // moment of the tap.
        final Call<ResponseBody> call = req.RetailerToFosOutStandingOrder(Constant.VERSION, getParamValueAddOrder());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                String jsonst;
                try {
                    jsonst = response.body().string();
                    orderResponse = new Gson().fromJson(jsonst, OrderResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // Unlike getDistinct, every branch gives feedback; on TRUE the server's
                    // message is shown in a dialog rather than a snackbar.
                    if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(AddOrderRetailertoFosOutstandingActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosOutstandingActivity.this, orderResponse.getErrorMsg());
                    } else if (orderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        openSuccessFailDialog(orderResponse);
                    } else {
                        AppUtilsCommon.showSnackbar(AddOrderRetailertoFosOutstandingActivity.this, Constant.ERROR);
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(AddOrderRetailertoFosOutstandingActivity.this, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the server's message from getErrorMsg; the dialog returned by builder.show() is kept
     * so the button can dismiss it before finishing.
     */
    public final void openSuccessFailDialog(OrderResponse orderResponse) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        // Inflated with a null parent because the alert dialog supplies the container.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_successfail, null);
        builder.setView(dialogView);
        final AlertDialog image_d = builder.show();
        final Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        final TextView tvResponse = dialogView.findViewById(R.id.tvResponse);
        tvResponse.setText(orderResponse.getErrorMsg());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image_d.dismiss();
                // The success dialog is the only path that finishes after a placed order, so the
                // static lists stay filled until a new screen is created.
                AddOrderRetailertoFosOutstandingActivity.this.finish();
            }
        });
    }

    /**
     * Builds the common request map: the login id is sent both as LoginId and as RetailerId, FosId
     * and Password go empty, and OperationType carries the caller's string.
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
        // A copy is logged so removing Token affects only the log, not the map that is sent.
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "jsonParams   " + logParams);
        return jsonParams;
    }

    /**
     * Same credentials as getParamValue, plus the order header from getParamValueOutstanding
     * nested as one map and the id list as the order lines.
     */
    public HashMap<String, Object> getParamValueAddOrder() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", Constant.OPERATION_TYPE_CREATE);
        jsonParams.put("Password", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("FosRetailerOutStandingOrderTblDTO", getParamValueOutstanding());
        // The map holds the static list itself, so its lines are exactly what addItemOrder2 has
        // appended up to this call.
        jsonParams.put("OutStandingOrderListDTOs", arrayList2);
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE(TAG + "  add jsonParams   " + logParams);
        return jsonParams;
    }

    public HashMap<String, Object> getParamValueOutstanding() {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("OrderName", binding.etOrdername.getText().toString());
        jsonParams.put("RetailerId", PrefManager.getPref(activity, PrefManager.PREF_LOGIN_ID));
        // The spinner position indexes getFosActive directly because the FOS adapter was built
        // from that same list; isValidation has already ruled out -1.
        jsonParams.put("FosId", addOrderResponse.getFosActive().get(binding.spinnerFos.getSelectedItemPosition()).getId());
        jsonParams.put("Remark", binding.etRemark.getText().toString());
        jsonParams.put("Password", "");
        AppUtilsCommon.logE(TAG + "jsonParams   " + jsonParams);
        return jsonParams;
    }

    /**
     * Static nested, so it reaches the screen only through the static fields activity,
     * addOrderResponse, adapterItemOrder, arrayList and arrayList2.
     */
    public static class FilterBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
        public DialogAddorderBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DialogAddorderBinding.inflate(inflater);
            initComponentDialog();
            return binding.getRoot();
        }

        /**
         * Each spinner is filled in its own try, so a missing or empty list leaves only that
         * spinner empty; if the lookup has not finished, addOrderResponse is null and all three
         * stay empty.
         */
        public void initComponentDialog() {
            binding.btnAddItem.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);
            try {
                if (addOrderResponse.getRetailerOutStanding().size() > 0) {
                    AdapterRetailerOutstanding stadapter = new AdapterRetailerOutstanding(
                            activity,
                            R.layout.spinner,
                            addOrderResponse.getRetailerOutStanding()
                    );
                    binding.spinnerItemname.setAdapter(stadapter);
                }
            } catch (Exception ignored) {

            }
            try {
                if (addOrderResponse.getBankActive().size() > 0) {
                    AdapterBank stadapter = new AdapterBank(
                            activity,
                            R.layout.spinner,
                            addOrderResponse.getBankActive()
                    );
                    binding.spinnerBankName.setAdapter(stadapter);
                }
            } catch (Exception ignored) {

            }
            try {
                if (addOrderResponse.getPaymentType().size() > 0) {
                    AdapterPaymentType stadapter = new AdapterPaymentType(
                            activity,
                            R.layout.spinner,
                            addOrderResponse.getPaymentType()
                    );
                    binding.spinnerPaymenttype.setAdapter(stadapter);
                }
            } catch (Exception ignored) {

            }
        }

        @Override
        public void onClick(View view) {
            if (view == binding.btnCancel) {
                dismiss();
            }
            if (view == binding.btnAddItem) {
                // Each spinner needs a selection (it has none when its list failed to load or came
                // back empty), and an amount is required; an empty remark is accepted.
                if (binding.spinnerItemname.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select item", Toast.LENGTH_SHORT).show();
                } else if (binding.spinnerBankName.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select bank", Toast.LENGTH_SHORT).show();
                } else if (binding.spinnerPaymenttype.getSelectedItemPosition() < 0) {
                    Toast.makeText(activity, "Select payment type", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(binding.etAmount.getText())) {
                    binding.etAmount.setError(getString(R.string.enteramount));
                } else {
                    // Called in this order, each adds one map to its list, so the same index in
                    // arrayList and arrayList2 describes the same line.
                    addItemOrder();
                    addItemOrder2();
                    dismiss();
                }
            }
        }

        /**
         * Builds the display version of a line: ItemId and BankId hold the chosen entries' names,
         * and the adapter is notified so the new row appears.
         */
        public HashMap<String, Object> addItemOrder() {
            HashMap<String, Object> jsonParams = new HashMap<>();
            // Spinner positions index the same lists the adapters in initComponentDialog were
            // built from, and onClick has already rejected -1.
            jsonParams.put("ItemId", addOrderResponse.getRetailerOutStanding().get(binding.spinnerItemname.getSelectedItemPosition()).getName());
            jsonParams.put("Transfer", binding.etAmount.getText().toString());
            jsonParams.put("Remark", binding.etRemark.getText().toString());
            jsonParams.put("OrderId", "");
            jsonParams.put("BankId", addOrderResponse.getBankActive().get(binding.spinnerBankName.getSelectedItemPosition()).getName());
            jsonParams.put("PaymentType", addOrderResponse.getPaymentType().get(binding.spinnerPaymenttype.getSelectedItemPosition()).getName());
            AppUtilsCommon.logE(TAG + "getOrder jsonParams   " + jsonParams);
            arrayList.add(jsonParams);
            adapterItemOrder.notifyDataSetChanged();
            return jsonParams;
        }

        /**
         * Builds the sending version of the same line: ItemId and BankId hold ids, PaymentType
         * holds the name as in the display map, and Transfer is the amount text as typed.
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
            // The adapter is not notified here because this list is never displayed; it is only
            // attached to the order request.
            arrayList2.add(jsonParams);
            return jsonParams;
        }
    }
}
