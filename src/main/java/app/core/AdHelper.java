/*
 * Creates and shows ads from the com.facebook.ads SDK and the Google Mobile Ads SDK, each gated by
 * the static switches in AppConfig. The banner and native helpers attach views to a caller's
 * LinearLayout and request an ad. The interstitial factories always return a new object but start
 * loading it only when their flags allow. The Google interstitial also needs
 * AppConfig.adsWorkState to read onWork, which startAdTimer restores after a countdown of
 * AppConfig.fullAdsTimer milliseconds. All shared state lives in AppConfig's static fields, so the
 * flags should be settled before these helpers run.
 */
package app.core;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.pelrorex.live.football.championshipofen.R;

public class AdHelper {

    /****************FACEBOOK ADS CODE**********************/

    public static InterstitialAd createInterstitial(Context ctx,String placementId){
        // The ad object is built even with ads turned off, so callers always get a non-null
        // instance, possibly one whose loadAd was never called.
        InterstitialAd interstitialAds = new InterstitialAd(ctx, placementId);
        // Loading needs both the global switch and the full-screen switch; either one false leaves
        // the returned ad unloaded.
        if(AppConfig.isAdsEnabled) {
            if (AppConfig.isFbfullAdsEnabled) {

                interstitialAds.loadAd();
            }
        }

        return interstitialAds;
    }

    public static void showFacebookBanner(Context ctx, final LinearLayout layout, boolean isRect, String placementId){
        if (AppConfig.isAdsEnabled && AppConfig.isFbbAdsEnabled) {

            // isRect picks the 250-high rectangle size, otherwise the 50-high banner.
            AdView adView = new AdView(ctx, placementId, isRect ? AdSize.RECTANGLE_HEIGHT_250 : AdSize.BANNER_HEIGHT_50);
            // The view is attached before loading, so the layout holds an empty AdView until an ad
            // arrives, and each call adds one more view.
            layout.addView(adView);
            adView.loadAd();
            // Every callback is empty, so nothing reacts to load results, clicks or impressions.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });
        } else {
            Log.d("FBRectBannerADS", "GB Rect Banner Ads is Off ");
        }
    }

    public static void showNativeAd(final Context context, final LinearLayout container, String placementId){
        if(AppConfig.isAdsEnabled) {
            // The native ad is gated by the same switch as the banner, isFbbAdsEnabled.
            if (AppConfig.isFbbAdsEnabled) {

                final NativeAd nativeAd = new NativeAd(context, placementId);
                // Views are built only in onAdLoaded, so the container stays unchanged when
                // loading fails.
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        Log.e("Media", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Inflating with attachToRoot false applies the container's layout params
                        // while the add happens explicitly on the next line; each loaded ad adds
                        // one more child.
                        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_ad_layout, container, false);
                        container.addView(adView);

                        // Create native UI using the ad metadata.
                        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        nativeAdBody.setText(nativeAd.getAdBodyText());
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                        // Add the AdChoices icon
                        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                        // The AdChoices icon goes into its own container inside the inflated
                        // layout.
                        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                        adChoicesContainer.addView(adChoicesView);

                        // Register the Title and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // Only the title and the call-to-action button are clickable; the media
                        // view and icon are handed to the SDK to fill.
                        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                // Request an ad
                nativeAd.loadAd();
            }
        }

    }
    /**************GOOGLE ADS METHODS**********************/

    public static void showGoogleBanner(Context ctx, final LinearLayout layout, String placementId){
        if (AppConfig.isAdsEnabled && AppConfig.isGbAdsEnabled) {

            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(ctx);
            // SMART_BANNER lets the SDK size the ad to the screen width.
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

            mAdView.setAdUnitId(placementId);

            AdRequest adRequest = new AdRequest.Builder().build();

            //add Ads View
            layout.addView(mAdView);
            // The whole layout is hidden until onAdLoaded, so a failed load leaves it GONE
            // together with any other children it holds.
            layout.setVisibility(View.GONE);
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdLoaded() {
                    layout.setVisibility(View.VISIBLE);
                }
            });
            // The listener is set before loadAd, so onAdLoaded cannot be missed.
            mAdView.loadAd(adRequest);
        } else {
            Log.d("GBannerADS", "Google Banner Ads is Off ");
        }
    }

    public static com.google.android.gms.ads.InterstitialAd createGoogleInterstitial(Context ctx,String placementId){
        com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(placementId);
        if(AppConfig.isAdsEnabled) {


            if (AppConfig.isGfullAdsEnabled) {
                Log.d("ADS FLAG", "FULL SCREEN ADS MODE:" + AppConfig.adsWorkState);
                // While the state reads offWork the ad is returned unloaded; a later call after
                // startAdTimer finishes loads a new one.
                if (AppConfig.adsWorkState.equals("onWork")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        }
        return mInterstitialAd;
    }

    /**
     * Does nothing unless the state is offWork; each call made in offWork starts another timer.
     */
    public static void startAdTimer(){
        if(AppConfig.adsWorkState.equals("offWork")) {
            new CountDownTimer(AppConfig.fullAdsTimer, 2000L) {
                public void onTick(long millisUntilFinished) {

                    // With the default 5000 ms, the first tick logs 5000 / 2000 = 2 by integer
                    // division.
                    Log.d("ADS FLAG", "run Ads Within:" + millisUntilFinished / 2000L);
                }

                public void onFinish() {
                    // From here on createGoogleInterstitial loads ads again.
                    AppConfig.adsWorkState = "onWork";
                    Log.d("DONE ADS Start", "Process : done!" + AppConfig.adsWorkState);
                }
            }.start();
        }
    }


}
