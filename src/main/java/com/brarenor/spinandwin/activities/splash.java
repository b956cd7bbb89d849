/*
 * Routes each start. Without a stored login it opens Login. Otherwise it logs in again with the
 * stored e-mail and device id, keeps the answer in App, and loads the day's limits before opening
 * MainActivity. Each callback starts the next step, so MainActivity opens only after the login,
 * limits, withdraw limit and account status have all answered. Any failure stops at a toast and
 * leaves the user on this screen.
 */
package com.brarenor.spinandwin.activities;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.network.ApiSw;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;

import java.util.Date;

public class splash extends AppCompatActivity {

    PrefUtil prefUtil;
    ApiSw api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefUtil = new PrefUtil(this);
        if (!prefUtil.isLogin()) {
            open(Login.class);
            return;
        }
        api = MyClient.getInstance().getMyApi();
        api.login(prefUtil.getEmail(), "", prefUtil.getDeviceId()).enqueue(MyClient.answer(this, register -> {
            // A missing or empty user list sends the user back to Login instead of storing
            // anything.
            if (register.user == null || register.user.isEmpty()) {
                open(Login.class);
                return;
            }
            App.Companion.setU(register);
            prefUtil.setPoints(register.user.get(0).points);
            newDay();
            // The mobile number from this answer keys all three follow-up calls.
            loadLimits(register.user.get(0).mobile);
        }));
    }

    // A new day starts the day's spin and scratch counts afresh.
    private void newDay() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Example: a date stored on an earlier day differs from today's, so the spin and scratch
        // counts return to 0; a second start on the same day keeps them.
        if (!today.equals(prefUtil.getCurrentDate())) {
            prefUtil.setOldDate(prefUtil.getCurrentDate());
            prefUtil.setCurrentDate(today);
            prefUtil.setSpin(0);
            prefUtil.setScratch(0);
        }
    }

    // The day's limits, the withdraw limit and the account's status, then the main screen.
    private void loadLimits(String mobile) {
        api.getLimits(mobile).enqueue(MyClient.answer(this, limits -> {
            // Spin limit, scratch limit and coins per scratch are stored here for the Scratch and
            // spin screens to read.
            prefUtil.setSpinLimit(limits.get("spin_limit").getAsInt());
            prefUtil.setScratchLimit(limits.get("scratch_limit").getAsInt());
            prefUtil.setCoinsPerScratch(limits.get("coins_per_scratch").getAsInt());
            api.getWithdrawLimits(mobile).enqueue(MyClient.answer(this, withdraw -> {
                prefUtil.setWithdrawLimit(withdraw.get("withdraw_limit").getAsInt());
                api.getUserAccStatus(mobile).enqueue(MyClient.answer(this, status -> {
                    prefUtil.setuserAccountStatus(status.get("status").getAsInt());
                    open(MainActivity.class);
                }));
            }));
        }));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // finish keeps splash off the back stack for whichever screen it opens.
        finish();
    }
}
