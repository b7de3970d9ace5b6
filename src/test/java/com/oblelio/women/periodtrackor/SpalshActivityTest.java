/*
 * Robolectric tests for how the splash screen fetches its ad configuration. Each test queues
 * canned JSON answers on a local MockWebServer, whose URL setUp puts in the "ads.api.url" system
 * property. It then starts SpalshActivity and runs the main Looper until the result shows. Finally
 * it checks the POST request, the static AdsKeys fields and the launch of MainActivityApp. AdsKeys
 * is static state shared by all tests, so setUp resets it and seeds known counts before each one.
 */
package com.oblelio.women.periodtrackor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.AdsKeys;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpalshActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AdsKeys.resetKeys();
        // Seeding the counts with "1" and "" lets tests see whether a row overwrote them. For
        // example, the 201 test expects interstitialCount to still be "1".
        AdsKeys.interstitialCount = AdsKeys.rewardedCount = "1";
        AdsKeys.nativeCount = "";
        server.start();
        // server.url("/") gives the server's base URL with a trailing slash. The tests expect the
        // request path "/api/data/get_application_advertisment_data.php" to arrive at that server.
        System.setProperty("ads.api.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("ads.api.url");
        server.shutdown();
    }

    /**
     * Builds one object for the "data" array by plain concatenation, so the arguments must not
     * contain quotes or backslashes. Every field is a string, including Count, isCustom ("1"
     * custom) and IsActive ("1" active).
     */
    private static String row(String adv, String cat, String count, String file, String link, String custom, String active) {
        return "{\"App_Adv_Name\":\"" + adv + "\",\"App_Cat_Name\":\"" + cat + "\",\"Count\":\"" + count
                + "\",\"file_upload\":\"" + file + "\",\"social_link_key\":\"" + link
                + "\",\"isCustom\":\"" + custom + "\",\"IsActive\":\"" + active + "\"}";
    }

    /**
     * Each call queues one response, and MockWebServer serves queued responses in order, one per
     * request.
     */
    private void answer(int code, String... rows) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody("{\"data\":[" + String.join(",", rows) + "]}"));
    }

    /** Polls (test thread sleeps, main Looper runs) until cond held before an idle, for at most 15 s. */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        // The condition is read before the idle, so the method returns only after one more idle
        // has run anything posted alongside the awaited result.
        for (long end = System.currentTimeMillis() + 15000; ; ) {
            Thread.sleep(50);
            boolean done = cond.getAsBoolean();
            // Under Robolectric, tasks posted to the main Looper run only when the test idles it.
            // This includes the posted ad SDK callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            if (done) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void launchFetchesAdConfigAndOpensMainScreen() throws Exception {
        // Set to 4 so the assertion below can see that launching the splash raised "posi" by one,
        // to 5.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("posi", 4).commit();
        answer(200, row("Google", "Banner", "0", "", "g-banner", "0", "1"),
                row("Google", "Interstitial", "3", "", "g-inter", "0", "1"),
                row("Google", "Rewarded", "2", "", "g-reward", "0", "1"));
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(splash).getInt("posi", 0));

        // Waits for the next-activity intent. takeRequest then returns the request that was
        // already recorded.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/data/get_application_advertisment_data.php", request.getPath());
        assertEquals("{\"App_Master_Name\":\"Period Tracker - Period Calendar Ovulation Tracker\"}",
                request.getBody().readUtf8());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityApp.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("g-banner", AdsKeys.bannerId);
        assertEquals("g-inter", AdsKeys.interstitialId);
        assertEquals("g-reward", AdsKeys.rewardedId);
        assertEquals("3", AdsKeys.interstitialCount);
        assertEquals("2", AdsKeys.rewardedCount);
    }

    @Test
    public void activeRowsAreCopiedByCustomFlagNetworkAndCategory() throws Exception {
        // Covers each case: a Unity banner, a Mopub interstitial, an inactive native row (IsActive
        // "0") and three custom Google rows (isCustom "1"). The inactive row must leave nativeId
        // and nativeCount empty. The custom rows must fill the image and navigation URLs and
        // counts while bannerId and interstitialId stay "".
        answer(200, row("Unity", "Banner", "0", "", "u-banner", "0", "1"),
                row("Mopub-Facebook-Mediation", "Interstitial", "7", "", "m-inter", "0", "1"),
                row("Google", "Native", "9", "", "old-native", "0", "0"),
                row("Google", "Banner", "0", "http://img/b.png", "http://go/b", "1", "1"),
                row("Google", "Interstitial", "5", "http://img/i.png", "http://go/i", "1", "1"),
                row("Google", "Rewarded", "6", "http://img/r.png", "http://go/r", "1", "1"));
        // Built without setup(), so no lifecycle method runs. The fetch is started by calling
        // nextActivity(0) directly.
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).get();
        splash.nextActivity(0);
        // A non-empty rewarded image URL is taken as the sign that the rows have been copied; its
        // exact value is not checked.
        await(() -> !AdsKeys.rewardedImageUrl.isEmpty());
        assertEquals("u-banner", AdsKeys.unityBannerId);
        assertEquals("m-inter", AdsKeys.mopubInterstitialId);
        assertEquals("", AdsKeys.nativeId);
        assertEquals("", AdsKeys.nativeCount);
        assertTrue(AdsKeys.isCustomAds);
        assertEquals("", AdsKeys.bannerId);
        assertEquals("", AdsKeys.interstitialId);
        assertEquals("http://img/b.png", AdsKeys.bannerImageUrl);
        assertEquals("http://go/b", AdsKeys.bannerNavigationUrl);
        assertEquals("http://img/i.png", AdsKeys.interstitialImageUrl);
        assertEquals("http://go/i", AdsKeys.interstitialNavigationUrl);
        assertEquals("5", AdsKeys.interstitialCount);
        assertEquals("http://go/r", AdsKeys.rewardedNavigationUrl);
        assertEquals("6", AdsKeys.rewardedCount);
    }

    /** Runs the splash's config request, then checks that it opened the main screen and is finishing. */
    private static void assertSplashOpensMainScreen() throws InterruptedException {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).get();
        splash.nextActivity(0);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivityApp.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlyCustomInterstitialStillOpensMainScreen() throws Exception {
        // A single custom row, with no banner or rewarded rows, must not stop the move to the main
        // screen.
        answer(200, row("Google", "Interstitial", "5", "http://img/i.png", "http://go/i", "1", "1"));
        assertSplashOpensMainScreen();
        assertEquals("http://img/i.png", AdsKeys.interstitialImageUrl);
    }

    @Test
    public void answerOtherThan200OrNoAnswerStillOpensMainScreen() throws Exception {
        // A 201 with a valid body must be ignored: interstitialId stays "" and the count keeps the
        // "1" from setUp.
        answer(201, row("Google", "Interstitial", "3", "", "g-inter", "0", "1"));
        assertSplashOpensMainScreen();
        // Exactly one request means the splash did not retry after the non-200 answer.
        assertEquals(1, server.getRequestCount());
        assertEquals("", AdsKeys.interstitialId);
        assertEquals("1", AdsKeys.interstitialCount);

        // With the server down the request fails to connect, and the splash must still open the
        // main screen.
        server.shutdown();
        assertSplashOpensMainScreen();
    }
}
