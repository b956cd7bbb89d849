/*
 * Signs a user in with a Google account, then logs in an existing backend account or registers a
 * new one. The Google button starts the sign-in screen, and its result returns to
 * onActivityResult. That method sends the account's e-mail and this device's ANDROID_ID to the
 * login call. A non-empty user list goes to signedIn, and an empty one goes to register, which
 * also needs the mobile number typed into the field. Both paths end in signedIn, which stores the
 * session in PrefUtil and restarts the app at splash.
 */
package com.brarenor.spinandwin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

public class Login extends AppCompatActivity {

    /**
     * Request code that tags the sign-in launch, so onActivityResult ignores results from any
     * other launch.
     */
    private static final int RC_SIGN_IN = 9001;
    EditText mobile, referral;
    GoogleSignInClient mGoogleSignInClient;
    String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobile = findViewById(R.id.edt_mobile);
        referral = findViewById(R.id.edt_referral);
        // Sent with both the login and the registration call and stored by signedIn, so splash can
        // log in again with the same device id.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // requestEmail is needed because the account's e-mail is the key sent to every backend
        // call here.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        findViewById(R.id.btn_google).setOnClickListener(v ->
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A failed or cancelled sign-in ends here, with no message and no backend call.
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            MyClient.getInstance().getMyApi().login(account.getEmail(), "", deviceId).enqueue(MyClient.answer(this, register -> {
                if (register.user != null && !register.user.isEmpty()) {
                    signedIn(account.getEmail());
                } else {
                    register(account);
                }
            }));
        }
    }

    // A new user: the mobile number from the field, name and e-mail from the account.
    private void register(GoogleSignInAccount account) {
        // The field is read only now, after sign-in has returned; if it is empty it shows an
        // error, and the user must tap the Google button again after typing the number.
        String phone = mobile.getText().toString();
        if (phone.isEmpty()) {
            mobile.setError("Enter Mobile Number");
            return;
        }
        MyClient.getInstance().getMyApi().registration(account.getEmail(), phone, "", account.getDisplayName(), "0",
                "0", "0", "0", "", referral.getText().toString(), "", deviceId)
                .enqueue(MyClient.answer(this, register -> signedIn(account.getEmail())));
    }

    private void signedIn(String email) {
        PrefUtil prefUtil = new PrefUtil(this);
        prefUtil.setLogin(true);
        prefUtil.setEmail(email);
        prefUtil.setDevice_id(deviceId);
        // finish drops Login from the back stack; splash then repeats the login with the stored
        // values and loads the limits.
        startActivity(new Intent(this, splash.class));
        finish();
    }
}
