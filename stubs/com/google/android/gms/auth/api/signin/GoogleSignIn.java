// Stand-in for Google Sign-In (play-services-auth, a sign-in service). The account chooser answers with an
// Intent whose extras EXTRA_EMAIL, EXTRA_NAME and EXTRA_PHOTO name the chosen account; the account is then
// this process's signed-in one until signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PHOTO = "photo";

    static GoogleSignInAccount lastAccount;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            // A missing email fails with IllegalStateException here, where the real library fails
            // the task with ApiException.
            return Tasks.forException(new IllegalStateException("Sign-in cancelled"));
        }
        String photo = data.getStringExtra(EXTRA_PHOTO);
        lastAccount = new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME),
                photo == null ? null : Uri.parse(photo));
        return Tasks.forResult(lastAccount);
    }
}
