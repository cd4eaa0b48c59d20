package com.SoltaLix.electromusicdrumpads.Utility_Ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Ad placements and the ad calls both screens share.
 */
public class UtilityAds {
    // Placeholder ids: put the app's own placement and unit ids here.
    public static final String Native_FB = "NATIVE_PLACEMENT_ID";
    public static final String Interstitial_FB = "INTERSTITIAL_PLACEMENT_ID";
    public static final String Banner_Google = "BANNER_AD_UNIT_ID";

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Loads a Google banner into relativeLayout.
     */
    public static void loaddBannerAd(Context context, RelativeLayout relativeLayout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Banner_Google);
        relativeLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a Facebook full-screen ad and shows it once loaded; load errors are ignored.
     */
    public static void FbFullAd(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, Interstitial_FB);
        interstitialAd.setAdListener(new AdListener() {
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
