/*
 * Shows a fixed privacy policy, rendered from HTML list markup into a text view, under a banner
 * ad. An interstitial is loaded on create and shown on back press. Closing the interstitial
 * finishes the activity; if it has not loaded, back works normally.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class PrivacyPolicy extends AppCompatActivity {
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        MobileAds.initialize(this,
                AdsUtilityFAG.Interstitial);

        // The interstitial is requested during create so it may be ready by the time back is
        // pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        requestNewAd();

        TextView textView = findViewById(R.id.privacy_policy);
        // Html.fromHtml turns the list markup into styled text. The "\n" characters count as plain
        // whitespace, so line breaks follow the view width.
        textView.setText(Html.fromHtml("<ul><li> This app is fully compliant with European Union\n General Data Protection Regulation (GDPR)</li><li> We do not collect Personal Information. So, we \n" +
                "may not use your personal information in any way</li><li> We ask that you not send us, and you not \n" +
                "disclose any sensitive Personal Information</li><li> We reserve the right, at our sole discretion; to \n" +
                "change, modify or otherwise alter this Policy at any \n" +
                "time. You must review this Policy on a regular basis \n" +
                "to keep yourself apprised of any changes</li></ul>"));

    }

    /**
     * Declared after onCreate but assigned there; onBackPressed assumes onCreate has already run.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
        // Set after show() and before the ad can be closed, so finish() runs once the user
        // dismisses it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                finish();

            }
        });


    }

    /**
     * Each call starts a fresh load into the same interstitial instance.
     */
    void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
