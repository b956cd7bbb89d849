/*
 * Runs the daily spin-the-wheel screen: it sets up the navigation drawer, the banner and
 * interstitial ads and an eight-slot wheel, then checks the stored account status and, unless the
 * user is banned, fetches today's used spin count from the server. A spin press waits five seconds
 * and, only if the interstitial has loaded, shows it, picks a random slot and rotates the wheel.
 * When the wheel stops, the reach-target callback turns the slot into a coin amount and reports
 * the spin to the server. On success a dialog hands that amount to Addcoins. Shared fields such as
 * index, coins, spinCount and limit carry values between these callbacks.
 */
package com.brarenor.spinandwin.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.WheelItem;
import com.bumptech.glide.Glide;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.brarenor.spinandwin.IterfaceFBAds;
import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.models.UserLimitResponse;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements IterfaceFBAds {

    /**
     * Static and public, so it holds the toolbar of the most recently created instance; navDrawer
     * assigns it.
     */
    public static Toolbar toolbar;
    GoogleSignInAccount account;
    AppUpdateManager appUpdateManager;
    GoogleSignInClient mGoogleSignInClient;
    TextView btn_spin;
    /**
     * Amount won on the current spin; it always equals index and is read by the toast and the
     * congratulations dialog.
     */
    int coins;
    LinearLayout adContainer;
    LinearLayout adContainerNavDrawer;
    AdView adView, adViewNav;
    String pic_url;
    NavigationView navigationView;
    private InterstitialAd interstitialAd;
    /**
     * Wheel slot from 1 to 8 chosen for the current spin; the reach-target callback reads it when
     * the wheel stops.
     */
    int index;
    List<WheelItem> wheelItems;
    private LuckyWheel luckyWheel;
    TextView spinValue;
    /**
     * Account status read from PrefUtil; the value 1 sends the user to Maintainence instead of
     * enabling spins.
     */
    public int ban;
    TextView spinLimit;
    /**
     * Daily spin allowance from preferences; it is read again after each spin, before the server
     * is updated.
     */
    public int limit;
    PrefUtil prefUtil;
    /**
     * Request code handed to startUpdateFlowForResult for the immediate update flow.
     */
    private int MY_REQUEST_API = 100;
    public int points;
    /**
     * Covers the five-second wait between a spin press and the ad check.
     */
    ProgressDialog progressDialog;
    private DrawerLayout drawer;
    /**
     * Sent to Addcoins as the "spin" extra next to the won amount.
     */
    String type = "Spin Coins";
    /**
     * Spins already used today according to the server, set in getuserlimit; setuserlimit sends
     * this value plus one. It stays 0 until that response arrives.
     */
    public int spinCount;
    /**
     * Counts spin presses and is reset to 0 only when a spin is refused for lack of a loaded ad,
     * so after one successful spin further presses start nothing.
     */
    int clickcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");

        // The Play update check runs here and again on every onRestart and onResume, so an
        // immediate update can take over whenever the screen comes back.
        askUpdateifAvailaible();
        // Initialize Facebook Audience Network
        AudienceNetworkAds.initialize(this);
        // Initialize an InterstitialAd
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_id));
        // navDrawer finds the drawer that onResume and onBackPressed use, so it must run here; it
        // also adds the drawer banner, even for banned users.
        navDrawer();

        spinValue = findViewById(R.id.spinValue);
        btn_spin = findViewById(R.id.btn_spin);
        spinLimit = findViewById(R.id.spin_limit);
        adContainer = findViewById(R.id.adView);

        // wheelItems must exist before addWheelItems; spins are started only through rotateWheelTo
        // from the spin button.
        generateWheelItems();
        luckyWheel = findViewById(R.id.lwv);
        luckyWheel.addWheelItems(wheelItems);
        luckyWheel.setTarget(9);
        luckyWheel.setEnabled(false);

        // Limit and status come from local preferences, while the server's used count arrives
        // later through getuserlimit.
        prefUtil = new PrefUtil(this);
        limit = prefUtil.getSpinLimit();
        ban = prefUtil.getuserAccountStatus();

        // A status of 1 starts Maintainence with NEW_TASK and CLEAR_TASK, which clear this
        // activity's task, yet the rest of onCreate still runs and loads the interstitial.
        if (ban == 1) {
            Intent intent = new Intent(this, Maintainence.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            overridePendingTransition(0, 0);
            startActivity(intent);
        } else {
            showBannerAd();
            getuserlimit();


            btn_spin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Disabled at once so taps during the five-second wait cannot start more
                    // spins; only the no-ad path enables it again.
                    btn_spin.setEnabled(false);

                    // only the first click starts a spin; one that finds no ad loaded can be tried again
                    if (++clickcount == 1) {
                        progressDialog.show();
                        // The delay gives the interstitial requested at the end of onCreate time
                        // to load. Its load state is checked once, when the delay ends.
                        new Handler().postDelayed(() -> {
                            progressDialog.dismiss();
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                btn_spin.setAlpha(1.0f);
                                // The slot is chosen and the reach-target listener registered
                                // before rotateWheelTo, so the callback sees this spin's index
                                // when the wheel stops.
                                index = getRandomIndex();
                                setSpinCoins();
                                luckyWheel.rotateWheelTo(index);
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(), "Sorry Ads not loaded,Try again", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                                // Resetting the counter together with re-enabling the button lets
                                // the next press pass the ++clickcount == 1 test again.
                                clickcount = 0;
                                btn_spin.setEnabled(true);
                            }
                        }, 5000); // 5000 is the delayed time in milliseconds.
                    }


                }
            });
        }

        final String TAG = MainActivity.class.getSimpleName();
        // Every callback only logs, so loading, display and errors change no screen state; a
        // failed load shows up only as the no-ad toast after the spin delay.
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // The load request carries the listener built above; the spin handler's delayed isAdLoaded
        // check is what reads its result.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }


    /**
     * Required by IterfaceFBAds; the spin handler calls interstitialAd.show() itself, so no work
     * happens here.
     */
    @Override
    public void showInterstitialAd() {
    }

    // show banner ad
    private void showBannerAdNav() {
        // Looked up here because navDrawer calls this before onCreate finds the other views; both
        // banners use the same banner_id.
        adContainerNavDrawer = findViewById(R.id.adViewd);

        adViewNav = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainerNavDrawer.addView(adViewNav);

        // Request an ad
        adViewNav.loadAd();

    }

    // show banner ad
    private void showBannerAd() {

        // adContainer must already be found; onCreate calls this only for users whose status is
        // not 1.
        adView = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

    }

    /**
     * Only registers the wheel's reach-target callback, so nothing is awarded until the wheel
     * stops; each spin registers it anew.
     */
    private void setSpinCoins() {

        luckyWheel.setLuckyWheelReachTheTarget(() -> {

            if (spinValue.equals("point") || spinValue.equals("")) {
                coins = 8;
                spinValue.setText(8);
                Toast.makeText(this, "You won" + coins + "\ud83d\udc48", Toast.LENGTH_SHORT).show();
            }

            // Slot n pays n coins to match the wheel labels: index 5 sets coins to 5, shows "You
            // won 5" and sets the text to "5 ", which setuserlimit and the Addcoins extra later
            // read.
            if (index == 1) {
                coins = 1;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }
            if (index == 2) {
                coins = 2;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }
            if (index == 3) {
                coins = 3;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }
            if (index == 4) {
                coins = 4;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }
            if (index == 5) {
                coins = 5;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }
            if (index == 6) {
                coins = 6;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }
            if (index == 7) {
                coins = 7;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }
            if (index == 8) {
                coins = 8;
                Toast.makeText(this, "You won " + coins + " \ud83d\udc48", Toast.LENGTH_SHORT).show();
                spinValue.setText(coins + " ");
            }

            // While spinValue is set, the stored spin and limit are read again and setuserlimit
            // reports the spin. Otherwise the button is disabled and labelled as the day's limit
            // being reached.
            if (spinValue != null) {
                points = prefUtil.getSpin();
                limit = prefUtil.getSpinLimit();
                setuserlimit();
            } else {
                btn_spin.setEnabled(false);
                btn_spin.setText("Today limit complete");
                Toast.makeText(this, "Today limit complete!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds eight slots labelled "1" to "8" in list order; each label matches the coin amount
     * setSpinCoins pays for that index, and the list size bounds getRandomIndex.
     */
    private void generateWheelItems() {
        wheelItems = new ArrayList<>();

        wheelItems.add(new WheelItem(Color.parseColor("#fc6c6c"), BitmapFactory.decodeResource(getResources(), R.drawable.chat), "1"));
        wheelItems.add(new WheelItem(Color.parseColor("#ffff4154"), BitmapFactory.decodeResource(getResources(), R.drawable.coupon), "2"));
        wheelItems.add(new WheelItem(Color.parseColor("#ffff7043"), BitmapFactory.decodeResource(getResources(), R.drawable.ice_cream), "3"));
        wheelItems.add(new WheelItem(Color.parseColor("#ff917df0"), BitmapFactory.decodeResource(getResources(), R.drawable.lemonade), "4"));
        wheelItems.add(new WheelItem(Color.parseColor("#ffcf6679"), BitmapFactory.decodeResource(getResources(), R.drawable.orange), "5"));
        wheelItems.add(new WheelItem(Color.parseColor("#ffffd623"), BitmapFactory.decodeResource(getResources(), R.drawable.shop), "6"));
        wheelItems.add(new WheelItem(Color.parseColor("#ffff4154"), BitmapFactory.decodeResource(getResources(), R.drawable.coupon), "7"));
        wheelItems.add(new WheelItem(Color.parseColor("#ffffd623"), BitmapFactory.decodeResource(getResources(), R.drawable.ice_cream), "8"));

    }

    /**
     * Returns a 1-based slot: nextInt(8) gives 0 to 7, so the result is 1 to 8. For example, a
     * draw of 0 selects index 1 and pays 1 coin.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(wheelItems.size()) + 1;
    }

    /**
     * Wires the drawer, its toggle and its header, then routes menu items to other screens. The
     * Google account comes from the last sign-in, and the header text is left unset when
     * App.Companion.getU() returns null.
     */
    public void navDrawer() {

        showBannerAdNav();

        account = GoogleSignIn.getLastSignedInAccount(this);

        ActionBarDrawerToggle actionBarDrawerToggle;
        drawer = findViewById(R.id.mainDrawer);
        toolbar = findViewById(R.id.appBar);
        // The toggle ties the toolbar's menu button to the drawer, and syncState matches its icon
        // to the drawer's current open state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();


        navigationView = findViewById(R.id.navigationView);
        View headView = navigationView.getHeaderView(0);
        TextView email = headView.findViewById(R.id.email);
        TextView name = headView.findViewById(R.id.name);
        TextView reffer = headView.findViewById(R.id.reffer);
        ImageView profileImage = headView.findViewById(R.id.profileImage);

        // With no photo the literal string "null" is loaded. With no account, pic_url keeps its
        // earlier value, which is null on first creation, and an error toast appears.
        if (account != null) {
            if (account.getPhotoUrl() != null) {
                pic_url = account.getPhotoUrl().toString();
            } else {
                pic_url = "null";
            }
        } else {
            Toast.makeText(this, "Error Baccha", Toast.LENGTH_LONG).show();
        }

        Glide.with(this).load(pic_url).into(profileImage);

        if (App.Companion.getU() != null) {
            // Only the first entry of the user list is read; getuserlimit and setuserlimit take
            // the mobile number from the same entry.
            name.setText("UserName-> " + App.Companion.getU().user.get(0).name);
            reffer.setText("UserRefferCode-> " + App.Companion.getU().user.get(0).referral);
            email.setText("UserEmail-> " + App.Companion.getU().user.get(0).email);
        }


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.btnRedeem: {
                        Intent intent = new Intent(MainActivity.this, RedeemWallet.class);
                        startActivity(intent);
                        break;
                    }


                    case R.id.btnHistory: {
                        Intent intent = new Intent(MainActivity.this, TransactionsHistory.class);
                        startActivity(intent);
                        break;
                    }
                    case R.id.btnEarnMore: {

                        Intent intent = new Intent(MainActivity.this, Scratch.class);
                        startActivity(intent);

                        break;
                    }

                    case R.id.btnContactUs:
                        // setPackage limits the view intent to a single messaging app's package.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100"));
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                        break;

                     case R.id.btnRedeemStatus: {
                        Intent intent2 = new Intent(MainActivity.this, RedeemStatusandHistory.class);
                        startActivity(intent2);
                        break;
                    }

                    case R.id.btnInvite: {
                        Intent intent1 = new Intent(MainActivity.this, Refer.class);
                        startActivity(intent1);
                        break;

                    }
                    case R.id.btnLogOut: {

                        // Logout first asks for confirmation in a bottom sheet; only the Yes
                        // button signs out.
                        new CFAlertDialog.Builder(MainActivity.this)
                                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                                .setTitle("Are you sure you want to logout ?")
                                .setTextColor(getResources().getColor(R.color.colorPrimaryText))
                                .setMessage("This will not delete your account , this will take you to login page again.")
                                .addButton("Yes , log me out ", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END, (dialog, which) -> {
                                    dialog.dismiss();

                                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                                    mGoogleSignInClient = GoogleSignIn.getClient(MainActivity.this, gso);
                                    // The app auth session is signed out at once, while the Google
                                    // client sign-out completes asynchronously. Only after that
                                    // succeeds is the login flag cleared and Login opened, and
                                    // finish then removes this screen.
                                    App.Companion.getAuth().signOut();
                                    mGoogleSignInClient.signOut()
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        new PrefUtil(MainActivity.this).setLogin(false);

                                                        Intent intent = new Intent(MainActivity.this, Login.class);
                                                        startActivity(intent);
                                                        finish();

                                                    } else {
                                                        //handle sign out fail
                                                        Toast.makeText(MainActivity.this, "some eRROR", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });


                                }).show();


                        break;

                    }

                    default:
                        break;
                }
                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });
    }

    //getMyspinlimit
    private void getuserlimit() {
        // Fetches today's used spin count for the user's mobile number and updates the limit text
        // and button. The AsyncTask only enqueues the Retrofit call, so doInBackground returns
        // null at once, and the result arrives in the callback on the main thread.
        class GetUserLimitTask extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected String doInBackground(Void... voids) {
                Call<UserLimitResponse> call = MyClient
                        .getInstance()
                        .getMyApi()
                        .getuserlimit(App.Companion.getU().user.get(0).mobile);
                call.enqueue(new Callback<UserLimitResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserLimitResponse> call, @NonNull Response<UserLimitResponse> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                UserLimitResponse userLimit = response.body();
                                spinCount = userLimit.getSpinCount();

                                // Example: with limit 10 and spinCount 3 the label shows 10 with 7
                                // remaining, and with spinCount 10 or more the button is disabled.
                                // A failed or empty response leaves both as they were.
                                if (spinCount >= limit) {
                                    btn_spin.setEnabled(false);
                                    spinLimit.setText("Todays Diamond Spin: is over");

                                } else {
                                    spinLimit.setText("Todays Diamond Spin\n" + limit + ": Remaining :" + (limit - spinCount));
                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<UserLimitResponse> call, Throwable t) {
                        Toast.makeText(MainActivity.this, "some eRROR", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        }
        new GetUserLimitTask().execute();
    }

    //    setMyspinLimit
    private void setuserlimit() {
        // Reports a finished spin by sending spinCount + 1 and the mobile number. The award dialog
        // appears only after a successful, non-empty response.
        class SetUserLimitTask extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected String doInBackground(Void... voids) {
                HashMap<String, Object> sethashMap = new HashMap<>();
                // Sent as a string: if getuserlimit returned 3, this sends "4". spinCount itself
                // is not changed here.
                sethashMap.put("spin_count", String
                        .valueOf(spinCount + 1));
                sethashMap.put("mobile", App.Companion.getU().user.get(0).mobile);

                Call<UserLimitResponse> call = MyClient.getInstance().getMyApi().setuserlimit(sethashMap);


                call.enqueue(new Callback<UserLimitResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserLimitResponse> call, @NonNull Response<UserLimitResponse> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                // Empty wheel text means no slot set a value, so no award is
                                // offered.
                                if (spinValue.getText().toString().isEmpty()) {
                                    Toast.makeText(MainActivity.this, "try again", Toast.LENGTH_SHORT).show();
                                } else {
                                    // dailog to redirect on addcoins activity
                                    new CFAlertDialog.Builder(MainActivity.this)
                                            .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                                            .setTitle("Congratulations")
                                            .setTextColor(getResources().getColor(R.color.colorPrimaryText))
                                            .setTextGravity(Gravity.CENTER_HORIZONTAL)
                                            .setMessage("You won " + coins + " s diamonds\n")
                                            .addButton("Add diamonds to wallet!",
                                                    -1,
                                                    -1,
                                                    CFAlertDialog.CFAlertActionStyle.POSITIVE,
                                                    CFAlertDialog.CFAlertActionAlignment.CENTER,
                                                    (dialog, which) -> {
                                                        //Current date and time
                                                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
                                                                .format(new Date());
                                                        // Addcoins receives the won text, a local timestamp
                                                        // and the fixed markers; finish then closes this
                                                        // screen after the hand-off.
                                                        Intent intent = new Intent();
                                                        intent.setClass(MainActivity.this, Addcoins.class);
                                                        intent.putExtra("Uniqid", "spin");
                                                        intent.putExtra("spin_coin", spinValue.getText().toString());
                                                        intent.putExtra("date_time", timeStamp);
                                                        intent.putExtra("spin", type);
                                                        startActivity(intent);
                                                        finish();
                                                        dialog.dismiss();
                                                    }).show();


                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<UserLimitResponse> call, Throwable t) {
                        Toast.makeText(MainActivity.this, "some eRROR", Toast.LENGTH_SHORT).show();
                    }
                });

                return null;
            }
        }
        new SetUserLimitTask().execute();
    }

    /**
     * Opens this app's Play Store page by package name. If no activity handles the first view
     * intent, the same kind of intent is started again for a result with request code 2.
     */
    private void rateUs() {

        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 2);
        }
    }


    /**
     * Relaunches the app from its launcher intent in a fresh task, then kills the current process.
     * The start request is issued before the process ends.
     */
    private void restartApp() {
        Context context = getBaseContext();
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onResume() {
        drawer.isDrawerOpen(Gravity.START);
        drawer.closeDrawers();

        askUpdateifAvailaible();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Asks Play for update info and, when an update is available and immediate updates are
     * allowed, starts the full-screen flow with MY_REQUEST_API. Each call creates a new
     * AppUpdateManager and stores it in the field the success listener uses.
     */
    public void askUpdateifAvailaible() {
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Returns a task that provides the update info.
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                MainActivity.this, MY_REQUEST_API);
                    } catch (IntentSender.SendIntentException e) {
                        // The exception is only logged, and the screen then carries on without
                        // updating.
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Destroy the interstitial ad to prevent memory leaks.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (adViewNav != null) {
            adViewNav.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        askUpdateifAvailaible();
        super.onRestart();
    }


}
