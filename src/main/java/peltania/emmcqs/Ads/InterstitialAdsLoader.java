package peltania.emmcqs.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import peltania.emmcqs.Constents;

/**
 * Keeps the most recently loaded interstitial in one shared static field,
 * Constents.orignalInterstitialAd.
 */
public class InterstitialAdsLoader {

    public static void loadInterstitialAd(Context context, String interstitialAdId) {
        InterstitialAd.load(context, interstitialAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // A failed load leaves the field unchanged.
                Constents.orignalInterstitialAd = interstitialAd;
            }
        });
    }

}
