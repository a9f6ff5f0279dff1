/*
 * Shows one row per item quantity, with a view button that opens the statement screen for that
 * item and an edit button that opens a dialog to credit or debit its quantity. The edit path runs
 * openEditDialog, then itemQuantityOperation, which builds its request through getParamValue and
 * getParamValueRetailerItemQuentityDto, posts it asynchronously and reacts to the server's
 * response message. The etQty and etRemark fields are shared state: openEditDialog assigns them
 * and the request builder reads them later, so a request must only be built after the dialog has
 * been opened. The progress dialog field is likewise replaced on each request and dismissed in
 * both callbacks.
 */
package com.mobile.fosretailer.adapter.itemquantity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.reports.itemquantity.ItemQuantityStatementActivity;
import com.mobile.fosretailer.databinding.ItemOutstandingBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.itemquantity.ItemQuantityResponse;
import com.mobile.fosretailer.response.itemquantity.ItemQuantityUpdateResponse;
import com.mobile.fosretailer.utils.AppUtilsCommon;
import com.mobile.fosretailer.utils.Constant;
import com.mobile.fosretailer.utils.RequestInterface;
import com.mobile.fosretailer.utils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterItemQuantity extends RecyclerView.Adapter<AdapterItemQuantity.MyViewHolder> {
    public Context context;
    public ArrayList<ItemQuantityResponse.DataItem> arrayList;
    /**
     * Holds only the most recently inflated row binding; each view holder keeps its own binding,
     * which is what onBindViewHolder uses.
     */
    public ItemOutstandingBinding binding;
    public String TAG = "AdapterItemQuantity";
    /**
     * Reassigned every time an edit dialog opens, so a request always sends the text from the
     * latest dialog, even after that dialog has been dismissed.
     */
    public EditText etQty, etRemark;
    /**
     * Progress dialog for the current request; a second request before the first returns
     * overwrites it, and both callbacks then dismiss the newer one.
     */
    public Dialog dialog;
    public ItemQuantityUpdateResponse itemQuantityResponse;

    public AdapterItemQuantity(Context context, ArrayList<ItemQuantityResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        binding = ItemOutstandingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        holder.binding.tvOutstanding.setText(arrayList.get(position).getQuantity());
        // Both listeners capture the position from bind time and look the item up in arrayList
        // only when clicked.
        holder.binding.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DataItem goes in as a Serializable.
                context.startActivity(new Intent(context, ItemQuantityStatementActivity.class).
                        putExtra("DataItem", arrayList.get(position)));
            }
        });
        holder.binding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditDialog(arrayList.get(position));
            }
        });
    }

    /**
     * Inflates dialog_editinventory into a Material dialog that is shown immediately, prefilled
     * with the item's name and current quantity; the quantity and remark typed here are read later
     * when the request is built.
     */
    public final void openEditDialog(ItemQuantityResponse.DataItem dataItem) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_editinventory, null);
        materialAlertDialogBuilder.setView(view);
        // show() returns the AlertDialog, which the two buttons keep so they can dismiss it.
        AlertDialog image_d = materialAlertDialogBuilder.show();
        etQty = view.findViewById(R.id.etQty);
        etRemark = view.findViewById(R.id.etRemark);
        EditText etItemname = view.findViewById(R.id.etItemname);
        EditText etCurrentQty = view.findViewById(R.id.etCurrentQty);
        final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnUpdate = view.findViewById(R.id.btnUpdate);
        etCurrentQty.setText(dataItem.getQuantity());
        etItemname.setText(dataItem.getItemName());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_d.dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity sets an error on the field and leaves the dialog open, so no
                // request is sent.
                if (TextUtils.isEmpty(etQty.getText().toString())) {
                    etQty.setError(context.getString(R.string.enterquantity));
                } else {
                    String o_type;
                    // The checked button's label is compared case-insensitively with the credit
                    // string: a match gives OPERATION_TYPE_PLUS, and any other label gives
                    // OPERATION_TYPE_MINUS.
                    RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    if (rb.getText().toString().equalsIgnoreCase(context.getString(R.string.credit))) {
                        o_type = Constant.OPERATION_TYPE_PLUS;
                    } else {
                        o_type = Constant.OPERATION_TYPE_MINUS;
                    }
                    // The dialog closes before the connectivity check, so when offline it simply
                    // closes and nothing is sent.
                    image_d.dismiss();
                    if (AppUtilsCommon.getInternetStatus(context)) {
                        itemQuantityOperation(o_type, dataItem);
                    }
                }
            }
        });
    }


    /**
     * Shows a progress dialog, creates the service from RetrofitClient and enqueues the call, so
     * the callbacks run later on the main thread while the list stays usable.
     */
    public void itemQuantityOperation(String o_type, ItemQuantityResponse.DataItem dataItem) {
        dialog = AppUtilsCommon.showDialogProgressBarNew(context);
        RequestInterface req = RetrofitClient.getClient(context).create(RequestInterface.class);
        final Call<ResponseBody> call = req.ItemQuantityOperation(Constant.VERSION, getParamValue(o_type, dataItem));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed first so that every branch below, including the exception path, leaves
                // no spinner showing.
                dialog.dismiss();
                AppUtilsCommon.logE(TAG + "url   " + response.raw().request().url());
                try {
                    // body() is null for non-success HTTP codes; that and any parse error fall to
                    // the catch, which shows the generic error.
                    String jsonst = response.body().string();
                    itemQuantityResponse = new Gson().fromJson(jsonst, ItemQuantityUpdateResponse.class);
                    AppUtilsCommon.logE(TAG + "jsonst   " + jsonst);
                    // The message is matched case-insensitively: RELOGIN logs out with the
                    // server's errorMsg, FALSE shows errorMsg in a snackbar, TRUE opens the
                    // success dialog, and any other value shows the generic error.
                    if (itemQuantityResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(context, itemQuantityResponse.getErrorMsg());
                    } else if (itemQuantityResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(context, itemQuantityResponse.getErrorMsg());
                    } else if (itemQuantityResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        openSuccessFailDialog(itemQuantityResponse);
                    } else {
                        AppUtilsCommon.showSnackbar(context, Constant.ERROR);
                    }
                } catch (Exception e) {
                    AppUtilsCommon.logE(TAG + "Exception   " + e);
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(context, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is only logged and the spinner hidden; the user sees no
                // message.
                AppUtilsCommon.logE(TAG + "t   " + t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Displays the server's errorMsg text as the result message; the single cancel button only
     * closes the dialog, and the list is not refreshed here.
     */
    public final void openSuccessFailDialog(ItemQuantityUpdateResponse orderResponse) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_retailersuccess, null);
        materialAlertDialogBuilder.setView(view);
        final AlertDialog image_d = materialAlertDialogBuilder.show();
        Button btnCancel = view.findViewById(R.id.btnCancel);
        TextView tvResponse = view.findViewById(R.id.tvResponse);
        tvResponse.setText(orderResponse.getErrorMsg());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_d.dismiss();
            }
        });
    }

    /**
     * Builds the request body: the token and login id from preferences, the operation type, an
     * empty password, the source constant and a one-element list holding the item entry.
     */
    public final HashMap<String, Object> getParamValue(String operationtype, ItemQuantityResponse.DataItem dataItem) {
        HashMap<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("Token", PrefManager.getPref(context, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(context, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", operationtype);
        jsonParams.put("Password", "");
        jsonParams.put("Source", Constant.SOURCE);
        jsonParams.put("RetailerItemQuantityTblDTOs", getParamValueRetailerItemQuentityDto(dataItem));
        // Keep the login token out of the log output
        HashMap<String, Object> logParams = new HashMap<String, Object>(jsonParams);
        logParams.remove("Token");
        // The copy without the token is logged as JSON, while the returned map still carries the
        // token.
        AppUtilsCommon.logE(TAG + "jsonParams   " + new JSONObject(logParams));
        return jsonParams;
    }

    /**
     * Builds one entry with the retailer and item ids from the row and the quantity and remark as
     * raw text from the shared fields. For example, typing 5 with credit checked sends
     * OperationType PLUS and Quantity "5" as a string.
     */
    public ArrayList<HashMap<String, Object>> getParamValueRetailerItemQuentityDto(ItemQuantityResponse.DataItem dataItem) {
        ArrayList<HashMap<String, Object>> arrayListRetailerInfo = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("RetailerId", dataItem.getRetailerId());
        jsonParams.put("ItemId", dataItem.getItemId());
        jsonParams.put("Quantity", etQty.getText().toString());
        jsonParams.put("Remark", etRemark.getText().toString());
        jsonParams.put("Source", Constant.SOURCE);
        arrayListRetailerInfo.add(jsonParams);
        return arrayListRetailerInfo;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemOutstandingBinding binding;

        public MyViewHolder(ItemOutstandingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
