/*
 * Shows the app's start screen, where three image buttons open the drum pads, the store rating
 * page or a developer's store page. When the device is online, a native ad and a banner load into
 * their containers. The native ad loads asynchronously: showcustomNativeAd builds a NativeAd, and
 * only its onAdLoaded callback inflates and fills the ad layout. Starting the pads also requests a
 * full-screen ad through UtilityAds. To leave, Back must be pressed twice within two seconds,
 * which a flag tracks and a delayed task resets.
 */
package com.SoltaLix.electromusicdrumpads.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SoltaLix.electromusicdrumpads.R;
import com.SoltaLix.electromusicdrumpads.Utility_Ads.UtilityAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class Dashboard_Activity extends AppCompatActivity {
    /**
     * Each showcustomNativeAd call replaces nativeAd, and each successful load replaces adView.
     */
    public LinearLayout adView;
    public NativeAd nativeAd;
    /**
     * Receives the inflated native ad and is also the view registered for ad clicks in onAdLoaded.
     */
    public LinearLayout nativeAdContainer;
    /**
     * Host for the banner that UtilityAds.loaddBannerAd fills.
     */
    public RelativeLayout rl_google;
    ImageView start, rate, more;
    /**
     * Forwarded to DrumActivity as the "edit" intent extra.
     */
    String editMode;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_layout);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        start = (ImageView) findViewById(R.id.textstart);
        rate = (ImageView) findViewById(R.id.textrate);
        more = (ImageView) findViewById(R.id.textmore);

        // Load Facebook Native
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // Ads are requested only when UtilityAds reports a connection; offline, both containers
        // stay empty and nothing in this class tries again later.
        if (UtilityAds.isOnline(getApplicationContext())) {
            showcustomNativeAd(getApplicationContext(), nativeAdContainer);
        }

        // Load Google Banner
        rl_google = (RelativeLayout) findViewById(R.id.rl_google);
        if (UtilityAds.isOnline(getApplicationContext())) {
            UtilityAds.loaddBannerAd(getApplicationContext(), rl_google);
        }


        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The full-screen ad is requested before the pad screen starts, and the navigation
                // happens whether or not the device is online.
                if (UtilityAds.isOnline(getApplicationContext())) {
                    UtilityAds.FbFullAd(getApplicationContext());
                }
                Intent intent = new Intent(Dashboard_Activity.this, DrumActivity.class);
                intent.putExtra("edit", editMode);
                startActivity(intent);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The market: URI opens the installed store app; if no activity handles it,
                // startActivity throws ActivityNotFoundException and the catch opens the same
                // listing as a web page instead.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.SoltaLix.electromusicdrumpads"));
                i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    Dashboard_Activity.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Dashboard_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.SoltaLix.electromusicdrumpads")));
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Dashboard_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Parking+Studio")));
            }
        });
    }


    public void showcustomNativeAd(final Context context, final LinearLayout linearLayout) {
        // The placement id comes from UtilityAds.Native_FB; loadAd at the end starts the request,
        // and the result arrives through the listener.
        nativeAd = new NativeAd(context, UtilityAds.Native_FB);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Clears any view registration left on this activity's nativeAd before binding
                // again.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                // Inflating with attachToRoot false applies linearLayout's layout params without
                // attaching the view; addView then attaches it exactly once.
                adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_native_layout, linearLayout, false);
                linearLayout.addView(adView);
                ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                adTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                adChoicesContainer.addView(new AdChoicesView(context, nativeAd, true));
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);
                clickableViews.add(nativeAdCallToAction);
                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            public void onAdClicked(Ad ad) {

            }

            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    /**
     * Set by the first back press and cleared 2000 ms later by the posted task; while it is set,
     * the next back press exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms sets the flag and shows the toast; a press at 1500 ms reaches
        // super.onBackPressed and leaves, while a press at 2500 ms finds the flag cleared and
        // starts over.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }
        // The Handler binds to the main thread's looper, so the reset runs on the same thread that
        // reads the flag; the exit path returns before this point and posts no reset.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);


    }
}
