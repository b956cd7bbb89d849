/*
 * Follows the chain of screens the app opens from splash until none opens for two seconds. It then
 * prints the last screen's class and every shown text view, walking the view tree recursively.
 * Each hop builds the next activity from the intent that was started, so the extras passed between
 * screens carry over.
 */
package com.brarenor.spinandwin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarenor.spinandwin.activities.splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** The start command (see README): launches the app under Robolectric and prints the screen it settles on. */
public class Start extends AppHarness {

    @Test
    public void start() throws Exception {
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.buildActivity(splash.class).setup().get();
        while (true) {
            // Each hop waits at most 2 s of wall-clock time for the current screen to start
            // another one.
            long end = System.currentTimeMillis() + 2000;
            while (device.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                // Advances the looper 10 ms per pass and sleeps 5 ms, so network answers on other
                // threads can arrive and post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            Intent intent = device.getNextStartedActivity();
            // No screen was started within the wait, so the current one is where the app settled.
            if (intent == null) {
                break;
            }
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(next, intent).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so hidden text is skipped. An
        // empty text view prints its hint in brackets, which names empty input fields.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
