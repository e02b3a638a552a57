/*
 * Robolectric tests of SplashActivity's timing. They check that it shows the version text, starts
 * MainActivity only after the splash has run its course, and, if the user leaves before then,
 * starts MainActivity when the activity is resumed. idleFor advances the main looper through the
 * splash's delays.
 */
package st.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import st.locationmanager.progressbar.library.ProgressDownloadView;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void successNotPlayedYet() {
        // SPIN_SUCCESS is static and stays true after any earlier test plays the success
        // animation, so each test resets it to false first.
        ProgressDownloadView.SPIN_SUCCESS = false;
    }

    @Test
    public void showsVersionThenOpensMainOnceSuccessHasPlayed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version: v1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());

        // After 1 s, nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // By 6 s in total, the success animation has played and MainActivity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheSplashAndComingBackStillOpensMain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is stopped before the delay ends, and 10 s of idling in the background
        // start nothing.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // After restart and resume, a plain idle, with no further time passing, is enough for
        // MainActivity to start.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
