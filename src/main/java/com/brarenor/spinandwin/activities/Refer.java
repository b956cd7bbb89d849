/*
 * Shows the signed-in user's referral code, taken from the Register held by App, and shares an
 * invite text that contains it.
 */
package com.brarenor.spinandwin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.helper.App;

public class Refer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        String code = App.Companion.getU().user.get(0).referral;
        ((TextView) findViewById(R.id.txt_refer_code)).setText(code);

        findViewById(R.id.btn_invite).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The store link is built from getPackageName, so it follows the application id of
            // whichever build is running.
            share.putExtra(Intent.EXTRA_TEXT, "Spin the wheel and win diamonds! Use my referral code " + code
                    + " when you sign up: https://play.google.com/store/apps/details?id=" + getPackageName());
            // createChooser lets the user pick any app that handles a plain-text send.
            startActivity(Intent.createChooser(share, "Invite via"));
        });
    }
}
