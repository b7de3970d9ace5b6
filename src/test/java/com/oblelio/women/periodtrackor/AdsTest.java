/*
 * Robolectric tests for BannerAds, InterstitialAds, RewardedAds and AdsKeys.resetKeys, each using
 * an AboutActivity as host. A test sets static AdsKeys fields, calls a helper, then drives the
 * main looper and reads the started intents, dialogs and toasts. The rule they share is that a
 * full-screen ad, custom or network, ends by starting the given intent exactly once, even when
 * loading or showing fails.
 */
package com.oblelio.women.periodtrackor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.AdsKeys;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.BannerAds;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.InterstitialAds;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.RewardedAds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity host;

    @Before
    public void setUp() {
        // Keys are static, so every test begins from cleared values.
        AdsKeys.resetKeys();
        host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerCustomImageOpensItsLinkElseEmptyContainerIsShown() {
        AdsKeys.isCustomAds = true;
        // The image file does not exist; only the click handler and its link are checked, not the
        // picture.
        AdsKeys.bannerImageUrl = "file:///none/banner.png";
        AdsKeys.bannerNavigationUrl = "https://example.org/banner";
        FrameLayout container = new FrameLayout(host);
        container.setVisibility(View.GONE);
        BannerAds.showBannerAds(container, host);
        // imgBanner is found through the host activity and clicked; the result must be an
        // ACTION_VIEW intent for bannerNavigationUrl.
        host.findViewById(R.id.imgBanner).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/banner", open.getDataString());

        AdsKeys.resetKeys();
        // With custom ads off and no network key, showBannerAds makes the container that was GONE
        // visible but adds no child to it.
        BannerAds.showBannerAds(container, host);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void customFullScreenAdsWaitTenSecondsThenStartTheIntent() {
        AdsKeys.interstitialImageUrl = "file:///none/inter.png";
        // Setting only the image URL is enough to take the custom full-screen path, for
        // interstitial and for rewarded ads alike.
        checkCustomFullAd(() -> InterstitialAds.showInterstitial(host, host, new Intent("next.INTER")), "next.INTER");
        AdsKeys.rewardedImageUrl = "file:///none/reward.png";
        checkCustomFullAd(() -> RewardedAds.showRewardedAds(host, host, new Intent("next.REWARD")), "next.REWARD");
    }

    private void checkCustomFullAd(Runnable show, String action) {
        ShadowToast.reset();
        show.run();
        // The custom ad is a dialog holding imgFullAds, shown together with a toast that asks the
        // user to wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.imgFullAds));
        assertEquals("Wait for 10 Seconds.", ShadowToast.getTextOfLatestToast());
        // At 9,999 ms nothing has started and the dialog is still up; one more millisecond reaches
        // 10,000 ms, when the dialog closes and the intent starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
        assertEquals(action, shadowOf(host).getNextStartedActivity().getAction());
    }

    @Test
    public void networkAdsShowThePreloadedAdThenStartTheIntent() {
        AdsKeys.interstitialId = "g-inter";
        AdsKeys.rewardedId = "g-reward";
        // loadInterstitial gets a null intent here, and loading by itself must start nothing.
        InterstitialAds.loadInterstitial(host, host, null);
        RewardedAds.loadAds(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());

        InterstitialAds.showInterstitial(host, host, new Intent("next.INTER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("next.INTER", shadowOf(host).getNextStartedActivity().getAction());
        // After a shown interstitial the host keeps running, unlike the paused host in the failure
        // test, which finishes.
        assertFalse(host.isFinishing());
        RewardedAds.showRewardedAds(host, host, new Intent("next.REWARD"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("next.REWARD", shadowOf(host).getNextStartedActivity().getAction());
        // Each show starts its intent once; after the second, nothing is left in the queue.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void failedShowOrFailedReloadMovesOnExactlyOnce() {
        AdsKeys.interstitialId = "g-inter";
        // A paused host cannot show the loaded interstitial, so the helper moves straight on to
        // the intent and finishes the host.
        Activity background = Robolectric.buildActivity(AboutActivity.class).setup().pause().get();
        InterstitialAds.loadInterstitial(background, background, new Intent("next.INTER"));
        runTasks();
        assertEquals("next.INTER", shadowOf(background).getNextStartedActivity().getAction());
        assertNull(shadowOf(background).getNextStartedActivity());
        assertTrue(background.isFinishing());

        AdsKeys.resetKeys();
        AdsKeys.mopubRewardedId = "m-reward";
        RewardedAds.loadAds(host);
        runTasks();
        // With no active network the rewarded show fails, and it must still start the intent
        // exactly once.
        shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RewardedAds.showRewardedAds(host, host, new Intent("next.REWARD"));
        runTasks();
        assertEquals("next.REWARD", shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Runs queued main-thread tasks, at most 50, so an endless reload loop ends the run too. */
    private static void runTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50 && !looper.isIdle(); i++) looper.runOneTask();
    }

    @Test
    public void resetKeysClearsIdsAndUrlsButKeepsCounts() throws Exception {
        // Every public static field is saved so the finally block can restore it, and later tests
        // then see the values they started with.
        Map<Field, Object> saved = new HashMap<>();
        for (Field f : AdsKeys.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) saved.put(f, f.get(null));
        }
        try {
            for (Field f : saved.keySet()) {
                // Every String field is set to "x", so resetKeys' effect on each one can be seen.
                if (f.getType() == String.class) f.set(null, "x");
            }
            AdsKeys.isCustomAds = true;
            AdsKeys.clickCounts = 7;
            AdsKeys.resetKeys();
            assertFalse(AdsKeys.isCustomAds);
            // resetKeys clears isCustomAds but leaves the int clickCounts untouched.
            assertEquals(7, AdsKeys.clickCounts);
            for (Field f : saved.keySet()) {
                if (f.getType() == String.class) {
                    // String fields whose names contain "Count" keep "x", and every other String
                    // field is reset to the empty string; the field name is the assertion message,
                    // so a failure names the field.
                    assertEquals(f.getName(), f.getName().contains("Count") ? "x" : "", f.get(null));
                }
            }
        } finally {
            for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
        }
    }
}
