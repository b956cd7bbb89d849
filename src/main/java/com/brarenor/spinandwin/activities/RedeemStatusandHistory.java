/*
 * Lists the signed-in user's redeem requests: it fetches the history for the mobile number of the
 * first user in the Register held by App, then shows it through RedeemHistoryAdapterSW once the
 * answer arrives.
 */
package com.brarenor.spinandwin.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.adapters.RedeemHistoryAdapterSW;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.network.MyClient;

public class RedeemStatusandHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        RecyclerView recyclerView = findViewById(R.id.rv_history);
        // App must already hold a Register with at least one user, as splash leaves it after a
        // login.
        MyClient.getInstance().getMyApi().getRedeemHistory(App.Companion.getU().user.get(0).mobile)
                .enqueue(MyClient.answer(this, list ->
                        recyclerView.setAdapter(new RedeemHistoryAdapterSW(list.history, this))));
    }
}
