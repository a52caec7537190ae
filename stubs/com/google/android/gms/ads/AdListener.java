// Stand-in for the ad service's AdListener (com.google.android.gms.ads): the stand-in
// InterstitialAd never loads an ad, so no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
