package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's full-screen ad. No ad server is reached: a load reports no fill
 * unless a test set {@link #served}.
 */
public class InterstitialAd implements Ad {
    public static boolean served;
    /** How many loads were asked for, and how many ads were shown. */
    public static int requests, shown;

    private AdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        requests++;
        if (served) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public void show() {
        shown++;
    }
}
