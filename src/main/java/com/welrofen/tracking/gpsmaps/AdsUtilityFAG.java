package com.welrofen.tracking.gpsmaps;

/**
 * Ad unit ids that the screens hand to the ads service.
 */
public class AdsUtilityFAG {
    /**
     * Placeholder: no ad unit is configured, so no interstitial ever loads.
     */
    public static final String Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
