/*
 * Tests start-up and sign-in: where splash routes signed-out and signed-in users, the settings and
 * balance loaded at start, the daily reset of scratches, and Google-account login with
 * registration and referral. chooseAccount stands in for the account picker by answering the
 * intent Login starts with an email and a name, so Login carries on as if that account had been
 * picked.
 */
package com.brarenor.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.widget.EditText;
import android.widget.TextView;

import com.brarenor.spinandwin.activities.Login;
import com.brarenor.spinandwin.activities.MainActivity;
import com.brarenor.spinandwin.activities.Scratch;
import com.brarenor.spinandwin.activities.splash;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

public class StartTest extends AppHarness {

    @Test
    public void signedOutStartOpensLogin() {
        // With no stored sign-in, the splash must hand over to Login.
        Robolectric.buildActivity(splash.class).setup();
        next(Login.class);
    }

    @Test
    public void signedInStartLoadsUserBalanceAndLimits() throws Exception {
        register("ann@example.com", "9000000001", "");
        // The 70 points are added on the backend before start, so the balance checked below can
        // only have come from loading the user.
        MyClient.getInstance().getMyApi().addPoints("70", "9000000001", "spin").execute();
        MainActivity main = start("ann@example.com");

        assertEquals("9000000001", App.Companion.getU().user.get(0).mobile);
        PrefUtil prefUtil = new PrefUtil(main);
        // These match the backend's settings: spin limit 5, scratch limit 3, 4 coins per scratch
        // and withdraw limit 1000, with status 0 as the default account status.
        assertEquals(5, prefUtil.getSpinLimit());
        assertEquals(3, prefUtil.getScratchLimit());
        assertEquals(4, prefUtil.getCoinsPerScratch());
        assertEquals(1000, prefUtil.getWithdrawLimit());
        assertEquals(0, prefUtil.getuserAccountStatus());
        assertEquals(70, prefUtil.getPoints());
        TextView name = main.findViewById(R.id.navigationView).findViewById(R.id.name);
        assertEquals("UserName-> Name 9000000001", name.getText().toString());
    }

    @Test
    public void aNewDayOffersTheFullDaysScratchesAgain() throws Exception {
        PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());
        // Dates the stored day one day (86,400,000 ms) before now, in the stored format, so the 3
        // saved scratches belong to yesterday.
        prefUtil.setCurrentDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000)));
        prefUtil.setScratch(3);
        drawer(signedIn("abe@example.com", "9000000004"), R.id.btnEarnMore);
        Scratch scratch = next(Scratch.class);

        assertEquals("Todays Scratch Remaining: 3", text(scratch.getWindow().getDecorView(), R.id.txt_scratch_left));
        assertTrue(scratch.findViewById(R.id.scratch_card).isEnabled());
    }

    private static void chooseAccount(Login login, String email) {
        login.findViewById(R.id.btn_google).performClick();
        ShadowActivity shadow = shadowOf(login);
        Intent chooser = shadow.getNextStartedActivity();
        // Answering the chooser with RESULT_OK and the email and name extras makes Login proceed
        // as if that account had been chosen.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_NAME, "Bea"));
    }

    @Test
    public void newAccountRegistersWithReferralAndSignsInAgainStraightAway() throws Exception {
        String code = register("ref@example.com", "9000000002", "").user.get(0).referral;

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile)).setText("9000000003");
        ((EditText) login.findViewById(R.id.edt_referral)).setText(code);
        chooseAccount(login, "bea@example.com");
        next(splash.class);
        MainActivity main = next(MainActivity.class);
        assertEquals("Bea", App.Companion.getU().user.get(0).name);
        // Bea's registration with ref's code gives ref the 50-point referral bonus.
        assertEquals(50, MyClient.getInstance().getMyApi().getTeams("9000000002").execute().body().points);

        Login again = Robolectric.buildActivity(Login.class).setup().get();
        // Signing in again with the same email finds the existing account, so no mobile is needed
        // and Login finishes straight into splash.
        chooseAccount(again, "bea@example.com");
        next(splash.class);
        assertTrue(again.isFinishing());
        assertTrue(new PrefUtil(main).isLogin());
    }

    @Test
    public void unknownAccountWithoutMobileIsRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        chooseAccount(login, "cid@example.com");
        EditText mobile = login.findViewById(R.id.edt_mobile);
        // The error is set only after the login answer arrives, so it is polled for.
        waitFor(() -> mobile.getError() != null);

        assertEquals("Enter Mobile Number", mobile.getError().toString());
        assertFalse(new PrefUtil(login).isLogin());
        // The refusal stores no login flag and starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
