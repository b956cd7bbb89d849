// Stand-in for Firebase Authentication (a sign-in service): the app only signs out of it.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Clears no user here, unlike Firebase.
     */
    public void signOut() {
    }
}
