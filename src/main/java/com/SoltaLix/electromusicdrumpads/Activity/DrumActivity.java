/*
 * Plays twelve drum samples from a grid of buttons: each pad starts its sample when touched, stops
 * it when released and is tinted while held. All samples are loaded into one SoundPool in
 * onCreate, and each pad's touch listener keeps the stream id it started so that a release stops
 * only that stream. Ads follow the same path as the start screen: a native ad and a banner load
 * when online, and leaving with Back requests a full-screen ad.
 */
package com.SoltaLix.electromusicdrumpads.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SoltaLix.electromusicdrumpads.R;
import com.SoltaLix.electromusicdrumpads.Utility_Ads.UtilityAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class DrumActivity extends Activity {
    /**
     * Replaced by each successful load; holds the inflated custom_native_layout.
     */
    public LinearLayout adView;
    public NativeAd nativeAd;
    /**
     * Hosts the native ad and is the view registered for its clicks.
     */
    public LinearLayout nativeAdContainer;
    public RelativeLayout rl_google;
    SoundPool soundPool;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set here before setContentView, hiding the status bar over the pad grid.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drum);

        // Load Facebook Native
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // Ads load only when online; offline, both containers stay empty and nothing retries.
        if (UtilityAds.isOnline(getApplicationContext())) {
            showcustomNativeAd(getApplicationContext(), nativeAdContainer);
        }

        // Load Google Banner
        rl_google = (RelativeLayout) findViewById(R.id.rl_google);
        if (UtilityAds.isOnline(getApplicationContext())) {
            UtilityAds.loaddBannerAd(getApplicationContext(), rl_google);
        }


//get sound pools
        soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 0);

        //The first button
        Button button1 = findViewById(R.id.button);
        // The pool allows 12 streams, one per pad, so every pad can sound at once; beyond that
        // SoundPool stops the lowest-priority stream. load() is asynchronous, so a tap before a
        // sample has finished loading plays nothing. All twelve listeners share soundPool, which
        // onDestroy releases.
        final int soundId1 = soundPool.load(getBaseContext(), R.raw.sound, 1);
        // A touch listener rather than a click listener drives the pad, so sound starts when the
        // finger goes down instead of on release.
        button1.setOnTouchListener(new Button.OnTouchListener(){
            // Remembers the stream this pad last started; each anonymous listener has its own
            // copy, so lifting one pad never stops another pad's sound.
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Arguments are full left and right volume, priority 0, loop 0 (play once)
                        // and rate 1 (normal speed); play returns 0 if it fails, for example when
                        // the sample has not finished loading.
                        streamId = soundPool.play(soundId1,1,1,0,0,1);
                        // SRC_ATOP draws the semi-transparent tint only where the background has
                        // pixels, so the pad's shape is kept; invalidate() redraws it at once.
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Stopping on release makes a sample last only as long as the finger stays
                        // down; stop has no effect on a stream that has already ended.
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                // Returning false lets the Button's own touch handling run as well; as a clickable
                // view it claims the gesture, which is why ACTION_UP still reaches this listener.
                return false;

            }
        });

        //The second button
        Button button2 = findViewById(R.id.button2);
        // Pad two repeats pad one's pattern with R.raw.sound2; its own streamId keeps its release
        // separate from pad one's.
        final int soundId2 = soundPool.load(getBaseContext(), R.raw.sound2, 1);
        button2.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId2,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The third button
        Button button3 = findViewById(R.id.button3);
        // soundId3 is final so that the anonymous listener can capture it; the id is fixed as soon
        // as load returns.
        final int soundId3 = soundPool.load(getBaseContext(), R.raw.sound3, 1);
        button3.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId3,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The fourth button
        Button button4 = findViewById(R.id.button4);
        // Pad four is bound to R.raw.sound4; the switch reacts only to DOWN and UP, so ACTION_MOVE
        // and any other action leave its stream and tint unchanged.
        final int soundId4 = soundPool.load(getBaseContext(), R.raw.sound4, 1);
        button4.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId4,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The fifth button
        Button button5 = findViewById(R.id.button5);
        // Pad five: play uses loop 0, so a short sample ends on its own even while the pad is
        // held, and lifting the finger then stops nothing audible.
        final int soundId5 = soundPool.load(getBaseContext(), R.raw.sound5, 1);
        button5.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId5,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The sixth button
        Button button6 = findViewById(R.id.button6);
        // Pad six plays at volume 1 on both the left and right channels, so every pad is centred
        // and at full level; a per-pad mix would mean changing these play arguments.
        final int soundId6 = soundPool.load(getBaseContext(), R.raw.sound6, 1);
        button6.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId6,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The seventh button
        Button button7 = findViewById(R.id.button7);
        // Pad seven's tint changes only its background drawable, and clearColorFilter on release
        // restores the untinted background.
        final int soundId7 = soundPool.load(getBaseContext(), R.raw.sound7, 1);
        button7.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId7,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The eightth button
        Button button8 = findViewById(R.id.button8);
        // Pad eight, like the others, plays at priority 0, the lowest, so when every stream is
        // busy the pool's choice of which stream to stop favours no pad by priority.
        final int soundId8 = soundPool.load(getBaseContext(), R.raw.sound8, 1);
        button8.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId8,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The ninth button
        Button button9 = findViewById(R.id.button9);
        // Pad nine keeps its streamId across gestures; each ACTION_DOWN overwrites it with the
        // newest stream, so only that stream is stopped on release.
        final int soundId9 = soundPool.load(getBaseContext(), R.raw.sound9, 1);
        button9.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId9,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The tenth button
        Button button10 = findViewById(R.id.button10);
        // Pad ten's sample is queued with the rest in onCreate, so all twelve loads are under way
        // before any touch can be dispatched.
        final int soundId10 = soundPool.load(getBaseContext(), R.raw.sound10, 1);
        button10.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId10,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The eleventh button
        Button button11 = findViewById(R.id.button11);
        // Pad eleven: streamId holds 0 until the first ACTION_DOWN, and 0 is also the value play
        // returns on failure.
        final int soundId11 = soundPool.load(getBaseContext(), R.raw.sound11, 1);
        button11.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId11,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

        //The twelfth button
        Button button12 = findViewById(R.id.button12);
        // Pad twelve uses R.raw.sound12; the button ids run button, button2 through button12, so
        // the first pad's id carries no number.
        final int soundId12 = soundPool.load(getBaseContext(), R.raw.sound12, 1);
        button12.setOnTouchListener(new Button.OnTouchListener(){
            int streamId;
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        streamId = soundPool.play(soundId12,1,1,0,0,1);
                        v.getBackground().setColorFilter(0x99D4D4D4, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        soundPool.stop(streamId);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return false;

            }
        });

    }



    /**
     * Builds a NativeAd for the UtilityAds.Native_FB placement and starts an asynchronous load;
     * only onAdLoaded touches the views, inflating custom_native_layout into linearLayout and
     * filling it.
     */
    public void showcustomNativeAd(final Context context, final LinearLayout linearLayout) {
        nativeAd = new NativeAd(context, UtilityAds.Native_FB);
        nativeAd.setAdListener(new AdListener() {
            // Load errors are dropped, which leaves the container empty.
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Clears any registration this activity's ad still holds before rebinding.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                // attachToRoot false applies linearLayout's layout params without attaching the
                // view; addView then attaches it once.
                adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_native_layout, linearLayout, false);
                linearLayout.addView(adView);
                ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                adTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // The SDK helper downloads the icon into adIcon, and the media view is bound to
                // the same ad.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                // The AdChoices icon goes into a container found in the activity's own layout.
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                adChoicesContainer.addView(new AdChoicesView(context, nativeAd, true));
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action are click targets, and nativeAdContainer
                // is the registered ad view.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        // loadAd only starts the request; the outcome arrives later through the listener above.
        nativeAd.loadAd();
    }

    /**
     * super.onBackPressed finishes the activity first; the full-screen ad is then requested with
     * the application context when online.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (UtilityAds.isOnline(getApplicationContext())) {
            UtilityAds.FbFullAd(getApplicationContext());
        }
        finish();

    }

    protected void onDestroy() {
        // Releasing frees every loaded sample and stream; it runs before super.onDestroy and
        // leaves soundPool unusable afterwards.
        soundPool.release();
        super.onDestroy();
    }
}
