/* Stand-in for AdMob's AdRequest: a request for an ad, which the stand-in AdView never sends. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
