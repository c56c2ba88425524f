package peltania.emmcqs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;

/** What the screen tests read off an activity. */
final class Screens {
    private Screens() {
    }

    /** The intent the activity started last, checked to open the expected screen. */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int optionId(String letter) {
        return new int[]{R.id.tv_optionA_quiz, R.id.tv_optionB_quiz, R.id.tv_optionC_quiz, R.id.tv_optionD_quiz}["ABCD".indexOf(letter)];
    }

    /** Runs the tap with a loaded interstitial due, whose show then fails. */
    static void withAdFailingToShow(Runnable tap) {
        HomeTest.LoadedAd ad = new HomeTest.LoadedAd();
        Constents.orignalInterstitialAd = ad;
        Constents.adsCount = 0;
        tap.run();
        ad.callback.onAdFailedToShowFullScreenContent(new AdError());
    }

    /** A letter other than the given one. */
    static String wrong(String letter) {
        return letter.equals("A") ? "B" : "A";
    }
}
