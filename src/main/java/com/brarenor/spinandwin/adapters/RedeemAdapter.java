/*
 * Shows each payment method as a row with its title and a network-loaded logo, and opens the
 * RedeemValue screen for the tapped method. The constructor's list and context are used as they
 * are. onBindViewHolder reads the row's Method and attaches a click handler that passes that
 * method and its package object to the next activity as intent extras.
 */
package com.brarenor.spinandwin.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.activities.RedeemValue;
import com.brarenor.spinandwin.models.PaymentMethod;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.MyHolder> {
    /**
     * The empty list set here is always replaced by the constructor argument. The adapter reads
     * that list directly, so changes to it appear only after the owner notifies the adapter.
     */
    List<PaymentMethod.Method> mvalues = new ArrayList<>();
    /**
     * Kept so the click handler can start the next activity.
     */
    Context mCtx;

    public RedeemAdapter(List<PaymentMethod.Method> values, Context ctx) {
        mvalues = values;
        mCtx = ctx;
    }

    @NonNull
    @Override
    public RedeemAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_redeem_options, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedeemAdapter.MyHolder holder, int position) {
        final PaymentMethod.Method method = mvalues.get(position);

        // Title, logo and click handler are all set again on every bind, so a recycled holder
        // never keeps the previous row's method.
        holder.title.setText(method.title);
        // Load the logo without caching
        Picasso.get()
                .load(method.logo)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .into(holder.image);

        // Set the click listeners
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, RedeemValue.class);
                // The cast selects putExtra's Serializable overload. It throws ClassCastException
                // at tap time if the package object is not Serializable.
                intent.putExtra("package", (Serializable) method.paymentPackage);
                intent.putExtra("method", method);
                mCtx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mvalues.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            // Both views come from layout_redeem_options.
            title = itemView.findViewById(R.id.txt_redeem_option_sw);
            image = itemView.findViewById(R.id.img_redeem_option_sw);
        }
    }

}
