/*
 * Keeps the running Application and the signed-in Register in static fields so any screen can
 * reach them. u stays null until splash or a test calls setU, and as a static field it lasts only
 * as long as the process.
 */
package com.brarenor.spinandwin.helper;

import android.app.Application;

import com.brarenor.spinandwin.models.Register;
import com.google.firebase.auth.FirebaseAuth;

public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static final class Companion {
        private static Register u;

        public static App getApp() {
            return app;
        }

        public static Register getU() {
            return u;
        }

        public static void setU(Register user) {
            u = user;
        }

        public static FirebaseAuth getAuth() {
            return FirebaseAuth.getInstance();
        }
    }
}
