/*
 * Lists admin-to-retailer inventory orders and lets the user act on each one. Binding fills a
 * row's name, date and status and wires five buttons. More opens a detail dialog, View Order List
 * starts the order-list activity, and Cancel, Approve and Reconsider each open a confirmation
 * dialog. On "Yes", retailerToAdminOrderApprovalOrCancel posts the map built by getParamValue
 * behind a progress dialog. The parsed reply then leads to logout, a snackbar, or a toast plus
 * dialogShowResult listing per-item outcomes. The context must be an Activity, because dialogMore
 * and dialogShowResult cast it to get a layout inflater.
 */
package com.mobile.fosretailer.adapter.admintoretailerinventory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.reports.admintoretailerinventory.AdminToRetailerInventoryOrderListActivity;
import com.mobile.fosretailer.adapter.AdapterApproveCancelOrderItem;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerinventoryBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.ApproveCancelOrderResponse;
import com.mobile.fosretailer.response.admintoretailerinventory.AdminToRetailerInventoryResponse;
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

public class AdapterAdminToRetailerInventory extends RecyclerView.Adapter<AdapterAdminToRetailerInventory.MyViewHolder> {
    public Context context;
    public ArrayList<AdminToRetailerInventoryResponse.DataItem> arrayList;
    /**
     * Progress dialog of the latest request; each call replaces it, and both network callbacks
     * dismiss it.
     */
    public Dialog dialog;
    /**
     * Detail dialog opened by dialogMore, kept so its Close button can dismiss it.
     */
    public AlertDialog more_d;

    public AdapterAdminToRetailerInventory(Context context, ArrayList<AdminToRetailerInventoryResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    /**
     * Holds the most recently inflated row only; each bound row works through its own
     * holder.binding.
     */
    public ItemAdmintoretailerinventoryBinding binding;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemAdmintoretailerinventoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Every field is read from arrayList at the bound position each time the row is bound.
        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvDate.setText(arrayList.get(position).getDate());
        holder.binding.tvStatus.setText(arrayList.get(position).getOrderStatus());

        // Listeners are set again on every bind, so a recycled row acts on the item it currently
        // shows.
        holder.binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMore(arrayList.get(position));
            }
        });

        holder.binding.btnViewOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DataItem goes in as a Serializable. The receiving activity reads the order
                // under the key "DataItem".
                context.startActivity(new Intent(context, AdminToRetailerInventoryOrderListActivity.class).putExtra("DataItem", arrayList.get(position)));
            }
        });

        holder.binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel, Approve and Reconsider differ only in the operation constant and the
                // title and message resources passed in.
                dialogApproveCancel(Constant.OPERATION_TYPE_CANCEL, context.getString(R.string.canceltitle), context.getString(R.string.cancelmessage), arrayList.get(position));
            }
        });

        holder.binding.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogApproveCancel(Constant.OPERATION_TYPE_APPROVE, context.getString(R.string.approvetitle), context.getString(R.string.approvemessage), arrayList.get(position));
            }
        });

        holder.binding.btnReconsider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogApproveCancel(Constant.OPERATION_TYPE_RECONSIDER, context.getString(R.string.reconsidertitle), context.getString(R.string.reconsidermessage), arrayList.get(position));
            }
        });
    }

    /**
     * Shows a Yes/No confirmation. "Yes" dismisses it and sends the request only when
     * AppUtilsCommon.getInternetStatus returns true; otherwise no request is made.
     */
    public final void dialogApproveCancel(String operation, String title, String message, AdminToRetailerInventoryResponse.DataItem dataItem) {
        new MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme).setTitle(title).setMessage(message).setPositiveButton("Yes",  (dialog, i) -> {
            dialog.dismiss();
            if (AppUtilsCommon.getInternetStatus(context)) {
                // All three branches make the same call with the operation passed through. An
                // operation matching none of the three constants sends nothing.
                if(operation.equalsIgnoreCase(Constant.OPERATION_TYPE_CANCEL)){
                    retailerToAdminOrderApprovalOrCancel(dataItem, operation);
                }else if(operation.equalsIgnoreCase(Constant.OPERATION_TYPE_APPROVE)){
                    retailerToAdminOrderApprovalOrCancel(dataItem, operation);
                }else if(operation.equalsIgnoreCase(Constant.OPERATION_TYPE_RECONSIDER)){
                    retailerToAdminOrderApprovalOrCancel(dataItem, operation);
                }
            }
        }).setNeutralButton("No", (dialog, i) -> {
            // "No" only closes the confirmation; nothing is sent.
            dialog.dismiss();
        }).show();
    }


    /**
     * Sends the approve, cancel or reconsider request asynchronously. The progress dialog opened
     * here is closed on both success and failure, before any reply handling.
     */
    public void retailerToAdminOrderApprovalOrCancel(AdminToRetailerInventoryResponse.DataItem dataItem, String operationType) {
        dialog = AppUtilsCommon.showDialogProgressBarNew(context);
        RequestInterface req = RetrofitClient.getClient(context).create(RequestInterface.class);
        Call<ResponseBody> call = req.RetailerToAdminOrderApprovalOrCancel(Constant.VERSION, getParamValue(dataItem, operationType));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    // Any exception while reading or parsing the body is caught and shows the
                    // generic error. This includes a body that is absent on an error response.
                    String jsonst = response.body().string();
                    ApproveCancelOrderResponse cancelOrderResponse = new Gson().fromJson(jsonst, ApproveCancelOrderResponse.class);
                    AppUtilsCommon.logE("TAGjsonst   " + jsonst);
                    // The responseMsg decides the outcome. RELOGIN logs the user out with
                    // errorMsg, FALSE shows errorMsg in a snackbar, and TRUE toasts errorMsg. Any
                    // other value shows the generic Constant.ERROR.
                    if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(context, cancelOrderResponse.getErrorMsg());
                    } else if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(context, cancelOrderResponse.getErrorMsg());
                    } else if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        Toast.makeText(context, cancelOrderResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        // The result dialog opens only when there are per-item outcomes; an empty
                        // list gives just the toast. The order list itself is not reloaded here.
                        if (cancelOrderResponse.getSuccessFailDTOs().size() > 0) {
                            dialogShowResult(cancelOrderResponse);
                        }
                    } else {
                        AppUtilsCommon.showSnackbar(context, Constant.ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(context, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure or unusable call gets the same generic error snackbar as an
                // unparseable reply.
                dialog.dismiss();
                AppUtilsCommon.showSnackbar(context, Constant.ERROR);
            }
        });
    }

    /**
     * Result dialog opened by dialogShowResult.
     */
    public AlertDialog result_d;

    /**
     * Inflates dialog_showresult and shows errorMsg as its message. The getSuccessFailDTOs() list
     * is shown through AdapterApproveCancelOrderItem in a vertical RecyclerView.
     */
    public final void dialogShowResult(ApproveCancelOrderResponse approveCancelOrderResponse) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View mDialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_showresult, null);
        materialAlertDialogBuilder.setView(mDialogView);
        result_d = materialAlertDialogBuilder.show();
        // Widens the dialog to full screen width; this is done after show(), once the dialog's
        // window is set up.
        result_d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvMessage = mDialogView.findViewById(R.id.tvMessage);
        RecyclerView rvPresnt = mDialogView.findViewById(R.id.rvPresnt);
        tvMessage.setText(approveCancelOrderResponse.getErrorMsg());
        AdapterApproveCancelOrderItem adapterDetectResult = new AdapterApproveCancelOrderItem(context, approveCancelOrderResponse.getSuccessFailDTOs());
        rvPresnt.setLayoutManager(new LinearLayoutManager(rvPresnt.getContext()));
        rvPresnt.setAdapter(adapterDetectResult);
    }

    /**
     * Builds the request body from the stored login token and login id, the operation type, an
     * empty Password, the order's getId() and Constant.SOURCE. For example, a cancel on an item
     * sends OperationType = Constant.OPERATION_TYPE_CANCEL with that item's id as OrderId.
     */
    public HashMap<String, Object> getParamValue(AdminToRetailerInventoryResponse.DataItem dataItem, String operationtype) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(context, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(context, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", operationtype);
        jsonParams.put("Password", "");
        jsonParams.put("OrderId", dataItem.getId());
        jsonParams.put("Source", Constant.SOURCE);

        // keep the login token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        // Only the copy loses Token; jsonParams, which is returned and sent, still carries it.
        logParams.remove("Token");
        AppUtilsCommon.logE("TAG jsonParams   " + logParams);
        return jsonParams;
    }


    /**
     * Shows ten read-only fields of one order in a dialog, and its Close button dismisses it.
     */
    public final void dialogMore(AdminToRetailerInventoryResponse.DataItem dataItem) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        /*inflating the view*/
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container; the lint
        // suppression covers that.
        @SuppressLint("InflateParams") View mDialogView = inflater.inflate(R.layout.dialog_more, null);
        materialAlertDialogBuilder.setView(mDialogView);
        more_d = materialAlertDialogBuilder.show();

        TextView tvOrderName_dm = mDialogView.findViewById(R.id.tvOrderName);
        TextView tvOrderStatus_dm = mDialogView.findViewById(R.id.tvOrderStatus);
        TextView tvAdminApproval_dm = mDialogView.findViewById(R.id.tvAdminApproval);
        TextView tvSubApproval_dm = mDialogView.findViewById(R.id.tvSubApproval);
        TextView tvOrderBy_dm = mDialogView.findViewById(R.id.tvOrderBy);
        TextView tvRetailerName_dm = mDialogView.findViewById(R.id.tvRetailerName);
        TextView tvAdminName_dm = mDialogView.findViewById(R.id.tvAdminName);
        TextView tvAdminApproveByName_dm = mDialogView.findViewById(R.id.tvAdminApproveByName);
        TextView tvDate_dm = mDialogView.findViewById(R.id.tvDate);
        TextView tvRemark_dm = mDialogView.findViewById(R.id.tvRemark);

        Button btnClose_dm = mDialogView.findViewById(R.id.btnClose);

        tvOrderName_dm.setText(dataItem.getOrderName());
        tvOrderStatus_dm.setText(dataItem.getOrderStatus());
        tvAdminApproval_dm.setText(dataItem.getAdminApproval());
        tvSubApproval_dm.setText(dataItem.getSubApproval());
        tvOrderBy_dm.setText(dataItem.getOrderBy());
        tvRetailerName_dm.setText(dataItem.getRetailerName());
        tvAdminName_dm.setText(dataItem.getAdminName());
        tvAdminApproveByName_dm.setText(dataItem.getAdminApprovalByName());
        tvDate_dm.setText(dataItem.getDate());
        tvRemark_dm.setText(dataItem.getRemark());

        btnClose_dm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_d.dismiss();
            }
        });

    }

    @Override
    public long getItemId(int id) {
        // Uses the position itself as the item id.
        return id;
    }

    @Override
    public int getItemCount() {
        // arrayList must be non-null; unlike NotificationAdapter, there is no null check here.
        return arrayList.size();
    }

    /**
     * Keeps each row's binding so onBindViewHolder can reach its views without lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemAdmintoretailerinventoryBinding binding;

        public MyViewHolder(ItemAdmintoretailerinventoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
