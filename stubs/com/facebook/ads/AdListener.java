package com.facebook.ads;

/** Stand-in for Audience Network's ad listener: told whether a load served an ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
