/*
 * Lists retailer-to-FOS inventory orders and lets the user approve, cancel or reconsider each one
 * on the server. onBindViewHolder fills a row and wires five buttons: More opens a details dialog,
 * View Order List starts RetailerToFosInventoryOrderListActivity with the item, and the three
 * action buttons go through dialogApproveCancel for a Yes/No confirmation. A Yes with internet
 * available calls retailerToFosOrderApprovalOrCancel, which posts the map from getParamValue. It
 * shows a progress dialog until the callback returns and may then open dialogShowResult with the
 * per-item outcomes. dialogShowResult and dialogMore cast context to Activity, so the adapter must
 * be built with an Activity.
 */
package com.mobile.fosretailer.adapter.retailertofosinventory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.reports.retailertofosinventory.RetailerToFosInventoryOrderListActivity;
import com.mobile.fosretailer.adapter.AdapterApproveCancelOrderItem;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerinventoryBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.ApproveCancelOrderResponse;
import com.mobile.fosretailer.response.retailertofosinventory.RetailerToFosInventoryResponse;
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

public class AdapterRetailerToFosInventory extends RecyclerView.Adapter<AdapterRetailerToFosInventory.MyViewHolder> {

    /**
     * Held by reference from the caller; the item count and every click handler read from it
     * directly.
     */
    public ArrayList<RetailerToFosInventoryResponse.DataItem> arrayList;
    public Context context;
    /**
     * Progress dialog for the request in flight: set in retailerToFosOrderApprovalOrCancel and
     * dismissed at the start of onResponse or onFailure.
     */
    public Dialog dialog;
    public ItemAdmintoretailerinventoryBinding binding;
    //dialog
    public AlertDialog result_d,more_d;

    public AdapterRetailerToFosInventory(Context context, ArrayList<RetailerToFosInventoryResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced on each onCreateViewHolder, so it points only at the newest row; binding and
        // click wiring go through holder.binding.
        binding = ItemAdmintoretailerinventoryBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AdapterRetailerToFosInventory.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvDate.setText(arrayList.get(position).getDate());
        holder.binding.tvStatus.setText(arrayList.get(position).getOrderStatus());

        // Each listener looks the item up by the position captured at bind time, so a click acts
        // on whatever arrayList holds at that index when it is clicked.
        holder.binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMore(arrayList.get(position));
            }
        });

        holder.binding.btnViewOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item travels under the key "DataItem", as a Serializable.
                context.startActivity(new Intent(context, RetailerToFosInventoryOrderListActivity.class)
                        .putExtra("DataItem",arrayList.get(position)));
            }
        });

        // Cancel, Approve and Reconsider differ only in the operation constant and in the title
        // and message strings passed to the confirmation.
        holder.binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogApproveCancel(Constant.OPERATION_TYPE_CANCEL,context.getString(R.string.canceltitle)
                        ,context.getString(R.string.cancelmessage),arrayList.get(position));
            }
        });

        holder.binding.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogApproveCancel(Constant.OPERATION_TYPE_APPROVE,context.getString(R.string.approvetitle)
                        ,context.getString(R.string.approvemessage),arrayList.get(position));
            }
        });

        holder.binding.btnReconsider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogApproveCancel(Constant.OPERATION_TYPE_RECONSIDER,context.getString(R.string.reconsidertitle)
                        ,context.getString(R.string.reconsidermessage),arrayList.get(position));
            }
        });
    }

    /**
     * Yes dismisses the confirmation and sends the request only if
     * AppUtilsCommon.getInternetStatus reports a connection; without one nothing further happens.
     * All three branches call the same method with the operation passed through, so an operation
     * that matches none of the three constants sends nothing.
     */
    public final void dialogApproveCancel(String operation,String title,String message,
                                     RetailerToFosInventoryResponse.DataItem dataItem) {
        new MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (AppUtilsCommon.getInternetStatus(context)) {
                            if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_CANCEL)){
                                retailerToFosOrderApprovalOrCancel(dataItem,operation);
                            }else if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_APPROVE)){
                                retailerToFosOrderApprovalOrCancel(dataItem,operation);
                            }else if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_RECONSIDER)){
                                retailerToFosOrderApprovalOrCancel(dataItem,operation);
                            }
                        }
                    }
                })
                .setNeutralButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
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
        public ItemAdmintoretailerinventoryBinding binding;

        public MyViewHolder(ItemAdmintoretailerinventoryBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Sends one approve, cancel or reconsider request for the given order asynchronously. The
     * progress dialog goes up before enqueue, and each callback path dismisses it before doing
     * anything else.
     */
    public void retailerToFosOrderApprovalOrCancel(RetailerToFosInventoryResponse.DataItem dataItem,String operation) {
        dialog = AppUtilsCommon.showDialogProgressBarNew(context);
        RequestInterface req = RetrofitClient.getClient(context).create(RequestInterface.class);
        // The request is built from Constant.VERSION and the map from getParamValue, which carries
        // the real login token.
        Call<ResponseBody> call = req.RetailerToFosOrderApprovalOrCancel(Constant.VERSION,getParamValue(dataItem,operation));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    String jsonst;
                    // On a non-success HTTP status body() is null. The exception lands in the
                    // catch below, which shows the generic error.
                    jsonst = response.body().string();
                    ApproveCancelOrderResponse lsr = new Gson().fromJson(jsonst, ApproveCancelOrderResponse.class);
                    AppUtilsCommon.logE("TAG" + "jsonst" + "   " + jsonst);
                    // responseMsg picks the outcome. RELOGIN logs the user out with the server's
                    // message, FALSE shows that message in a snackbar, and TRUE toasts it and
                    // opens the result dialog only when at least one SuccessFailDTO came back. Any
                    // other value shows the generic error. A JSON parse failure or a null
                    // responseMsg also ends in the catch.
                    if (lsr.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(context, lsr.getErrorMsg());
                    } else if (lsr.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(context, lsr.getErrorMsg());
                    } else if (lsr.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        Toast.makeText(context,lsr.getErrorMsg(),Toast.LENGTH_SHORT).show();
                        if (lsr.getSuccessFailDTOs().size()>0){
                            dialogShowResult(lsr);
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
                // A network failure closes the spinner and shows the generic error.
                dialog.dismiss();
                AppUtilsCommon.showSnackbar(context, Constant.ERROR);
            }
        });
    }

    /**
     * Shows the server's message above a list of per-item outcomes rendered by
     * AdapterApproveCancelOrderItem.
     */
    public final void dialogShowResult(ApproveCancelOrderResponse approveCancelOrderResponse) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_showresult, null);
        materialAlertDialogBuilder.setView(dialogView);
        result_d = materialAlertDialogBuilder.show();

        // Set after show() so the size applies to the window on screen, stretching the dialog to
        // the full width.
        result_d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        RecyclerView rvPresnt = dialogView.findViewById(R.id.rvPresnt);

        tvMessage.setText(approveCancelOrderResponse.getErrorMsg());

        AdapterApproveCancelOrderItem adapterDetectResult = new AdapterApproveCancelOrderItem(context, approveCancelOrderResponse.getSuccessFailDTOs());
        rvPresnt.setLayoutManager(new LinearLayoutManager(rvPresnt.getContext()));
        rvPresnt.setAdapter(adapterDetectResult);
    }

    /**
     * Builds the request body: Token and LoginId from PrefManager, the operation constant, the
     * order's id under OrderId, and Constant.SOURCE.
     */
    public HashMap<String, Object> getParamValue(RetailerToFosInventoryResponse.DataItem dataItem,String operationtype) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(context, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(context, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", operationtype);
        jsonParams.put("Password", "");
        jsonParams.put("OrderId", dataItem.getId());
        jsonParams.put("Source", Constant.SOURCE);
        // keep the login token out of the log
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.put("Token", "***");
        AppUtilsCommon.logE("TAG" + " jsonParams " + "  " + logParams);
        return jsonParams;
    }

    /**
     * Read-only details dialog for one order; note that the admin approval line shows the item's
     * FosApproval value.
     */
    public final void dialogMore(RetailerToFosInventoryResponse.DataItem dataItem) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_more_fos, null);
        materialAlertDialogBuilder.setView(dialogView);
        more_d = materialAlertDialogBuilder.show();

        TextView tvOrderName = dialogView.findViewById(R.id.tvOrderName);
        TextView tvOrderStatus = dialogView.findViewById(R.id.tvOrderStatus);
        TextView tvAdminApproval = dialogView.findViewById(R.id.tvAdminApproval);
        TextView tvSubApproval = dialogView.findViewById(R.id.tvSubApproval);
        TextView tvOrderBy = dialogView.findViewById(R.id.tvOrderBy);
        TextView tvRetailerName = dialogView.findViewById(R.id.tvRetailerName);
        TextView tvDate = dialogView.findViewById(R.id.tvDate);
        TextView tvRemark = dialogView.findViewById(R.id.tvRemark);
        Button btnClose = dialogView.findViewById(R.id.btnClose);

        tvOrderName.setText(dataItem.getOrderName());
        tvOrderStatus.setText(dataItem.getOrderStatus());
        tvAdminApproval.setText(dataItem.getFosApproval());
        tvSubApproval.setText(dataItem.getSubApproval());
        tvOrderBy.setText(dataItem.getOrderBy());
        tvRetailerName.setText(dataItem.getRetailerName());
        tvDate.setText(dataItem.getDate());
        tvRemark.setText(dataItem.getRemark());

        // more_d is reassigned on every call, so Close dismisses the details dialog that was
        // opened most recently.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_d.dismiss();
            }
        });

    }
}
