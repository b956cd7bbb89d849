/*
 * Lists the coin packages of one payment method, each row with a redeem button. On a tap, the
 * button compares the user's stored points with that package's limit. If the balance is strictly
 * above the limit, it opens FinalRedeem with the method under "rm" and the package under "ra";
 * otherwise it shows a Toast. The method is fixed for the adapter and shared by every row.
 */
package com.brarenor.spinandwin.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.activities.FinalRedeem;
import com.brarenor.spinandwin.models.PaymentMethod;
import com.brarenor.spinandwin.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class RedeemOptionDetailAdapterSW extends RecyclerView.Adapter<RedeemOptionDetailAdapterSW.MyHolder> {
    /**
     * The empty list is always replaced in the constructor; the adapter then reads the caller's
     * list directly.
     */
    List<PaymentMethod.Package> mvalues = new ArrayList<>();
    Context mCtx;
    /**
     * The method that all listed packages belong to, sent along with whichever package is tapped.
     */
    PaymentMethod.Method model;

    public RedeemOptionDetailAdapterSW(List<PaymentMethod.Package> mvalues, PaymentMethod.Method model, Context ctx) {
        this.mvalues = mvalues;
        this.mCtx = ctx;
        this.model = model;
    }

    @NonNull
    @Override
    public RedeemOptionDetailAdapterSW.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedeemOptionDetailAdapterSW.MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_redeem_option_detail_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedeemOptionDetailAdapterSW.MyHolder holder, int position) {
        final PaymentMethod.Package redeemAmount = mvalues.get(position);
        holder.amount.setText(redeemAmount.coins);

        holder.redeemNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Points are read from PrefUtil when the button is tapped, not when the row is
                // bound, so a balance that changed after the list was shown is still used. The
                // test is strict: 500 points against a limit of 500 shows the Toast, while 501
                // opens FinalRedeem.
                if (new PrefUtil(mCtx).getPoints() > redeemAmount.limit) {
                    Intent intent = new Intent(mCtx, FinalRedeem.class);
                    // The receiving activity needs both extras: "rm" holds the shared method and
                    // "ra" holds the tapped package.
                    intent.putExtra("rm", model);
                    intent.putExtra("ra", redeemAmount);
                    mCtx.startActivity(intent);
                } else {
                    Toast.makeText(mCtx, "Don't have enough coins, please select other option.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mvalues.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView amount;
        TextView condition;
        TextView redeemNow;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            // The views come from layout_redeem_option_detail_items.
            amount = itemView.findViewById(R.id.txt_amount);
            condition = itemView.findViewById(R.id.txt_redeem_condition);
            redeemNow = itemView.findViewById(R.id.btn_redeem_now);
        }
    }
}
