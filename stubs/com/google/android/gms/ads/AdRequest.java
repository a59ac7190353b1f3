// Stand-in for Google Mobile Ads: an ad request. Nothing is fetched, so the builder's settings are not kept.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
