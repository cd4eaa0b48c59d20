package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for Audience Network's native ad. No ad server is reached: a load serves the ad that a
 * test handed to {@link #served}, and reports no fill while that is null.
 */
public class NativeAd implements Ad {
    /** Title, social context, body and call to action of the ad to serve; null for no fill. */
    public static String[] served;
    /** How many loads were asked for. */
    public static int requests;

    private AdListener listener;
    private String[] fields;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        requests++;
        fields = served;
        if (fields == null) {
            listener.onError(this, AdError.NO_FILL);
        } else {
            listener.onAdLoaded(this);
        }
    }

    public String getAdTitle() {
        return fields[0];
    }

    public String getAdSocialContext() {
        return fields[1];
    }

    public String getAdBody() {
        return fields[2];
    }

    public String getAdCallToAction() {
        return fields[3];
    }

    public Image getAdIcon() {
        return new Image();
    }

    /** No image server is reached, so the view keeps what it shows. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    /** An ad image; the stand-in serves none. */
    public static class Image {
    }
}
