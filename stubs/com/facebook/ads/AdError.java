package com.facebook.ads;

/** Stand-in for Audience Network's load error; no ad server is reached, so every error is no fill. */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
