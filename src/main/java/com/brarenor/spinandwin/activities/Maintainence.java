/*
 * Shows the banned-user layout and nothing else; MainActivity opens it in a cleared task when the
 * stored status is 1.
 */
package com.brarenor.spinandwin.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenor.spinandwin.R;

public class Maintainence extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banuser);

    }

}
