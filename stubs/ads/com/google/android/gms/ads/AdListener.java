/* Stand-in for Google's mobile ads SDK (not served): no ad network is reached; a blank ad is served. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
