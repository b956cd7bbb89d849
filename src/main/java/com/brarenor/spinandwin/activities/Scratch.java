/*
 * Offers one scratch card per visit while today's count in PrefUtil is below the scratch limit. A
 * scratch hands the win to Addcoins, which records it: the tests see the remaining count drop only
 * after the wallet add.
 */
package com.brarenor.spinandwin.activities;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.utils.PrefUtil;

import java.util.Date;

public class Scratch extends AppCompatActivity {

    TextView card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        PrefUtil prefUtil = new PrefUtil(this);
        card = findViewById(R.id.scratch_card);
        // Example: a limit of 3 with 1 used gives 2 left. If the count has passed the limit,
        // Math.max still shows 0 on the label.
        int left = prefUtil.getScratchLimit() - prefUtil.getScratch();
        ((TextView) findViewById(R.id.txt_scratch_left)).setText("Todays Scratch Remaining: " + Math.max(left, 0));

        if (left <= 0) {
            card.setEnabled(false);
            card.setText("Today scratch limit complete");
            return;
        }
        card.setOnClickListener(v -> {
            String coins = String.valueOf(prefUtil.getCoinsPerScratch());
            // Disabled at once so a second tap on this screen cannot start another Addcoins.
            card.setEnabled(false);
            card.setText("You won " + coins);
            Intent intent = new Intent(this, Addcoins.class);
            intent.putExtra("Uniqid", "scratch");
            // The coin count travels as a String under scratch_coin.
            intent.putExtra("scratch_coin", coins);
            intent.putExtra("Scratch", "Scratch Coins");
            intent.putExtra("date_time", new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
            startActivity(intent);
        });
    }
}
