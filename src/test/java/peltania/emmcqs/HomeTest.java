/*
 * Robolectric tests that reset the shared ad state in Constents and then build a fresh
 * MainActivity for each test. Each test clicks views and checks the next started activity, the
 * fragment manager or the static ad fields. The ad test puts a LoadedAd into
 * Constents.orignalInterstitialAd, so it can count show calls and fire the dismissal callback by
 * hand.
 */
package peltania.emmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.card.MaterialCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import peltania.emmcqs.Activities.CategoryActivity;
import peltania.emmcqs.Activities.ResumeActivity;

/** The home screen: its cards, sharing, the exit popup and the ad cycle. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity home;

    /** An interstitial that the ad stand-in never loads, set by the test itself. */
    static class LoadedAd extends InterstitialAd {
        /**
         * Counts show calls instead of displaying anything.
         */
        int shown;
        /**
         * Kept so the test can call onAdDismissedFullScreenContent itself.
         */
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            shown++;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    @Before
    public void setUp() {
        // These static fields outlive a single test, so each test starts with no ad and a count of
        // 0.
        Constents.orignalInterstitialAd = null;
        Constents.adsCount = 0;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String nextStarted() {
        // Takes the intent off the recorded queue, so each start is seen only once; returns null
        // when nothing was started.
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsFourCardsWithoutActionBarOrNativeAd() {
        // CardView's own R ids resolve to its resources: the default white card
        CardView quizCard = home.findViewById(R.id.card_start_quiz);
        assertEquals(0xFFFFFFFF, quizCard.getCardBackgroundColor().getDefaultColor());
        assertTrue(home.findViewById(R.id.card_take_test) instanceof MaterialCardView);
        assertTrue(home.findViewById(R.id.card_resume) instanceof MaterialCardView);
        assertTrue(home.findViewById(R.id.card_share_app) instanceof MaterialCardView);
        assertFalse(home.getSupportActionBar().isShowing());
        // The native ad container must be hidden.
        assertEquals(View.GONE, home.findViewById(R.id.native_ads).getVisibility());

        home.findViewById(R.id.card_start_quiz).performClick();
        assertEquals(CategoryActivity.class.getName(), nextStarted());
        // The earlier nextStarted call consumed the first intent, so this click is checked on its
        // own.
        home.findViewById(R.id.card_resume).performClick();
        assertEquals(ResumeActivity.class.getName(), nextStarted());
    }

    @Test
    public void shareCardSendsStoreLinkThroughChooser() {
        home.findViewById(R.id.card_share_app).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must end with the store details path that carries the package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=peltania.emmcqs"));
    }

    @Test
    public void backAsksBeforeClosing() {
        home.onBackPressed();
        // Idling runs the pending fragment transaction, so findFragmentByTag can find the popup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment popup = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("popup_exit");
        popup.getDialog().findViewById(R.id.tv_exit_app_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        // "No" removes the popup fragment and the activity stays open.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("popup_exit"));

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        popup = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("popup_exit");
        popup.getDialog().findViewById(R.id.tv_exit_app_yes).performClick();
        // "Yes" finishes the activity at once, without an idle.
        assertTrue(home.isFinishing());
    }

    @Test
    public void adCycleCountsUpWrapsAndShowsOnlyAtZero() {
        // no ad loaded: navigation at once, the count stays
        home.findViewById(R.id.card_start_quiz).performClick();
        assertEquals(CategoryActivity.class.getName(), nextStarted());
        // Without a loaded ad the count does not move.
        assertEquals(0, Constents.adsCount);

        LoadedAd ad = new LoadedAd();
        Constents.orignalInterstitialAd = ad;
        Constents.adsCount = 3;
        home.findViewById(R.id.card_start_quiz).performClick();
        // Each click advances the count while navigating right away: 3 becomes 4, and 4 wraps to
        // 0.
        assertEquals(4, Constents.adsCount);
        assertEquals(CategoryActivity.class.getName(), nextStarted());
        home.findViewById(R.id.card_start_quiz).performClick();
        assertEquals(0, Constents.adsCount);
        assertEquals(CategoryActivity.class.getName(), nextStarted());

        // at zero the ad shows and navigation waits for its dismissal
        home.findViewById(R.id.card_start_quiz).performClick();
        // At 0 the ad is shown and no activity starts yet.
        assertEquals(1, ad.shown);
        assertNull(nextStarted());
        ad.callback.onAdDismissedFullScreenContent();
        // Dismissal raises the count to 1, drops the used ad, sets adsLoadingPermission, and only
        // then opens the list.
        assertEquals(1, Constents.adsCount);
        assertNull(Constents.orignalInterstitialAd);
        assertTrue(Constents.adsLoadingPermission);
        assertEquals(CategoryActivity.class.getName(), nextStarted());

        // an ad that fails to show is dropped, and the list opens all the same
        Screens.withAdFailingToShow(() -> home.findViewById(R.id.card_start_quiz).performClick());
        // The ad that failed to show is cleared from the shared field.
        assertNull(Constents.orignalInterstitialAd);
        assertEquals(CategoryActivity.class.getName(), nextStarted());
    }
}
