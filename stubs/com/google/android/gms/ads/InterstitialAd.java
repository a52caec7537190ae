// Stand-in for the ad service's InterstitialAd (com.google.android.gms.ads): it never loads an
// ad, so isLoaded() stays false, show() shows nothing and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Fixed false here, unlike the real class after an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
