/* Stand-in for Facebook's audience network SDK (it cannot run here): no ad network is reached; a blank ad is served. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
