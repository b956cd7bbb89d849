/*
 * Binds each redemption history entry to a row of number, amount, status and date text, taken
 * directly from the list passed in. While binding, it also shows a Toast when the status is
 * exactly "pending" or "approved".
 */
package com.brarenor.spinandwin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.models.RedeemHistoryListModel;

import java.util.List;

public class RedeemHistoryAdapterSW extends RecyclerView.Adapter<RedeemHistoryAdapterSW.MyHolder> {
    List<RedeemHistoryListModel.History> mvalues;
    Context mCtx;

    public RedeemHistoryAdapterSW(List<RedeemHistoryListModel.History> mvalues, Context ctx) {
        this.mvalues = mvalues;
        this.mCtx = ctx;
    }

    @NonNull
    @Override
    public RedeemHistoryAdapterSW.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedeemHistoryAdapterSW.MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_redeem_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedeemHistoryAdapterSW.MyHolder holder, int position) {
        final RedeemHistoryListModel.History model = mvalues.get(position);
        // Each text is shown exactly as stored in the model, with no formatting.
        holder.title.setText(model.paytm_number);
        holder.amount.setText(model.amount);
        holder.status.setText(model.status);
        holder.date.setText(model.date);

        // The literal comes first, so a null status matches neither branch instead of throwing.
        // The match is case-sensitive: "Pending" or "rejected" shows no Toast.
        if ("pending".equals(model.status)) {
            // This runs on every bind, so scrolling a pending row back into view shows the Toast
            // again.
            Toast.makeText(mCtx, "Pending", Toast.LENGTH_LONG).show();
        } else if ("approved".equals(model.status)) {
            Toast.makeText(mCtx, "Approved", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        return mvalues.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView title_name;
        TextView amount;
        TextView date;
        TextView status;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            // The views come from layout_redeem_history.
            title = itemView.findViewById(R.id.title);
            title_name = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.r_date);
            amount = itemView.findViewById(R.id.r_amount);
            status = itemView.findViewById(R.id.r_status);
        }
    }
}
