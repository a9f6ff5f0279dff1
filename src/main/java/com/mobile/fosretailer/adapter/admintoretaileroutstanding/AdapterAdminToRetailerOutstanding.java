/*
 * Lists outstanding orders as rows showing order name, date and order status, each with buttons
 * for a details dialog, an order-list screen, and the cancel, approve and reconsider actions. Each
 * of those three actions first asks for confirmation. It then posts the order id and operation to
 * the server through Retrofit, with a progress dialog shown until the reply arrives. The reply
 * decides between logging out, a snackbar, or a toast followed by a dialog listing the per-item
 * results. The dialogs inflate their layouts through the context cast to Activity, so the adapter
 * must be built with an Activity context.
 */
package com.mobile.fosretailer.adapter.admintoretaileroutstanding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.reports.admintoretaileroutstanding.AdminToRetailerOrderListActivity;
import com.mobile.fosretailer.adapter.AdapterApproveCancelOrderItem;
import com.mobile.fosretailer.databinding.ItemAdmintoretaileroutstandingBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.ApproveCancelOrderResponse;
import com.mobile.fosretailer.response.admintoretaileroutstanding.AdminToRetailerOutstandingResponse;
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
 * Row views come from the list passed in. Server calls and dialogs are started from the click
 * listeners set in onBindViewHolder.
 */
public class AdapterAdminToRetailerOutstanding extends RecyclerView.Adapter<AdapterAdminToRetailerOutstanding.MyViewHolder> {

    public Context context;
    public ArrayList<AdminToRetailerOutstandingResponse.DataItem> arrayList;
    public ItemAdmintoretaileroutstandingBinding binding;
    /**
     * The progress dialog is kept in a field so both Retrofit callbacks, which run later, can
     * dismiss it.
     */
    public Dialog dialog;
    /**
     * These fields hold the last result and details dialogs shown; the details dialog's close
     * button dismisses through more_d.
     */
    public AlertDialog result_d, more_d;

    public AdapterAdminToRetailerOutstanding(Context context, ArrayList<AdminToRetailerOutstandingResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemAdmintoretaileroutstandingBinding binding;

        public MyViewHolder(@NonNull ItemAdmintoretaileroutstandingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @NonNull
    @Override
    public AdapterAdminToRetailerOutstanding.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding field is overwritten on every inflate; each row keeps its own binding in its
        // holder.
        binding = ItemAdmintoretaileroutstandingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdapterAdminToRetailerOutstanding.MyViewHolder(binding);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull AdapterAdminToRetailerOutstanding.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvDate.setText(arrayList.get(position).getDate());
        // Only three fields show in the row; the rest of the order's details appear in the dialog
        // opened by btnMore.
        holder.binding.tvStatus.setText(arrayList.get(position).getOrderStatus());

        // Each listener is set again on every bind and reads arrayList at the position bound at
        // that time, so a recycled holder acts on its new row.
        holder.binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMore(arrayList.get(position));
            }
        });

        holder.binding.btnViewOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra key "DataItem" must match what the target activity reads. DataItem
                // goes in as a Serializable.
                context.startActivity(new Intent(context, AdminToRetailerOrderListActivity.class).putExtra("DataItem", arrayList.get(position)));
            }
        });

        // Cancel, approve and reconsider share one confirmation dialog; only the operation
        // constant and the title and message strings differ.
        holder.binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * On "Yes" the dialog closes and the request is sent only when getInternetStatus reports a
     * connection. Otherwise nothing further happens and no message is shown. All three recognised
     * operations lead to the same request method with the operation passed through, and any other
     * operation value sends nothing.
     */
    public final void dialogApproveCancel(final String operation, String title, String message, AdminToRetailerOutstandingResponse.DataItem dataItem) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    if (AppUtilsCommon.getInternetStatus(context)) {
                        if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_CANCEL)) {
                            retailerToAdminOutStandingOrderApprovalOrCancel(dataItem, operation);
                        } else if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_APPROVE)) {
                            retailerToAdminOutStandingOrderApprovalOrCancel(dataItem, operation);
                        } else if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_RECONSIDER)) {
                            retailerToAdminOutStandingOrderApprovalOrCancel(dataItem, operation);
                        }
                    }
                })
                .setNeutralButton("No", (dialog, which) -> {
                    dialog.dismiss();
                });
        // The builder is shown directly and no reference to this dialog is kept.
        builder.show();
    }


    /**
     * The call is asynchronous, so this method returns at once while the progress dialog stays up
     * until onResponse or onFailure dismisses it.
     */
    public void retailerToAdminOutStandingOrderApprovalOrCancel(AdminToRetailerOutstandingResponse.DataItem dataItem, String operation) {
        dialog = AppUtilsCommon.showDialogProgressBarNew(context);
        RequestInterface requestInterface = RetrofitClient.getClient(context).create(RequestInterface.class);
        // The body is read as a raw ResponseBody and parsed with Gson by hand, so a malformed body
        // throws inside the try block and ends in the generic error snackbar.
        Call<ResponseBody> call = requestInterface.RetailerToAdminOutStandingOrderApprovalOrCancel(Constant.VERSION, getParamValue(dataItem, operation));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    // Retrofit gives a null body for a non-2xx status. The resulting exception
                    // lands in the catch below, which shows the generic error.
                    String jsonst = response.body().string();
                    ApproveCancelOrderResponse response1 = new Gson().fromJson(jsonst, ApproveCancelOrderResponse.class);
                    AppUtilsCommon.logE("TAGjsonst   " + jsonst);

                    // The first matching response message wins. For example "relogin" in any case
                    // logs the user out with the server's message, "false" shows that message in a
                    // snackbar, and "true" shows it as a toast. Any other value shows
                    // Constant.ERROR.
                    if (response1.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(context, response1.getErrorMsg());
                    } else if (response1.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(context, response1.getErrorMsg());
                    } else if (response1.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        Toast.makeText(context, response1.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        // On success the per-item result dialog opens only when the server
                        // returned at least one entry; an empty list leaves just the toast.
                        if (response1.getSuccessFailDTOs().size() > 0) {
                            dialogShowResult(response1);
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
                // On a network failure the progress dialog closes and the generic error shows.
                dialog.dismiss();
                AppUtilsCommon.showSnackbar(context, Constant.ERROR);
            }
        });
    }

    /**
     * Shows the server's message above a list of the per-item outcomes. The layout is inflated
     * through the Activity's inflater with a null parent, because the dialog supplies its own
     * container.
     */
    public final void dialogShowResult(ApproveCancelOrderResponse approveCancelOrderResponse) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_showresult, null);
        materialAlertDialogBuilder.setView(view);
        result_d = materialAlertDialogBuilder.show();
        // The window size is set after show(), once the dialog's window exists, so the dialog
        // spans the full width and wraps its content in height.
        result_d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        RecyclerView rvPresnt = view.findViewById(R.id.rvPresnt);

        tvMessage.setText(approveCancelOrderResponse.getErrorMsg());

        // The result rows are drawn by a separate adapter over the response's list, shown in a
        // vertical LinearLayoutManager.
        AdapterApproveCancelOrderItem adapterDetectResult = new AdapterApproveCancelOrderItem(
                context,
                approveCancelOrderResponse.getSuccessFailDTOs());
        rvPresnt.setLayoutManager(new LinearLayoutManager(rvPresnt.getContext()));
        rvPresnt.setAdapter(adapterDetectResult);
    }

    /**
     * Builds the request body: the stored login token and login id from PrefManager, the operation
     * type, the selected order's id and the source constant.
     */
    public HashMap<String, Object> getParamValue(AdminToRetailerOutstandingResponse.DataItem dataItem, String operationtype) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(context, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(context, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", operationtype);
        jsonParams.put("Password", "");
        jsonParams.put("OrderId", dataItem.getId());
        jsonParams.put("Source", Constant.SOURCE);
        // Log the request without the login token
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.remove("Token");
        AppUtilsCommon.logE("TAG jsonParams   " + logParams);
        return jsonParams;
    }

    /**
     * Opens a read-only dialog with ten fields of the order, including approval states, the people
     * involved, date and remark. Its only control is the close button.
     */
    public final void dialogMore(AdminToRetailerOutstandingResponse.DataItem dataItem) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        // The cast needs an Activity context; any other Context type throws a ClassCastException
        // here.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_more, null);
        materialAlertDialogBuilder.setView(view);
        more_d = materialAlertDialogBuilder.show();

        TextView tvOrderName = view.findViewById(R.id.tvOrderName);
        TextView tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
        TextView tvAdminApproval = view.findViewById(R.id.tvAdminApproval);
        TextView tvSubApproval = view.findViewById(R.id.tvSubApproval);
        TextView tvOrderBy = view.findViewById(R.id.tvOrderBy);
        TextView tvRetailerName = view.findViewById(R.id.tvRetailerName);
        TextView tvAdminName = view.findViewById(R.id.tvAdminName);
        TextView tvAdminApproveByName = view.findViewById(R.id.tvAdminApproveByName);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvRemark = view.findViewById(R.id.tvRemark);
        Button btnClose = view.findViewById(R.id.btnClose);

        tvOrderName.setText(dataItem.getOrderName());
        tvOrderStatus.setText(dataItem.getOrderStatus());
        tvAdminApproval.setText(dataItem.getAdminApproval());
        tvSubApproval.setText(dataItem.getSubApproval());
        tvOrderBy.setText(dataItem.getOrderBy());
        tvRetailerName.setText(dataItem.getRetailerName());
        tvAdminName.setText(dataItem.getAdminName());
        tvAdminApproveByName.setText(dataItem.getAdminApprovalByName());
        tvDate.setText(dataItem.getDate());
        tvRemark.setText(dataItem.getRemark());

        // The close button dismisses the dialog stored in more_d, which is the one just shown.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_d.dismiss();
            }
        });
    }

    @Override
    public long getItemId(int id) {
        // Positions double as ids, so an id names a slot in the list rather than a particular
        // order.
        return id;
    }

    @Override
    public int getItemCount() {
        // Row count tracks the caller's list directly; an empty list shows no rows.
        return arrayList.size();
    }

}
