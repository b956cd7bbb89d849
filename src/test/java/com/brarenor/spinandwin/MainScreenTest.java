/*
 * Drives the main spin screen and the coin-claim screen under Robolectric against the harness's
 * backend. The tests check the drawer's user details, the daily spin count, the won-coins dialog
 * and the hand-off to Addcoins. Each test signs a user in through the AppHarness helpers and
 * clicks real views. It then moves the main looper's clock with idleFor so delayed work runs, and
 * polls with waitFor for answers that arrive from the network. Tests that slow the interstitial ad
 * change static InterstitialAd timings, which the @After method puts back to 0 after every test.
 * One test stops the backend and must restart it before it finishes.
 */
package com.brarenor.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarenor.spinandwin.activities.Addcoins;
import com.brarenor.spinandwin.activities.MainActivity;
import com.brarenor.spinandwin.activities.Maintainence;
import com.brarenor.spinandwin.activities.splash;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;
import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MainScreenTest extends AppHarness {

    /**
     * Polls until the spin-limit label has any text, because it is filled only after the limit
     * arrives from the backend, and then compares it once. An exact comparison made straight away
     * would race that answer.
     */
    private static void waitForSpinLimit(MainActivity main, String expected) {
        TextView spinLimit = main.findViewById(R.id.spin_limit);
        waitFor(() -> spinLimit.getText().length() > 0);
        assertEquals(expected, spinLimit.getText().toString());
    }

    @Test
    public void mainScreenShowsUserAndSpinsLeft() throws Exception {
        MainActivity main = signedIn("dan@example.com", "9000000101");

        // The referral code is checked only by its prefix because the backend numbers codes from
        // SW1000 by how many users it already holds, and that count changes with earlier
        // registrations.
        assertTrue(text(main.findViewById(R.id.navigationView), R.id.reffer).startsWith("UserRefferCode-> SW"));
        assertEquals("UserEmail-> dan@example.com", text(main.findViewById(R.id.navigationView), R.id.email));
        waitForSpinLimit(main, "Todays Diamond Spin\n5: Remaining :5");
    }

    @Test
    public void spinTurnsTheWheelCountsTheSpinAndOffersTheCoins() throws Exception {
        MainActivity main = signedIn("eve@example.com", "9000000102");
        waitForSpinLimit(main, "Todays Diamond Spin\n5: Remaining :5");

        main.findViewById(R.id.btn_spin).performClick();
        // Moves the main looper's clock 5 s forward so the delayed work posted by the spin runs
        // without real waiting; the dialog check then polls for anything finished on other
        // threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String won = ((TextView) main.findViewById(R.id.spinValue)).getText().toString();
        // The text is trimmed before parsing because it can carry spaces around the number, while
        // the untrimmed text is what must reach Addcoins.
        int coins = Integer.parseInt(won.trim());
        assertTrue(coins >= 1 && coins <= 8);
        // The backend's stored count for this mobile shows the spin was saved: 0 before the click,
        // 1 after it.
        assertEquals(1, MyClient.getInstance().getMyApi().getuserlimit("9000000102").execute().body().getSpinCount());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent addcoins = nextStarted();
        assertEquals(Addcoins.class.getName(), addcoins.getComponent().getClassName());
        assertEquals("spin", addcoins.getStringExtra("Uniqid"));
        assertEquals(won, addcoins.getStringExtra("spin_coin"));

        // Each of the eight slices can be won, the last one too.
        Method pick = MainActivity.class.getDeclaredMethod("getRandomIndex");
        pick.setAccessible(true);
        Set<Object> slices = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            // Comparing the whole set also fails if any draw falls outside 1..8, such as 0 or 9,
            // not only when some slice is never drawn.
            slices.add(pick.invoke(main));
        }
        assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8), slices);
    }

    @After
    public void adsAsUsual() {
        // Runs after every test, so delays set by one test never carry over to whichever test runs
        // next.
        InterstitialAd.loadMillis = 0;
        InterstitialAd.showMillis = 0;
    }

    @Test
    public void aSpinBeforeTheAdLoadsCanBeTriedAgainAndIsOfferedWhileTheAdShows() throws Exception {
        // The ad needs 8 s to load, so the first click, with 5 s idled after it, comes too early,
        // and the wheel must stay enabled for another try.
        InterstitialAd.loadMillis = 8_000;
        InterstitialAd.showMillis = 60_000;
        MainActivity main = signedIn("ray@example.com", "9000000107");
        View spin = main.findViewById(R.id.btn_spin);
        spin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Sorry Ads not loaded,Try again", ShadowToast.getTextOfLatestToast());
        assertTrue(spin.isEnabled());

        spin.performClick();
        // Now 14 s have passed since the first click, more than the 8 s load but well short of the
        // 60 s showing, so the dialog has to appear while the ad is still up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aSpinThatCannotBeSavedSaysSo() throws Exception {
        MainActivity main = signedIn("sue@example.com", "9000000108");
        waitForSpinLimit(main, "Todays Diamond Spin\n5: Remaining :5");
        // With the host stopped, saving the spin fails, and the app's failure path is expected to
        // show its error toast.
        backend.stop();
        try {
            main.findViewById(R.id.btn_spin).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            waitFor(() -> "some eRROR".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The finally block runs even when the wait times out, so the stopped host is always
            // replaced through startHost before later tests run.
            backend = null;
            startHost();
        }
    }

    @Test
    public void spinIsOffOnceTodaysLimitIsReached() throws Exception {
        signedIn("fay@example.com", "9000000103");
        HashMap<String, Object> spins = new HashMap<>();
        // A count of 5 equals the backend's daily spin limit, so no spins are left today; the
        // value is sent as a string, like the app's own form fields.
        spins.put("spin_count", "5");
        spins.put("mobile", "9000000103");
        MyClient.getInstance().getMyApi().setuserlimit(spins).execute();

        // A fresh MainActivity is built because the one from signedIn read the count before it was
        // raised.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForSpinLimit(main, "Todays Diamond Spin: is over");
        assertFalse(main.findViewById(R.id.btn_spin).isEnabled());
    }

    @Test
    public void bannedAccountIsSentToMaintainence() throws Exception {
        signedIn("gus@example.com", "9000000104");
        // After the account status is set to 1, a new start must pass through MainActivity and end
        // on Maintainence.
        backend.setStatus("9000000104", 1);

        Robolectric.buildActivity(splash.class).setup();
        next(MainActivity.class);
        next(Maintainence.class);
    }

    /**
     * Builds Addcoins with the same extras the spin dialog sends: the "spin" source, the coins
     * text and a label.
     */
    private static Addcoins addcoins(String coins) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Addcoins.class)
                .putExtra("Uniqid", "spin").putExtra("spin_coin", coins).putExtra("spin", "Spin Coins");
        return Robolectric.buildActivity(Addcoins.class, intent).setup().get();
    }

    @Test
    public void wonCoinsGoToTheWallet() throws Exception {
        user("hal@example.com", "9000000105");
        // The amount has a trailing space, as the spin value text can have; the wallet must still
        // end at 3 points with 1 spin counted.
        addcoins("3 ").findViewById(R.id.btn_add_to_wallet_sw).performClick();

        next(MainActivity.class);
        PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());
        assertEquals(3, prefUtil.getPoints());
        assertEquals(1, prefUtil.getSpin());
    }

    @Test
    public void zeroCoinsAreRefusedAndCancelGoesBack() throws Exception {
        user("ida@example.com", "9000000106");
        Addcoins addcoins = addcoins("0");
        addcoins.findViewById(R.id.btn_add_to_wallet_sw).performClick();
        // idle runs only the tasks already queued on the main looper, without moving its clock,
        // which is enough for the toast to be posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0 Cant be added ,Try next Time", ShadowToast.getTextOfLatestToast());
        // No activity is started, so a 0 amount keeps the user on Addcoins until cancel is
        // pressed.
        assertNull(shadowOf(addcoins).getNextStartedActivity());
        addcoins.findViewById(R.id.btn_cancel_sw).performClick();
        next(MainActivity.class);
    }
}
