/*
 * Covers the redeem path from wallet to payment package to the number form, plus team-point claims
 * and the two history screens. Some tests walk there from the drawer, moving from screen to screen
 * with next. Others build a single activity directly with the extras it reads: "method" and
 * "package" for RedeemValue, "rm" and "ra" for FinalRedeem. Balances are seeded through the same
 * ApiSw client the app uses and are also written into PrefUtil, because the package check reads
 * the balance kept there.
 */
package com.brarenor.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarenor.spinandwin.activities.Addcoins;
import com.brarenor.spinandwin.activities.FinalRedeem;
import com.brarenor.spinandwin.activities.MainActivity;
import com.brarenor.spinandwin.activities.RedeemStatusandHistory;
import com.brarenor.spinandwin.activities.RedeemValue;
import com.brarenor.spinandwin.activities.RedeemWallet;
import com.brarenor.spinandwin.activities.TransactionsHistory;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.models.PaymentMethod;
import com.brarenor.spinandwin.models.Register;
import com.brarenor.spinandwin.network.ApiSw;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

public class RedeemTest extends AppHarness {
    /**
     * The app's own API client, so balances and withdrawals set here are the ones the screens
     * later read back from the backend.
     */
    private final ApiSw api = MyClient.getInstance().getMyApi();
    /**
     * Wraps the application's preferences, so tests can set and read the local balance that the
     * redeem screens show and check.
     */
    private final PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());

    @Test
    public void redeemFromTheDrawerTakesTheAmountOffTheBalance() throws Exception {
        MainActivity main = signedIn("jay@example.com", "9000000201");
        // The server answers with the new balance, 600, and that value is copied into PrefUtil so
        // the local balance matches the server's.
        prefUtil.setPoints(api.addPoints("600", "9000000201", "spin").execute().body().points);

        drawer(main, R.id.btnRedeem);
        RedeemWallet wallet = next(RedeemWallet.class);
        assertEquals("Diamonds: 600", text(wallet.getWindow().getDecorView(), R.id.txt_points));
        row(wallet, R.id.rv_methods, 0).performClick();
        RedeemValue value = next(RedeemValue.class);
        assertEquals("Paytm", text(value.getWindow().getDecorView(), R.id.txt_method));
        // Row 1 is Paytm's second package, worth 500 coins, so redeeming it from 600 leaves the
        // 100 checked below.
        row(value, R.id.rv_packages, 1).findViewById(R.id.btn_redeem_now).performClick();
        FinalRedeem redeem = next(FinalRedeem.class);
        ((EditText) redeem.findViewById(R.id.edt_number_sw)).setText("9876543210");
        redeem.findViewById(R.id.btn_get_money_sw).performClick();

        next(MainActivity.class);
        assertEquals(100, prefUtil.getPoints());
    }

    private PaymentMethod.Method paytm() throws Exception {
        // The backend lists Paytm first, with packages of 100 and 500, so index 0 is always Paytm
        // here.
        return api.getPaymentMethods().execute().body().methods.get(0);
    }

    @Test
    public void aPackageNeedsMorePointsThanItsLimit() throws Exception {
        PaymentMethod.Method paytm = paytm();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemValue.class)
                .putExtra("method", paytm).putExtra("package", (Serializable) paytm.paymentPackage);
        Activity value = Robolectric.buildActivity(RedeemValue.class, intent).setup().get();
        View redeemNow = row(value, R.id.rv_packages, 1).findViewById(R.id.btn_redeem_now);

        // The package's limit is 500 and the check needs more than that. At 500 points the click
        // gives a toast and starts no screen; at 501 it opens FinalRedeem.
        prefUtil.setPoints(500);
        redeemNow.performClick();
        assertEquals("Don't have enough coins, please select other option.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(value).getNextStartedActivity());

        prefUtil.setPoints(501);
        redeemNow.performClick();
        assertEquals(FinalRedeem.class.getName(), nextStarted().getComponent().getClassName());
    }

    private FinalRedeem finalRedeem() throws Exception {
        PaymentMethod.Method paytm = paytm();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalRedeem.class)
                .putExtra("rm", paytm).putExtra("ra", paytm.paymentPackage.get(0));
        return Robolectric.buildActivity(FinalRedeem.class, intent).setup().get();
    }

    @Test
    public void anEmptyNumberIsRefused() throws Exception {
        FinalRedeem redeem = finalRedeem();
        // Nothing is typed, so the click must only set the field error and leave the submit button
        // visible for another try.
        redeem.findViewById(R.id.btn_get_money_sw).performClick();

        assertEquals("Enter Paytm Number", ((EditText) redeem.findViewById(R.id.edt_number_sw)).getError().toString());
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.btn_get_money_sw).getVisibility());
    }

    @Test
    public void aWithdrawalTheServerRefusesCanBeSentAgain() throws Exception {
        // An account the backend doesn't know: withdraw.php answers 404.
        App.Companion.setU(new Gson().fromJson("{\"user\":[{\"mobile\":\"9000000299\"}]}", Register.class));
        FinalRedeem redeem = finalRedeem();
        ((EditText) redeem.findViewById(R.id.edt_number_sw)).setText("9876543210");
        View submit = redeem.findViewById(R.id.btn_get_money_sw);
        submit.performClick();

        // The wait ends once the button shows again after the refusal, and only then is the toast
        // checked.
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertEquals("eRROR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamPointsAreClaimedIntoTheWallet() throws Exception {
        // Lee registers with kim's referral code, which adds the backend's 50-point bonus to kim's
        // team points.
        String code = user("kim@example.com", "9000000202").user.get(0).referral;
        register("lee@example.com", "9000000203", code);

        RedeemWallet wallet = Robolectric.buildActivity(RedeemWallet.class).setup().get();
        TextView team = wallet.findViewById(R.id.txt_team_points);
        // Team points arrive from the backend after the screen starts, so the label is polled
        // until it has text.
        waitFor(() -> team.getText().length() > 0);
        assertEquals("Team points: 50", team.getText().toString());
        wallet.findViewById(R.id.btn_claim).performClick();
        Addcoins addcoins = next(Addcoins.class);
        // The claim passes through Addcoins and back to RedeemWallet; the 50 points land in the
        // wallet and the team total drops to 0.
        addcoins.findViewById(R.id.btn_add_to_wallet_sw).performClick();

        next(RedeemWallet.class);
        assertEquals(50, prefUtil.getPoints());
        assertEquals(0, api.getTeams("9000000202").execute().body().points);
    }

    @Test
    public void historyListsTransactions() throws Exception {
        MainActivity main = signedIn("max@example.com", "9000000204");
        // An addition of type "team" is recorded as a transaction, and the history lists it as a
        // referral amount.
        api.addPoints("50", "9000000204", "team").execute();

        drawer(main, R.id.btnHistory);
        View row = row(next(TransactionsHistory.class), R.id.rv_history, 0);
        assertEquals("Referal Amount", text(row, R.id.txt_title));
        assertEquals("50", text(row, R.id.txt_coin));
    }

    @Test
    public void redeemStatusListsWithdrawals() throws Exception {
        MainActivity main = signedIn("ned@example.com", "9000000205");
        api.addPoints("300", "9000000205", "spin").execute();
        // The amount has a trailing space, which the backend trims from form values; the row must
        // show plain 200 and the pending status a new withdrawal starts with.
        api.withdraw("9000000205", "200 ", "9876543210").execute();

        drawer(main, R.id.btnRedeemStatus);
        View row = row(next(RedeemStatusandHistory.class), R.id.rv_history, 0);
        assertEquals("9876543210", text(row, R.id.title));
        assertEquals("200", text(row, R.id.r_amount));
        assertEquals("pending", text(row, R.id.r_status));
    }
}
