// Stand-in for Google Mobile Ads' ad listener: the ads library is not served here, and an ad
// service is not rebuilt. Since no ad loads, none of these is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
