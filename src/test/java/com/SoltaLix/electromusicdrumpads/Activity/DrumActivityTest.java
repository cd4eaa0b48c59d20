/*
 * Robolectric tests for the pad screen: each of the twelve pads plays its matching raw sample and
 * is tinted only while held, destroy releases the SoundPool, and the ad slots and back press
 * behave as on the dashboard. PADS and SOUNDS are parallel arrays, so index i pairs a button with
 * the sample it must play.
 */
package com.SoltaLix.electromusicdrumpads.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.SoltaLix.electromusicdrumpads.R;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DrumActivityTest {
    private static final int[] PADS = {R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12};
    private static final int[] SOUNDS = {R.raw.sound, R.raw.sound2, R.raw.sound3, R.raw.sound4, R.raw.sound5,
            R.raw.sound6, R.raw.sound7, R.raw.sound8, R.raw.sound9, R.raw.sound10, R.raw.sound11, R.raw.sound12};

    /**
     * Reuses the dashboard's reset because NativeAd and InterstitialAd keep served and their
     * counters in static fields shared by every test class.
     */
    @Before
    public void noFill() {
        new DashboardActivityTest().noFill();
    }

    private static void touch(View pad, int action) {
        // Builds a bare event at (0, 0) with down time 0 and the current uptime; dispatching it
        // sends it through the pad's touch handling rather than a click.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void eachPadPlaysItsOwnSampleAndIsTintedWhileHeld() {
        DrumActivity activity = Robolectric.buildActivity(DrumActivity.class).setup().get();
        SoundPool pool = activity.soundPool;
        for (int i = 0; i < PADS.length; i++) {
            View pad = activity.findViewById(PADS[i]);
            // Checking the sample was not played before the press proves this pad, not an earlier
            // one, played it.
            assertFalse(shadowOf(pool).wasResourcePlayed(SOUNDS[i]));
            touch(pad, MotionEvent.ACTION_DOWN);
            assertTrue(shadowOf(pool).wasResourcePlayed(SOUNDS[i]));
            // A color filter on the background is the held tint; ACTION_UP must clear it back to
            // null.
            assertNotNull(pad.getBackground().getColorFilter());
            touch(pad, MotionEvent.ACTION_UP);
            assertNull(pad.getBackground().getColorFilter());
        }
    }

    @Test
    public void destroyReleasesTheSoundPool() {
        ActivityController<DrumActivity> controller = Robolectric.buildActivity(DrumActivity.class).setup();
        SoundPool pool = controller.get().soundPool;
        controller.destroy();
        // SoundPool exposes no state getter, so the private mState field is read by reflection and
        // compared with the released player state.
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(pool, "mState"));
    }

    @Test
    public void onlineShowsNativeAdAndBanner() {
        NativeAd.served = DashboardActivityTest.AD;
        DashboardActivityTest.assertAdsShown(Robolectric.buildActivity(DrumActivity.class).setup().get());
    }

    @Test
    public void backFinishesAndShowsFullAd() {
        InterstitialAd.served = true;
        DrumActivity activity = Robolectric.buildActivity(DrumActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // With served true, the full-screen ad loads and show is called once while the activity
        // finishes.
        assertEquals(1, InterstitialAd.shown);
    }
}
