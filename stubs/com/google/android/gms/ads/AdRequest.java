// Stand-in for Google Mobile Ads' ad request: the ads library is not served here, and an ad
// service is not rebuilt. Since no ad loads, a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
