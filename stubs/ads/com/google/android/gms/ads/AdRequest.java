/* Stand-in for Google's mobile ads SDK (not served): no ad network is reached; a blank ad is served. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
