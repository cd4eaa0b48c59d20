package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Google's banner view. No ad server is reached: it keeps the request and shows no ad. */
public class AdView extends View {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** The request of the last load, for a test to read. */
    public AdRequest getRequest() {
        return request;
    }
}
