/*
 * Robolectric tests for AboutActivity. They check its bundled page, the backup-folder text filled
 * in once the page finishes, links handed to other apps, the Up button, and which of the six
 * banner containers shows for a given AdsKeys setup. Each test starts from cleared keys and builds
 * the activity through start(), which idles the main looper so that posted work has run before any
 * assertion.
 */
package com.oblelio.women.periodtrackor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.AdsKeys;
import com.unity3d.services.banners.BannerView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private static final int[] CONTAINERS = {R.id.admob_banner_view, R.id.unity_banner_host,
            R.id.iron_source_banner_host, R.id.greedy_banner, R.id.mop_up_banner, R.id.customBanner};

    @Before
    public void setUp() {
        // AdsKeys fields are static and outlive a test, so they are cleared before each one.
        AdsKeys.resetKeys();
    }

    private static AboutActivity start() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Idling runs whatever the activity posted during setup before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return about;
    }

    /**
     * Keeps CONTAINERS order, so a one-item list means exactly one container is VISIBLE.
     */
    private static List<Integer> visibleContainers(AboutActivity about) {
        List<Integer> visible = new ArrayList<>();
        for (int id : CONTAINERS) {
            if (about.findViewById(id).getVisibility() == View.VISIBLE) visible.add(id);
        }
        return visible;
    }

    @Test
    public void aboutPageLoadsFillsBackupFolderOpensLinksOutsideAndUpCloses() throws Exception {
        AboutActivity about = start();
        WebView web = about.findViewById(R.id.webView);
        String asset = about.getString(R.string.asset_about);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = about.getAssets().open(asset)) {
            // The page must define replace(), because the javascript: URL loaded after the page
            // finishes calls it.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function replace("));
        }
        // With no network key set, only the custom banner container is visible.
        assertEquals(Arrays.asList(R.id.customBanner), visibleContainers(about));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calling onPageFinished by hand makes the client load a javascript: URL that calls
        // replace with 'backupfolder' and the external storage path followed by the package
        // folder.
        client.onPageFinished(web, "file:///android_asset/" + asset);
        assertEquals("javascript:replace('backupfolder','" + Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/com.oblelio.women.periodtrackor')", shadowOf(web).getLastLoadedUrl());
        // Returning true means the WebView does not load the link itself; an ACTION_VIEW intent
        // with the same URL is started instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/help"));
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/help", open.getDataString());

        assertTrue(about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(about.isFinishing());
    }

    @Test
    public void refreshBannerShowsOnlyTheFirstConfiguredNetworkContainer() {
        AdsKeys.bannerId = "g-banner";
        AboutActivity about = start();
        // A Google banner id alone makes the AdMob container the visible one, and it holds an
        // AdView.
        assertEquals(Arrays.asList(R.id.admob_banner_view), visibleContainers(about));
        assertTrue(((FrameLayout) about.findViewById(R.id.admob_banner_view)).getChildAt(0) instanceof AdView);

        AdsKeys.resetKeys();
        AdsKeys.unityBannerId = "u-banner";
        AdsKeys.mopubBannerId = "m-banner";
        about = start();
        // With both Unity and MoPub ids set, only Unity's container shows and the mop-up host
        // stays hidden: the first configured network in CONTAINERS order wins.
        assertEquals(Arrays.asList(R.id.unity_banner_host), visibleContainers(about));
        assertTrue(((FrameLayout) about.findViewById(R.id.unity_banner_host)).getChildAt(0) instanceof BannerView);
    }
}
