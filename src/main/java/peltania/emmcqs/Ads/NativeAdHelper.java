/*
 * Requests one native ad for the given ad unit id and, once the load succeeds, stores it in the
 * shared static Constents.nativeAd, overwriting any earlier ad held there.
 */
package peltania.emmcqs.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import peltania.emmcqs.Constents;

public class NativeAdHelper {

    public static void loadNativeAd(Context context, String nativeAdId) {
        AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Runs asynchronously, after loadNativeAd has already returned.
                Constents.nativeAd = nativeAd;
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
