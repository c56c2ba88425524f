/*
 * Holds process-wide mutable state shared by the app's screens: quiz settings chosen before a
 * test, and the interstitial and native ad pacing values that MainActivity reads and resets around
 * each navigation.
 */
package peltania.emmcqs;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class Constents{
    public static int quizTotalQuestion;
    public static String categoryIdTakeTest;
    public static String categoryTakeTest;
    public static String defaultTime = "20";

    public static String quizType = "taketest";

    public static int questionSec;

    public static boolean nativeAdsRequest = true;

    public static boolean adsLoadingPermission = true;
    public static InterstitialAd orignalInterstitialAd;

    public static boolean splashScreen = true;
    public static int adsCount = 0;
    /**
     * adsCount steps from 0 up to this value, then wraps back to 0.
     */
    public static int adsClick = 4;
    public static NativeAd nativeAd = null;
    public static boolean internetConnection = false;

}
