/*
 * Stand-in for the Google Mobile Ads listener. The stand-in ads never load or close, so these
 * callbacks are never called.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
