/*
 * Shows share offers as rows, each with a title, a coin reward line and a logo loaded by Picasso.
 * Each bind reads one Shares.Share from the given list and sets all three views again, because
 * holders are reused.
 */
package com.brarenor.spinandwin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.models.Shares;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolderClass> {
    List<Shares.Share> models;
    Context mContext;

    public ShareAdapter(List<Shares.Share> models, Context context) {
        this.models = models;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_list, parent, false);
        return new ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderClass holder, final int position) {
        final Shares.Share model = models.get(position);
        holder.appName.setText(model.share_title);
        // Builds the reward text by concatenation, so points "50" gives "Install & Get 50 Coins",
        // and a null points value prints "null".
        holder.coins.setText("Install & Get " + model.points + " Coins");

        // logo must not be null, because isEmpty is called on it directly. An empty logo takes the
        // else branch.
        if (!model.logo.isEmpty()) {
            // The launcher icon shows while the logo downloads and stays if the download fails.
            Picasso.get().load(model.logo).placeholder(R.mipmap.ic_launcher).into(holder.imageView);
        } else {
            // The cast is needed because null alone is ambiguous between Picasso's load overloads.
            // Loading a null path cancels any pending request for this ImageView and clears it, so
            // a recycled row does not keep an earlier logo.
            Picasso.get().load((String) null).into(holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView appName, coins;
        RelativeLayout btn_share_detail;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            // The views come from layout_share_list.
            imageView = itemView.findViewById(R.id.icon_share_app);
            appName = itemView.findViewById(R.id.share_title);
            coins = itemView.findViewById(R.id.share_coins);
        }
    }
}
