/*
 * Fills leaderboard rows with rank, name, earning and price text from SettingModel items, one item
 * per row in list order. Binding only sets text; rows have no click handling.
 */
package com.brarenor.spinandwin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.models.SettingModel;

import java.util.List;

public class StartingInviteLeaderBoardAdapter extends RecyclerView.Adapter<StartingInviteLeaderBoardAdapter.ViewHolderClass> {
    /**
     * The caller's list is used directly, so the caller must notify the adapter after changing it.
     */
    List<SettingModel> models;
    Context mContext;

    public StartingInviteLeaderBoardAdapter(List<SettingModel> models, Context context) {
        this.models = models;
        this.mContext = context;
    }

    @NonNull
    @Override
    public StartingInviteLeaderBoardAdapter.ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invite_board, parent, false);
        return new StartingInviteLeaderBoardAdapter.ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StartingInviteLeaderBoardAdapter.ViewHolderClass holder, final int position) {
        final SettingModel model = models.get(position);
        // All four texts are set on every bind, so a reused holder never shows a previous row's
        // values.
        holder.rankText.setText(model.getRankNumber());
        holder.txt_name.setText(model.getName());
        holder.txt_amount.setText(model.getEarning());
        holder.txt_price.setText(model.getPrice());
    }

    @Override
    public int getItemCount() {
        // The row count always equals the current size of the list given to the constructor.
        return models.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        TextView rankText, txt_name, txt_amount, txt_price;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            // The views come from layout_invite_board.
            rankText = itemView.findViewById(R.id.txt_rank);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_price = itemView.findViewById(R.id.txt_price);
        }
    }
}
