// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (play-services-ads),
// which is not rebuilt here: an empty request, since no ad is ever fetched.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
