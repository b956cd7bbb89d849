/*
 * Wallet screen: it shows the diamonds stored in PrefUtil and fetches team points and payment
 * methods from the backend. Claim sends the team points on to Addcoins. The team answer writes its
 * points back into PrefUtil, and the claim button reads them from there.
 */
package com.brarenor.spinandwin.activities;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.adapters.RedeemAdapter;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.network.ApiSw;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;

import java.util.Date;

public class RedeemWallet extends AppCompatActivity {

    PrefUtil prefUtil;
    TextView teamPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_wallet);
        prefUtil = new PrefUtil(this);
        teamPoints = findViewById(R.id.txt_team_points);
        RecyclerView methods = findViewById(R.id.rv_methods);
        ((TextView) findViewById(R.id.txt_points)).setText("Diamonds: " + prefUtil.getPoints());

        ApiSw api = MyClient.getInstance().getMyApi();
        String mobile = App.Companion.getU().user.get(0).mobile;
        // Both calls are enqueued at once; their answers may arrive in either order, and each
        // touches only its own view.
        api.getTeams(mobile).enqueue(MyClient.answer(this, teams -> {
            prefUtil.setTeamPoints(teams.points);
            teamPoints.setText("Team points: " + teams.points);
        }));
        api.getPaymentMethods().enqueue(MyClient.answer(this, paymentMethod ->
                methods.setAdapter(new RedeemAdapter(paymentMethod.methods, this))));

        findViewById(R.id.btn_claim).setOnClickListener(v -> {
            Intent intent = new Intent(this, Addcoins.class);
            intent.putExtra("Uniqid", "team");
            // Read from PrefUtil at tap time, so a tap before the team answer arrives sends the
            // value stored on an earlier visit; the cast narrows it to int.
            intent.putExtra("coins", (int) prefUtil.getTeamPoints());
            intent.putExtra("date_time", new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
            startActivity(intent);
        });
    }
}
