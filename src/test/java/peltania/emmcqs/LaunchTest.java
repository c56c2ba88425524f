/*
 * Robolectric tests for the launch screens. The first two advance the paused main looper with
 * idleFor to step through SplashActivity's delays. The third waits in real time for the older
 * Splash.
 */
package peltania.emmcqs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import peltania.emmcqs.Activities.SplashActivity;

/** Both splash screens open the home screen; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashActivityOpensHomeAfterFiveSecondsWithNoAd() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        View logo = splash.findViewById(R.id.logo_layout);
        // The logo is hidden right after setup.
        assertEquals(View.INVISIBLE, logo.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After one second the logo is visible, but nothing has started yet.
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        // Four more seconds, five in total, must start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The splash's intent alone must be enough to build and set up the home screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Reached: " + home.getClass().getName() + " from " + splash.getClass().getName());
    }

    @Test
    public void getStartedOpensHomeWhenTheLoadedAdFailsToShow() {
        // Not set up yet, so setup runs inside the block where the loaded ad fails to show.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity splash = controller.get();
        Screens.withAdFailingToShow(() -> {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            // After five seconds the get-started button is visible, and tapping it still opens
            // home although the ad cannot show.
            assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_get_start).getVisibility());
            splash.findViewById(R.id.btn_get_start).performClick();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void olderSplashOpensHomeAfterThreeSeconds() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Sleeps 3.5 s of real time instead of idling the looper, half a second past the
        // three-second delay.
        Thread.sleep(3500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
