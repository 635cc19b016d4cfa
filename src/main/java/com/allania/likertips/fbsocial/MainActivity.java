package com.allania.likertips.fbsocial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Menu screen whose four buttons each open one of the ActivityDes screens. A banner and an
 * interstitialAd are requested on create and again on resume.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Button firstButton,secondButton,thirdButton,fourthButton;
    private AdView adView;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Set an AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
        // Called after setContentView, because the buttons are looked up in that layout.
        bindButtons();
    }

    public void bindButtons(){

        firstButton = findViewById(R.id.btn1);
        secondButton = findViewById(R.id.btn2);
        thirdButton = findViewById(R.id.btn3);
        fourthButton = findViewById(R.id.btn4);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        fourthButton.setOnClickListener(this);
    }
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onClick(View v)
    {

        // These are separate ifs rather than else-if. Only one matches because each button is a
        // distinct view, and the isLoaded()/show() check below runs after every click.
        if(v.equals(firstButton)){

            Intent intent = new Intent(MainActivity.this,ActivityDes1.class);
            startActivity(intent);

        }if(v.equals(secondButton)){

            Intent intent = new Intent(MainActivity.this,ActivityDes2.class);
            startActivity(intent);

        }if(v.equals(thirdButton)){

            Intent intent = new Intent(MainActivity.this,ActivityDes3.class);
            startActivity(intent);
        }if(v.equals(fourthButton)){

            Intent intent = new Intent(MainActivity.this,ActivityDes4.class);
            startActivity(intent);
        }
        // Runs after startActivity, so show() is called with the next screen already requested.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    public void onBackPressed() {
        // Plain back navigation, unlike the rating dialog in MainAct.
        super.onBackPressed();
    }@Override
    public void onPause() {
        //dont forget pause
        if (adView != null) {
            // Paired with resume() in onResume and destroy() in onDestroy. The null check covers a layout
            // without the adView id.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //dont forget resume
        if (adView != null) {
            adView.resume();
        }
        // Requests again on resume whenever isLoaded() reports false.
        if(!interstitialAd.isLoaded()) {
            loadInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        //dont forget destroy
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
