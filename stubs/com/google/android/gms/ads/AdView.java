// Stand-in for Google Mobile Ads' banner view: the ads library is not served here, and an ad
// service is not rebuilt. It holds the banner's place in the layouts; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
