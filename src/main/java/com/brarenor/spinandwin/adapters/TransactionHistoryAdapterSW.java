/*
 * Lists transactions as rows with a title, date and points text, all in one layout. An entry of
 * type "team" gets a fixed referral label; every other entry shows its type string.
 */
package com.brarenor.spinandwin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.models.TransactionHistoryListModel;

import java.util.List;

public class TransactionHistoryAdapterSW extends RecyclerView.Adapter<TransactionHistoryAdapterSW.ViewHolderClass> {

    private final int ITEM_TYPE_DATA = 0;
    private final int ITEM_TYPE_AD = 1;
    /**
     * The caller's list is used directly; its size gives the row count.
     */
    List<TransactionHistoryListModel.History> models;
    Context mContext;

    public TransactionHistoryAdapterSW(List<TransactionHistoryListModel.History> models, Context context) {
        this.models = models;
        this.mContext = context;
    }

    @Override
    public ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_transaction_history, parent, false);
        return new ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderClass holder, final int position) {
        final TransactionHistoryListModel.History model = models.get(position);
        // type must be non-null, because equals is called on it. For example, "team" shows the
        // referral label, while "bonus" is shown as "bonus".
        if (model.type.equals("team")) {
            holder.txt_title.setText("Referal Amount");
        } else {
            holder.txt_title.setText(model.type);
        }

        // The date and points are shown exactly as stored, with no parsing or formatting.
        holder.txt_date.setText(model.createdat);
        holder.txt_coin.setText(model.points);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        TextView txt_title, txt_date, txt_coin;
        LinearLayout btn_winner;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            // The views come from layout_transaction_history.
            txt_coin = itemView.findViewById(R.id.txt_coin);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_date = itemView.findViewById(R.id.txt_date);
        }
    }
}
