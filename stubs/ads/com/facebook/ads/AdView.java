/* Stand-in for Facebook's audience network SDK (it cannot run here): no ad network is reached; a blank ad is served. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final int heightDp;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        heightDp = size == AdSize.RECTANGLE_HEIGHT_250 ? 250 : 50;
    }

    /** As tall as the ad size says, as wide as it may be. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports the blank ad loaded later, on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }
}
