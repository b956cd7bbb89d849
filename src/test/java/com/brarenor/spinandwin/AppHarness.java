/*
 * Base for Robolectric tests that drive the app against a backend process started on the port of
 * the app's base URL. Tests chain screens the way a device would: an activity starts another,
 * nextStarted takes that intent, and next builds and launches the activity it names. waitFor
 * bridges the network. Retrofit answers come in on background threads and are posted to the main
 * looper, which the harness idles until the awaited condition holds.
 */
package com.brarenor.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.activities.MainActivity;
import com.brarenor.spinandwin.activities.splash;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.models.Register;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the backend stand-in once, and drives the app as a device would: started screens are launched. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Static, so the backend starts once and is shared by every test in the process.
     */
    protected static Backend backend;

    @Before
    public void startHost() throws Exception {
        if (backend == null) {
            backend = Backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        }
        // Set up before each test so Picasso can find a context when adapters load logos.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time, because the backend answers on other
        // threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs 10 ms of queued main-looper work, then sleeps 5 ms so the network
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Intent nextStarted() {
        // peek waits without consuming the intent; get then removes it, so the next call sees the
        // following start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the next screen the app started, which must be of the given class. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the started intent so its extras reach the screen; setup drives it through
        // create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Register register(String email, String mobile, String referral) throws Exception {
        // execute runs synchronously on the test thread, so the account exists before the test
        // moves on.
        return MyClient.getInstance().getMyApi().registration(email, mobile, "", "Name " + mobile, "0", "0", "0", "0",
                "", referral, "", "").execute().body();
    }

    /** A user known to the backend, as the start leaves it in App. */
    protected static Register user(String email, String mobile) throws Exception {
        Register user = register(email, mobile, "");
        App.Companion.setU(user);
        return user;
    }

    /** A user known to the backend and signed in on this device, after the start. */
    protected static MainActivity signedIn(String email, String mobile) throws Exception {
        register(email, mobile, "");
        return start(email);
    }

    /** The start on a device where the account is signed in. */
    protected static MainActivity start(String email) {
        // Sets the same preferences Login.signedIn writes, except the device id, so splash takes
        // its logged-in path.
        PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());
        prefUtil.setLogin(true);
        prefUtil.setEmail(email);
        Robolectric.buildActivity(splash.class).setup();
        // splash starts MainActivity only after its chain of backend calls, so this waits for that
        // start.
        return next(MainActivity.class);
    }

    protected static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // Rows bind only after the adapter's answer arrives and layout has run, so this waits for
        // the holder.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
