package com.google.android.gms.ads;

/** Stand-in for Google's ad request and its builder. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
