/*
 * Displays a third text screen, built from HTML markup, beneath a banner ad, and keeps an
 * interstitial ad ready for the back key. onCreate starts both ad loads before it fills the
 * scrollable text view. All interstitial requests in this file pass through loadInterstitialAd,
 * which is called at creation, after an ad is closed, and when the screen resumes. The lifecycle
 * overrides pause, resume and destroy the banner together with the activity.
 */
package com.allania.likertips.fbsocial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityDes3 extends AppCompatActivity {
    /**
     * Assigned once in onCreate, after the layout is inflated.
     */
    TextView descriptionView;
    /**
     * Banner view from the layout, loaded once in onCreate.
     */
    private AdView adView;
    /**
     * Created once per activity instance; whether it reports isLoaded() decides what onBackPressed
     * and onResume do.
     */
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before findViewById can locate adView and textdes3.
        setContentView(R.layout.activity_des3);
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner uses its own plain AdRequest, separate from the interstitial's.
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from resources and must be set before the interstitial's first
        // loadAd in loadInterstitialAd.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // onAdClosed() triggers a fresh request, so a load is started again after every time this callback
        // fires.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        // First interstitial request; the listener is attached above, so each later close starts
        // another request.
        loadInterstitialAd();

        descriptionView = findViewById(R.id.textdes3);
        // Gives the TextView built-in scrolling for text that does not fit its height.
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        // The markup is rendered by Html.fromHtml: a yellow bold heading from the font and b tags,
        // and line breaks from each br, which puts a blank line between paragraphs.
        descriptionView.setText(Html.fromHtml("<font color='yellow'><b>Method 3:</b></font><br>" +
                "Facebook is best place for interfacing with individuals. We utilize Facebook day by day to do talking, calling, sharing Status and Photos. Facebook has a ton of engaging components which make clients dependent. As ordinary Facebook clients just have around 100-500 companions. So we share our considerations and other everyday minutes. In any case, as indicated by Facebook calculation we just gets around 10-50 likes. Because Facebook connected an achieve confines at all profiles and pages. So it truly humiliating minute when we don't get likes and remarks on our status. <br><br>" +
                "Because of these conditions, clients begin utilizing new technique to build likes. Which is known as Facebook Auto Likes. They utilize Facebook auto likers through any site which give auto liker include. At that point client get a huge number of preferences on their Status and Photos. They utilize this procedure just to pull in others by indicating excessively numerous preferences. <br><br>" +
                "As per Facebook, it is absolutely a spam and dangerous process. Utilizing any Auto liker may comes about your record debilitated or Facebook may apply few confinement on Account. These auto likers may come about your record traded off in light of the fact that all the site require token number. Which implies you are giving every one of the benefits to that application which you use to create token number. As indicated by Facebook, Access Token number it works like a record Passwords. So any administration which have token number of record may hurt your own data. <br><br>" +
                "I exceptionally prescribe a technique that is the most ideal approach to build Facebook likes with the most elevated security: purchasing likes from likeshop.example/facebook-likes/. Keep in mind no good thing in life is free. This administration is worth considering!!!!!<br><br>We give you best nature of preferences and they all are from genuine and dynamic individuals likeshop.example/facebook-likes/ help your Post/Status/Photo quickly. Consumer loyalty is our Satisfaction, Our Customer are glad to work with us. likeshop.example/facebook-likes/. There is a major deal occasion in this harvest time. Be quick!!!!!!!<br><br>"));
    }
    /**
     * Each call builds a fresh AdRequest and passes it to the single interstitial.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // show() is guarded by isLoaded(). The back press continues to super in both cases, so leaving never
        // depends on it.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
        super.onBackPressed();
    }@Override
    public void onPause() {
        //dont forget pause
        if (adView != null) {
            // Mirrors resume() in onResume and destroy() in onDestroy. The null check covers a missing adView
            // id in the layout.
            adView.pause();
        }
        // The banner pauses before the activity's own onPause work.
        super.onPause();
    }

    @Override
    public void onResume() {
        // Activity resume runs before the banner resumes, the opposite order to onPause.
        super.onResume();
        //dont forget resume
        if (adView != null) {
            adView.resume();
        }
        // If isLoaded() is false when the screen comes back, another request is started.
        if (!interstitialAd.isLoaded()) {
            loadInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        //dont forget destroy
        if (adView != null) {
            // Banner resources are released here, ahead of super.onDestroy.
            adView.destroy();
        }
        super.onDestroy();
    }
}
