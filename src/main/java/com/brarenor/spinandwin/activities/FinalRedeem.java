/*
 * Last step of a withdrawal. It shows the package and payment method chosen earlier, passed in as
 * serializable extras, collects a phone number and submits a withdraw request. onCreate also loads
 * an interstitial that shows as soon as it arrives, and a banner. If the reply carries success
 * equal to 1, the returned balance replaces the cached points and the app goes back to the main
 * screen in a fresh task; any other result shows the submit button again.
 */
package com.brarenor.spinandwin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.JsonObject;
import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.helper.App;
import com.brarenor.spinandwin.models.PaymentMethod;
import com.brarenor.spinandwin.network.MyClient;
import com.brarenor.spinandwin.utils.PrefUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinalRedeem extends AppCompatActivity {
    TextView amount,method,submit;
    EditText paytmNumber;
    /**
     * Package and method chosen on the previous screen, read from the "ra" and "rm" extras. Both
     * must be present, because onCreate reads their fields directly.
     */
    PaymentMethod.Package modelAmount;
    PaymentMethod.Method modelMethod;
    String ph;
    PrefUtil prefUtil;
    private InterstitialAd interstitialAd;
    LinearLayout adContainer;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_redeem);

        AudienceNetworkAds.initialize(this);
        // The interstitial is shown from onAdLoaded, so it appears over the form whenever loading
        // completes.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_id));
        String TAG = FinalRedeem.class.getSimpleName();
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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
                // Show the ad
                interstitialAd.show();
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

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        showBannerAd();
        // Created before the click listener is attached, because the listener reads the withdraw
        // limit and writes the points through it.
        prefUtil = new PrefUtil(this);
        amount=findViewById(R.id.txt_seleted_amount);
        method=findViewById(R.id.txt_redeem_option_sw);
        submit=findViewById(R.id.btn_get_money_sw);
        paytmNumber=findViewById(R.id.edt_number_sw);
        modelMethod=(PaymentMethod.Method) getIntent().getSerializableExtra("rm");
        modelAmount=(PaymentMethod.Package) getIntent().getSerializableExtra("ra");

        amount.setText(modelAmount.coins);
        method.setText(modelMethod.title);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the number is sent exactly as typed.
                ph=paytmNumber.getText().toString();
                 if (ph.isEmpty()){
                     paytmNumber.setError("Enter Paytm Number");
                 }else {

                     // The amount sent is the smaller of the package limit and the stored withdraw
                     // limit, not the displayed coins. Example: a limit of 500 with a stored limit
                     // of 300 sends "300"; when the two are equal, the stored one is sent.
                     String amount = modelAmount.limit < prefUtil.getWithdrawLimit() ? String.valueOf(modelAmount.limit) : String.valueOf(prefUtil.getWithdrawLimit());
                     // Hiding the button blocks a second request while one is in flight. If no
                     // user is logged in, no request is made and the button stays hidden.
                     submit.setVisibility(View.GONE);
                     if (App.Companion.getU() != null) {
                         MyClient.getInstance().getMyApi().withdraw(App.Companion.getU().user.get(0).mobile,amount,ph).enqueue(new Callback<JsonObject>() {
                             @Override
                             public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                 if (response.isSuccessful()){
                                     JsonObject obj = response.body();
                                     // String.valueOf on a Gson JsonElement yields its JSON text,
                                     // so success must be an unquoted number for parseInt to
                                     // succeed.
                                     if (Integer.parseInt(String.valueOf(obj.get("success"))) == 1){
                                         // The new balance is read the same way from the "coints"
                                         // field of the "data" object, and it overwrites the
                                         // cached points before the app goes home.
                                         int points = Integer.parseInt(String.valueOf(obj.getAsJsonObject("data").get("coints")));
                                         prefUtil.setPoints(points);
                                         Intent intent = new Intent(FinalRedeem.this,MainActivity.class);
                                         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                         overridePendingTransition(0, 0);
                                         startActivity(intent);

                                     }else {
                                         // A success value other than 1 restores the button
                                         // without any message.
                                         submit.setVisibility(View.VISIBLE);
                                     }

                                 } else {
                                     // A non-2xx reply and a network failure both restore the
                                     // button and show the same error toast.
                                     submit.setVisibility(View.VISIBLE);
                                     Toast.makeText(FinalRedeem.this, "eRROR", Toast.LENGTH_SHORT).show();
                                 }
                             }

                             @Override
                             public void onFailure(Call<JsonObject> call, Throwable t) {
                                 submit.setVisibility(View.VISIBLE);
                                 Toast.makeText(FinalRedeem.this, "eRROR", Toast.LENGTH_SHORT).show();
                             }
                         });
                     }
                 }

            }
        });

    }


    /**
     * Adds a 50dp banner into the R.id.adView container and keeps the AdView in a field for
     * onDestroy.
     */
    private void showBannerAd() {

        adContainer = findViewById(R.id.adView);
        adView = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }
    /**
     * Releases the interstitial and the banner before the superclass teardown, so neither outlives
     * the activity.
     */
    @Override
    protected void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
