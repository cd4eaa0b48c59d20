/*
 * Robolectric tests launch the dashboard through the package's launch intent and check its
 * full-screen window, its two ad slots, the start, rate and more taps, and the two-press back
 * exit. Ad outcomes are steered through static fields on NativeAd and InterstitialAd: loadAd
 * counts a request, then reports a load when served is set and no fill otherwise, and
 * InterstitialAd.show counts shown. Those fields outlive a test, so noFill must run before each
 * one; DrumActivityTest reuses it together with AD and assertAdsShown.
 */
package com.SoltaLix.electromusicdrumpads.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.SoltaLix.electromusicdrumpads.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Title, social context, body and call to action, in the order NativeAd's getters read them by
     * index; assertAdsShown expects these same four strings.
     */
    static final String[] AD = {"Title", "Social", "Body", "Install"};

    /** The ad stand-ins keep static state: start each test with no fill and no requests. */
    @Before
    public void noFill() {
        NativeAd.served = null;
        NativeAd.requests = 0;
        InterstitialAd.served = false;
        InterstitialAd.requests = InterstitialAd.shown = 0;
    }

    /**
     * Resolving the launcher intent first proves that the package's launcher entry is
     * Dashboard_Activity; setup() then runs create, start and resume, so whatever the activity
     * requests in those callbacks has already run when the test acts.
     */
    private Dashboard_Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.SoltaLix.electromusicdrumpads");
        assertEquals(Dashboard_Activity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Dashboard_Activity.class, launcher).setup().get();
    }

    /** The served native ad fills the template in native_ad_container, and AdChoices goes beside it. */
    static void assertAdsShown(Activity activity) {
        // The filled template is read as the container's first child, so with nothing added the
        // lookups fail with a cast or null error instead of a plain assertion.
        ViewGroup template = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals("Title", ((TextView) template.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Social", ((TextView) template.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Body", ((TextView) template.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Install", ((TextView) template.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // The banner is read as rl_google's first child; getRequest stays null until loadAd has
        // been called on it, so a non-null request shows a load was asked for.
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.rl_google)).getChildAt(0);
        assertTrue(banner.getRequest() != null);
    }

    static int children(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void launcherOpensDashboardFullScreen() {
        Dashboard_Activity activity = launch();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.textstart).isShown());
    }

    @Test
    public void onlineShowsNativeAdAndBanner() {
        NativeAd.served = AD;
        assertAdsShown(launch());
    }

    @Test
    public void noFillLeavesNativeAdEmptyAndShowsNoFullAd() {
        Dashboard_Activity activity = launch();
        // With served null, the single native request ends in onError, and the test expects no
        // views added to either container.
        assertEquals(1, NativeAd.requests);
        assertEquals(0, children(activity, R.id.native_ad_container));
        assertEquals(0, children(activity, R.id.ad_choices_container));
        activity.findViewById(R.id.textstart).performClick();
        // The start tap still asks for one full-screen ad, but with served false onAdLoaded never
        // runs, so show is never called and shown stays 0.
        assertEquals(1, InterstitialAd.requests);
        assertEquals(0, InterstitialAd.shown);
    }

    @Test
    public void startShowsFullAdAndOpensPads() {
        InterstitialAd.served = true;
        Dashboard_Activity activity = launch();
        activity.findViewById(R.id.textstart).performClick();
        assertEquals(1, InterstitialAd.shown);
        // getNextStartedActivity returns the intent the tap passed to startActivity; the test also
        // requires an "edit" extra, whatever its value.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("edit"));
    }

    /**
     * Shared by the rate and more tests: the tapped view must start an ACTION_VIEW intent whose
     * data string equals the given url exactly.
     */
    private void assertTapOpensPage(int id, String url) {
        Dashboard_Activity activity = launch();
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(url, next.getDataString());
    }

    @Test
    public void rateOpensStorePage() {
        assertTapOpensPage(R.id.textrate, "market://details?id=com.SoltaLix.electromusicdrumpads");
    }

    @Test
    public void moreOpensDeveloperPage() {
        assertTapOpensPage(R.id.textmore, "https://play.google.com/store/apps/developer?id=Parking+Studio");
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Dashboard_Activity activity = launch();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Idling the main looper 2000 ms lets the two-second window lapse, so the second press
        // only toasts again; the third press, with no time passed, falls inside the window and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineRequestsNoAdsButStartStillOpensPads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, UtilityAds.isOnline returns false; served is set anyway, so the
        // zero request counts show that ads were skipped rather than merely unfilled, while start
        // must still open DrumActivity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NativeAd.served = AD;
        InterstitialAd.served = true;
        Dashboard_Activity activity = launch();
        assertEquals(0, NativeAd.requests);
        assertEquals(0, children(activity, R.id.native_ad_container));
        assertEquals(0, children(activity, R.id.rl_google));
        activity.findViewById(R.id.textstart).performClick();
        assertEquals(0, InterstitialAd.requests);
        assertEquals(DrumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
