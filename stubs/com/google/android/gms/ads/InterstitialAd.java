// Stand-in for Google Mobile Ads' interstitial: the ads library is not served here, and an ad
// service is not rebuilt. No ad ever loads: loadAd loads nothing, isLoaded answers false and show
// does nothing, so the app's show-or-reload cycle never starts.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
