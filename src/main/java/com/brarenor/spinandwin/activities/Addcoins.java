/*
 * Screen that shows a reward from a spin, a scratch or a team bonus and lets the user credit it to
 * the server-side wallet. onCreate reads the source tag and the amount from the launching intent,
 * or from PrefUtil for team. It then starts a rewarded video that plays as soon as it loads, and
 * shows a banner. onClick either posts the amount through the API or cancels; a successful post
 * bumps the local counters, stores the returned balance and returns to the source screen.
 * onDestroy releases the ad objects.
 */
package com.brarenor.spinandwin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.models.AddPoints;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Addcoins extends AppCompatActivity implements View.OnClickListener {

    LinearLayout btn_cancel,add_wallet;
    TextView coins_text;
    /**
     * unique_data holds the source tag "spin", "scratch" or "team", which selects both the API
     * overload and the screen to return to. coin_value is the amount actually sent; coins_text
     * only displays it.
     */
    String unique_data,title_type,coin_value;
    String date_time;
    /**
     * Used only by the cancel branch; onCreate declares a local of the same name that hides this
     * field.
     */
    Intent intent;
    private final String TAG =  Scratch.class.getSimpleName();
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    LinearLayout adContainer;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcoins);

        // Views must be bound first, because the intent handling below writes to coins_text and
        // may disable add_wallet.
        initViews();
        AudienceNetworkAds.initialize(this);
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras and the Uniqid value are dereferenced without checks, so the activity must
            // always be launched with extras that include Uniqid.
            unique_data = intent.getExtras().getString("Uniqid");
            if (unique_data.equals("spin")) {
                coin_value = intent.getExtras().getString("spin_coin");
                title_type = intent.getExtras().getString("spin");
                date_time = intent.getExtras().getString("date_time");
                coins_text.setText(coin_value);


                // A spin can deliver "point", an empty string or "0" for a no-prize result. All
                // three become "0", so the add button later refuses them; for example, a "point"
                // result shows 0 and a click only shows a toast.
                if (coin_value.equals("point")){
                    coin_value="0";
                    coins_text.setText("0");
                }else if (coin_value.equals("")){
                    coin_value="0";
                    coins_text.setText("0");
                }else if (coin_value.equals("0")){
                    coin_value="0";
                    coins_text.setText("0");
                }
            }
            // Scratch amounts are taken and shown as given, with none of the normalization applied
            // to spin.
            if (unique_data.equals("scratch")) {
                coin_value = intent.getExtras().getString("scratch_coin");
                title_type = intent.getExtras().getString("Scratch");
                date_time = intent.getExtras().getString("date_time");
                coins_text.setText(coin_value);
            }

                // The coins extra is read, but both the shown and the credited amount come from
                // the team points stored in PrefUtil when the screen opens.
                if (unique_data.equals("team")) {
                    int reading = intent.getIntExtra("coins", 0);
                    date_time = intent.getExtras().getString("date_time");
                    coins_text.setText(String.valueOf(new PrefUtil(Addcoins.this).getTeamPoints()));
                    coin_value =String.valueOf(new PrefUtil(Addcoins.this).getTeamPoints());
                }
        } else {
            // Without an intent there is no amount to credit, so the add button is disabled.
            add_wallet.setEnabled(false);
        }

        // The video is shown straight from onAdLoaded, so it appears whenever loading finishes.
        // Completing or closing it grants nothing here; those events are only logged.
        this.rewardedVideoAd = new RewardedVideoAd(this, getString(R.string.rewarded_id));
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");

                // Called after rewarded video is completed, regardless of skip status
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");

            }
        };

        // Set the ad listener and load the ad
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
        showBannerAd();

    }
    /**
     * Adds a 50dp banner into the R.id.adView container. The AdView is kept in a field so that
     * onDestroy can release it.
     */
    private void showBannerAd() {

        adContainer = findViewById(R.id.adView);
        adView = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }
    /**
     * Binds the amount label and both buttons and sends both clicks to onClick, which tells them
     * apart by view id.
     */
    private void initViews() {
        coins_text=findViewById(R.id.txt_amount_sw);
        add_wallet = findViewById(R.id.btn_add_to_wallet_sw);
        btn_cancel = findViewById(R.id.btn_cancel_sw);

        add_wallet.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_add_to_wallet_sw:
                // Disabling the button at once stops a second tap from starting another credit
                // request while one is pending.
                add_wallet.setEnabled(false);
                // Empty or "0" amounts are refused with a toast, and no request is made.
                if (coin_value.equals("")){
                    Toast.makeText(this, "0 Cant be added ,Try next Time", Toast.LENGTH_SHORT).show();

                }else if (coin_value.equals("0")){
                    Toast.makeText(this, "0 Cant be added ,Try next Time", Toast.LENGTH_SHORT).show();

                }else {
                    // Also checks the displayed text, which can differ from coin_value for scratch
                    // and team. A zero shown there hides the button for the rest of this screen's
                    // life.
                    if (coins_text.getText().toString().equals("") || coins_text.getText().toString().equals("0")) {

                        Toast.makeText(this, "0 Cant be added ,Try next Time", Toast.LENGTH_SHORT).show();
                        add_wallet.setVisibility(View.GONE);
                    } else {
                        if (coins_text != null || coin_value.equalsIgnoreCase("0")) {
                            add_wallet.setVisibility(View.GONE);
                            // Nothing is sent unless App.Companion.getU() returns a user. The
                            // request uses the mobile number of that user's first entry.
                            if (App.Companion.getU() != null) {

                                Call<AddPoints> points;
                                // Spin and scratch send both play counters, with the source's own
                                // counter first. Team uses the three-argument overload with no
                                // counters. Example: after 3 spins and 1 scratch, a scratch credit
                                // sends "1" then "3".
                                if(unique_data.equals("spin") || unique_data.equals("scratch")) {
                                    if(unique_data.equals("spin"))
                                        points = MyClient.getInstance().getMyApi().addPoints(coin_value, App.Companion.getU().user.get(0).mobile, unique_data, String.valueOf(new PrefUtil(Addcoins.this).getSpin()), String.valueOf(new PrefUtil(Addcoins.this).getScratch()));
                                    else
                                        points = MyClient.getInstance().getMyApi().addPoints(coin_value, App.Companion.getU().user.get(0).mobile, unique_data, String.valueOf(new PrefUtil(Addcoins.this).getScratch()), String.valueOf(new PrefUtil(Addcoins.this).getSpin()));
                                }
                                else
                                    points = MyClient.getInstance().getMyApi().addPoints(coin_value, App.Companion.getU().user.get(0).mobile, unique_data);

                                // Runs asynchronously. On success it increments only the counter
                                // for the source, or resets team points to 0, and restarts the
                                // source screen as a new task with the back stack cleared.
                                points.enqueue(new Callback<AddPoints>() {
                                    @Override
                                    public void onResponse(Call<AddPoints> call, Response<AddPoints> response) {
                                        if (response.isSuccessful()) {
                                            Toast.makeText(Addcoins.this, "Diamonds added succefully", Toast.LENGTH_SHORT).show();
                                           if (unique_data.equals("spin")) {
                                               new PrefUtil(Addcoins.this).setSpin(new PrefUtil(Addcoins.this).getSpin()+1);
                                                Intent intent = new Intent(Addcoins.this, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                overridePendingTransition(0, 0);
                                                startActivity(intent);
                                            }
                                            if (unique_data.equals("scratch")) {
                                                new PrefUtil(Addcoins.this).setScratch(new PrefUtil(Addcoins.this).getScratch()+1);
                                                Intent intent = new Intent(Addcoins.this, Scratch.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                overridePendingTransition(0, 0);
                                                startActivity(intent);
                                            }
                                            if (unique_data.equals("team")) {
                                                new PrefUtil(Addcoins.this).setTeamPointsZero(0);
                                                Intent intent = new Intent(Addcoins.this, RedeemWallet.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                overridePendingTransition(0, 0);
                                                startActivity(intent);
                                            }

                                            // This still runs after startActivity, because
                                            // starting an activity does not interrupt the
                                            // callback. The server's balance overwrites the cached
                                            // points, and the reward fields are then nulled.
                                            new PrefUtil(Addcoins.this).setPoints(response.body().points);
                                            title_type = null;
                                            date_time = null;
                                            coin_value = null;
                                        } else {
                                            // A non-2xx reply, or a network failure below, shows
                                            // the button again so the user can retry.
                                            add_wallet.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<AddPoints> call, Throwable t) {
                                        add_wallet.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    }
                }

                break;
            // Cancel returns to the screen that matches the source tag without crediting anything.
            // An unknown tag does nothing, and this screen stays open.
            case R.id.btn_cancel_sw:

                if (unique_data.equals("spin")) {
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(1, 1);
                    startActivity(intent);

                }
                if (unique_data.equals("scratch")) {
                    intent = new Intent(this, Scratch.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(1, 1);
                    startActivity(intent);
                }
                if (unique_data.equals("team")) {
                    intent = new Intent(this, RedeemWallet.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(1, 1);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Each ad object that exists is destroyed before the superclass teardown, so none outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
