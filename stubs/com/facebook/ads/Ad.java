package com.facebook.ads;

/** Stand-in for Audience Network's ad type: an ad that a listener hears from. */
public interface Ad {
}
