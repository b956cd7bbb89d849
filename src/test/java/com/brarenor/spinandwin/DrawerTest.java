/*
 * Drives the drawer entries, and the screens reached from them, with accounts registered on the
 * backend, and checks what each one starts.
 */
package com.brarenor.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarenor.spinandwin.activities.Addcoins;
import com.brarenor.spinandwin.activities.Login;
import com.brarenor.spinandwin.activities.MainActivity;
import com.brarenor.spinandwin.activities.Refer;
import com.brarenor.spinandwin.activities.Scratch;
import com.brarenor.spinandwin.activities.splash;
import com.brarenor.spinandwin.utils.PrefUtil;
import com.google.android.play.core.appupdate.AppUpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class DrawerTest extends AppHarness {

    @Test
    public void earnMoreScratchesACardIntoTheWallet() throws Exception {
        drawer(signedIn("oli@example.com", "9000000301"), R.id.btnEarnMore);
        Scratch scratch = next(Scratch.class);
        View screen = scratch.getWindow().getDecorView();
        // The limit loaded by splash minus the day's count gives 3.
        assertEquals("Todays Scratch Remaining: 3", text(screen, R.id.txt_scratch_left));

        screen.findViewById(R.id.scratch_card).performClick();
        Addcoins addcoins = next(Addcoins.class);
        // The win is the coins per scratch loaded with the limits, shown as 4 on Addcoins.
        assertEquals("4", text(addcoins.getWindow().getDecorView(), R.id.txt_amount_sw));
        addcoins.findViewById(R.id.btn_add_to_wallet_sw).performClick();
        // Adding to the wallet records the scratch and starts Scratch again, which now reads 2
        // left, and the wallet holds the 4 coins.
        assertEquals("Todays Scratch Remaining: 2", text(next(Scratch.class).getWindow().getDecorView(), R.id.txt_scratch_left));
        assertEquals(4, new PrefUtil(scratch).getPoints());
    }

    @Test
    public void scratchIsOffAtTodaysLimit() {
        PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());
        // Set through PrefUtil alone, with no backend call: 3 minus 3 leaves 0, so the card is
        // disabled before any tap.
        prefUtil.setScratchLimit(3);
        prefUtil.setScratch(3);
        Scratch scratch = Robolectric.buildActivity(Scratch.class).setup().get();
        View card = scratch.findViewById(R.id.scratch_card);

        assertFalse(card.isEnabled());
        assertEquals("Today scratch limit complete", text(scratch.getWindow().getDecorView(), R.id.scratch_card));
    }

    @Test
    public void inviteSharesTheReferralCode() throws Exception {
        // user puts the Register into App, where Refer reads the code.
        String code = user("pam@example.com", "9000000302").user.get(0).referral;
        Refer refer = Robolectric.buildActivity(Refer.class).setup().get();
        assertEquals(code, text(refer.getWindow().getDecorView(), R.id.txt_refer_code));

        refer.findViewById(R.id.btn_invite).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void contactUsOpensAWhatsAppChat() throws Exception {
        drawer(signedIn("quin@example.com", "9000000303"), R.id.btnContactUs);

        // The entry starts a view intent pinned to a fixed package, carrying a fixed chat link.
        Intent chat = nextStarted();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals(Uri.parse("https://wa.me/15555550100"), chat.getData());
    }

    @Test
    public void logOutSignsOutAndTheNextStartOpensLogin() throws Exception {
        MainActivity main = signedIn("rae@example.com", "9000000304");
        drawer(main, R.id.btnLogOut);
        // The drawer asks for confirmation first; only the positive button logs out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        next(Login.class);
        assertFalse(new PrefUtil(main).isLogin());
        // A fresh start now finds no login and goes straight to Login, without calling the
        // backend.
        Robolectric.buildActivity(splash.class).setup();
        next(Login.class);
    }

    @Test
    public void anAvailableUpdateStartsTheImmediateFlow() throws Exception {
        // The switch is static, so finally resets it to keep other tests on the no-update path.
        AppUpdateManager.setUpdateAvailable(true);
        try {
            // MainActivity starts the update flow for a result, checked here by its action and
            // request code.
            ShadowActivity.IntentForResult flow = shadowOf(signedIn("sal@example.com", "9000000305"))
                    .getNextStartedActivityForResult();
            assertEquals(AppUpdateManager.ACTION_UPDATE_FLOW, flow.intent.getAction());
            assertEquals(100, flow.requestCode);
        } finally {
            AppUpdateManager.setUpdateAvailable(false);
        }
    }
}
