/*
 * Lists a retailer's outstanding orders; each row shows the order name, date and status and has
 * five buttons. One opens a details dialog and one opens the order-list screen with the row's
 * item. Cancel, approve and reconsider each go through a Yes/No confirmation and then an
 * asynchronous Retrofit call. The call's JSON reply is parsed with Gson and ends in a logout, a
 * snackbar, or a toast followed by a per-order result dialog. All dialogs share the context given
 * to the constructor, which must be an Activity because the details and result dialogs cast it to
 * one. The shared fields keep the current progress, details and result dialogs.
 */
package com.mobile.fosretailer.adapter.retailertofosoutstanding;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.mobile.fosretailer.R;
import com.mobile.fosretailer.activity.reports.retailertofosoutstanding.RetailerToFosOrderListActivity;
import com.mobile.fosretailer.adapter.AdapterApproveCancelOrderItem;
import com.mobile.fosretailer.databinding.ItemAdmintoretaileroutstandingBinding;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.response.ApproveCancelOrderResponse;
import com.mobile.fosretailer.response.retailertofosoutstanding.RetailerToFosOutstandingResponse;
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

public class AdapterRetailerToFosOutstanding extends RecyclerView.Adapter<AdapterRetailerToFosOutstanding.MyViewHolder> {
    public ArrayList<RetailerToFosOutstandingResponse.DataItem> arrayList;
    /**
     * Holds only the binding inflated last in onCreateViewHolder; each row works through its own
     * holder's binding.
     */
    public ItemAdmintoretaileroutstandingBinding binding;
    public Context context;
    /**
     * Progress dialog shown by retailerToFosOrderApprovalOrCancel and closed in both of its
     * callbacks.
     */
    public Dialog dialog;
    /**
     * more_d keeps the details dialog so that its Close button can dismiss it, and result_d keeps
     * the result dialog from dialogShowResult.
     */
    public AlertDialog more_d, result_d;

    public AdapterRetailerToFosOutstanding(Context context, ArrayList<RetailerToFosOutstandingResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemAdmintoretaileroutstandingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvDate.setText(arrayList.get(position).getDate());
        holder.binding.tvStatus.setText(arrayList.get(position).getOrderStatus());

        // Each listener looks up its row by the position captured at this bind, not by the
        // holder's current position.
        holder.binding.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMore(arrayList.get(position));
            }
        });

        holder.binding.btnViewOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's item is passed under the key "DataItem" as a Serializable, and the
                // receiving screen must read the same key.
                context.startActivity(new Intent(context, RetailerToFosOrderListActivity.class)
                        .putExtra("DataItem", arrayList.get(position)));
            }
        });

        holder.binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel, approve and reconsider share one confirmation path and differ only in
                // the operation constant and the title and message strings.
                dialogApproveCancel(Constant.OPERATION_TYPE_CANCEL, context.getString(R.string.canceltitle),
                        context.getString(R.string.cancelmessage), arrayList.get(position));
            }
        });

        holder.binding.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogApproveCancel(Constant.OPERATION_TYPE_APPROVE, context.getString(R.string.approvetitle),
                        context.getString(R.string.approvemessage), arrayList.get(position));
            }
        });

        holder.binding.btnReconsider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogApproveCancel(Constant.OPERATION_TYPE_RECONSIDER, context.getString(R.string.reconsidertitle),
                        context.getString(R.string.reconsidermessage), arrayList.get(position));
            }
        });
    }

    /**
     * Opens a confirmation dialog in which only "Yes" leads on, and only when AppUtilsCommon
     * reports a connection; offline, the dialog just closes with no request and no message. Each
     * of the three known operations sends the same request carrying its own OperationType, and any
     * other operation string sends nothing.
     */
    public final void dialogApproveCancel(String operation, String title, String message, RetailerToFosOutstandingResponse.DataItem dataItem) {
        new MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)
                .setTitle(title).setMessage(message).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                if (AppUtilsCommon.getInternetStatus(context)) {
                                    if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_CANCEL)) {
                                        retailerToFosOrderApprovalOrCancel(dataItem, operation);
                                    } else if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_APPROVE)) {
                                        retailerToFosOrderApprovalOrCancel(dataItem, operation);
                                    } else if (operation.equalsIgnoreCase(Constant.OPERATION_TYPE_RECONSIDER)) {
                                        retailerToFosOrderApprovalOrCancel(dataItem, operation);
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

    /**
     * Shows the progress dialog, builds the body through getParamValue and enqueues the call, so
     * this method returns at once and the outcome arrives later in one of the two callbacks.
     */
    public void retailerToFosOrderApprovalOrCancel(RetailerToFosOutstandingResponse.DataItem dataItem, String operation) {

        dialog = AppUtilsCommon.showDialogProgressBarNew(context);
        RequestInterface req = RetrofitClient.getClient(context).create(RequestInterface.class);
        Call<ResponseBody> call = req.RetailerToFosOutStandingOrderApprovalOrCancel(Constant.VERSION, getParamValue(dataItem, operation));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog closes before parsing, so it goes away on every outcome,
                // even when parsing later throws.
                dialog.dismiss();
                String jsonst = null;
                try {
                    // The body is read once as a string, logged raw and then mapped by Gson.
                    jsonst = response.body().string();


                    AppUtilsCommon.logE("TAG jsonst   " + jsonst);
                    Gson gson = new Gson();
                    ApproveCancelOrderResponse cancelOrderResponse = gson.fromJson(jsonst, ApproveCancelOrderResponse.class);
                    // ResponseMsg picks the outcome, compared without regard to letter case. The
                    // relogin value logs the user out with ErrorMsg, the false value shows
                    // ErrorMsg in a snackbar, and the true value shows it as a toast. Any other
                    // value shows the generic error.
                    if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.RELOGIN)) {
                        AppUtilsCommon.logOut(context, cancelOrderResponse.getErrorMsg());
                    } else if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.FALSE)) {
                        AppUtilsCommon.showSnackbar(context, cancelOrderResponse.getErrorMsg());
                    } else if (cancelOrderResponse.getResponseMsg().equalsIgnoreCase(Constant.TRUE)) {
                        Toast.makeText(context, cancelOrderResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        // The result dialog opens only when the server lists at least one
                        // per-order success or failure; an empty list leaves only the toast.
                        if (cancelOrderResponse.getSuccessFailDTOs().size() > 0) {
                            dialogShowResult(cancelOrderResponse);
                        }

                    } else {
                        AppUtilsCommon.showSnackbar(context, Constant.ERROR);
                    }

                } catch (Exception e) {
                    // A missing body, unparsable JSON or a null ResponseMsg ends up here, and the
                    // user sees the generic error.
                    e.printStackTrace();
                    AppUtilsCommon.showSnackbar(context, Constant.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes the progress dialog and shows the generic error.
                AppUtilsCommon.logE("TAG call   " + t);
                dialog.dismiss();
                AppUtilsCommon.showSnackbar(context, Constant.ERROR);

            }
        });
    }

    /**
     * Inflates its layout through the Activity's LayoutInflater, so context must be an Activity.
     * After showing, the window is sized to full width (-1 is MATCH_PARENT) and to its content's
     * height (-2 is WRAP_CONTENT).
     */
    public final void dialogShowResult(ApproveCancelOrderResponse approveCancelOrderResponse) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_showresult, null);
        materialAlertDialogBuilder.setView(view);
        result_d = materialAlertDialogBuilder.show();
        result_d.getWindow().setLayout(-1, -2);

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        RecyclerView rvPresnt = view.findViewById(R.id.rvPresnt);

        tvMessage.setText(approveCancelOrderResponse.getErrorMsg());
        // The reply's own per-order list feeds a vertical list shown under the ErrorMsg text.
        AdapterApproveCancelOrderItem adapterDetectResult = new AdapterApproveCancelOrderItem(context, approveCancelOrderResponse.getSuccessFailDTOs());
        rvPresnt.setLayoutManager(new LinearLayoutManager(rvPresnt.getContext()));
        rvPresnt.setAdapter(adapterDetectResult);
    }

    /**
     * Builds the request body from the stored login token and id, the operation type, the row's id
     * as OrderId and Constant.SOURCE. The caller gets the unmasked map, so the server receives the
     * real token, while the masked copy goes only to the log.
     */
    public HashMap<String, Object> getParamValue(RetailerToFosOutstandingResponse.DataItem dataItem, String operationtype) {

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("Token", PrefManager.getPref(context, PrefManager.PREF_LOGIN_TOKEN));
        jsonParams.put("LoginId", PrefManager.getPref(context, PrefManager.PREF_LOGIN_ID));
        jsonParams.put("OperationType", operationtype);
        jsonParams.put("Password", "");
        jsonParams.put("OrderId", dataItem.getId());
        jsonParams.put("Source", Constant.SOURCE);

        // Log a copy with the credentials masked
        HashMap<String, Object> logParams = new HashMap<>(jsonParams);
        logParams.put("Token", "***");
        logParams.put("Password", "***");
        AppUtilsCommon.logE("TAG jsonParams   " + logParams);
        return jsonParams;
    }

    /**
     * Opens a details dialog for one row and fills eight text views from its DataItem; like
     * dialogShowResult, it needs context to be an Activity.
     */
    public final void dialogMore(RetailerToFosOutstandingResponse.DataItem dataItem) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_more_fos, null);
        materialAlertDialogBuilder.setView(view);

        // Stored in the field so that the Close listener below can dismiss it; opening details
        // again for another row replaces the stored dialog.
        more_d = materialAlertDialogBuilder.show();

        TextView tvOrderName = view.findViewById(R.id.tvOrderName);
        TextView tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
        TextView tvAdminApproval = view.findViewById(R.id.tvAdminApproval);
        TextView tvSubApproval = view.findViewById(R.id.tvSubApproval);
        TextView tvOrderBy = view.findViewById(R.id.tvOrderBy);
        TextView tvRetailerName = view.findViewById(R.id.tvRetailerName);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvRemark = view.findViewById(R.id.tvRemark);
        Button btnClose = view.findViewById(R.id.btnClose);

        tvOrderName.setText(dataItem.getOrderName());
        tvOrderStatus.setText(dataItem.getOrderStatus());
        tvAdminApproval.setText(dataItem.getFosApproval());
        tvSubApproval.setText(dataItem.getSubApproval());
        tvOrderBy.setText(dataItem.getOrderBy());
        tvRetailerName.setText(dataItem.getRetailerName());
        tvDate.setText(dataItem.getDate());
        tvRemark.setText(dataItem.getRemark());

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_d.dismiss();
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemAdmintoretaileroutstandingBinding binding;

        public MyViewHolder(ItemAdmintoretaileroutstandingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The position doubles as the item id.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
