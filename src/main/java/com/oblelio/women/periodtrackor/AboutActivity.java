/*
 * Shows a bundled HTML about page in a WebView, with one banner ad container above or beside it.
 * onCreate binds six banner containers, then refreshBanner picks one ad source from which AdsKeys
 * values are non-empty, shows only that container and passes it to BannerAds. The WebView runs
 * JavaScript, calls the page's replace function after each load with a storage path, and sends
 * every link to an outside app instead of loading it. The action bar's up button closes the
 * activity.
 */
package com.oblelio.women.periodtrackor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.greedygame.core.adview.general.GGAdview;
import com.mopub.mobileads.MoPubView;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.AdsKeys;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.BannerAds;

public class AboutActivity extends AppCompatActivity {
    private FrameLayout bannerView;
    private FrameLayout bannerHost;
    private GGAdview greedyBanner;
    /**
     * Holds 1 to 6 after refreshBanner runs; each value matches one container shown in the switch
     * below.
     */
    private int bannerType;
    private FrameLayout unityBannerHost;
    private MoPubView moPubBannerView;
    private FrameLayout customBanner;
    private ImageView imgBanner;

    /**
     * All view lookups must come before refreshBanner, which sets the visibility of the five
     * provider containers and the custom banner on every call.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.webview);
        bannerView = findViewById(R.id.admob_banner_view);
        bannerHost = findViewById(R.id.iron_source_banner_host);
        greedyBanner = findViewById(R.id.greedy_banner);
        unityBannerHost = findViewById(R.id.unity_banner_host);
        moPubBannerView = findViewById(R.id.mop_up_banner);
        this.customBanner = this.findViewById(R.id.customBanner);
        this.imgBanner = this.findViewById(R.id.imgBanner);
        refreshBanner();
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView = this.findViewById(R.id.webView);
        // JavaScript is needed for the javascript: URL loaded in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Builds a call like replace('backupfolder','<external storage root>/<package
                // name>'), so the page can show the folder path; it runs after every finished
                // load.
                view.loadUrl("javascript:replace('backupfolder','" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AboutActivity.this.getApplicationContext().getPackageName() + "')");
            }

            // Returning true stops the WebView from loading the URL itself, so each link the page
            // follows opens through an ACTION_VIEW intent in another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                AboutActivity.this.startActivity(intent);
                return true;
            }
        });
        // The asset file name comes from the asset_about string resource, so it can vary by locale
        // or configuration.
        webView.loadUrl("file:///android_asset/" + this.getString(R.string.asset_about));
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home id is the up button enabled in onCreate; finishing returns to the previous
            // screen.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Checks the keys in a fixed priority order and takes the first non-empty one. Each key must
     * be non-null, since equals is called on it. For example, an empty bannerId with a set
     * unityBannerId gives type 2, whatever the later keys hold.
     */
    public void refreshBanner() {
        if (!AdsKeys.bannerId.equals("")) {
            bannerType = 1;
        } else if (!AdsKeys.unityBannerId.equals("")) {
            bannerType = 2;
        } else if (!AdsKeys.ironSourceAppKey.equals("")) {
            bannerType = 3;
        } else if (!AdsKeys.greedyGameBannerID.equals("")) {
            bannerType = 4;
        } else if (!AdsKeys.mopubBannerId.equals("")){
            bannerType = 5;
        } else{
            // Type 6 is the fallback when every key is empty, so some container is always chosen.
            bannerType = 6;
        }

        // Each case hides the other five containers before showing one, so exactly one is visible.
        // It then hands that container and this activity to BannerAds.showBannerAds.
        switch (bannerType) {
            case 1:
                bannerView.setVisibility(View.VISIBLE);
                unityBannerHost.setVisibility(View.GONE);
                bannerHost.setVisibility(View.GONE);
                greedyBanner.setVisibility(View.GONE);
                moPubBannerView.setVisibility(View.GONE);
                customBanner.setVisibility(View.GONE);
                BannerAds.showBannerAds(bannerView, this);
                break;
            case 2:
                bannerView.setVisibility(View.GONE);
                unityBannerHost.setVisibility(View.VISIBLE);
                bannerHost.setVisibility(View.GONE);
                greedyBanner.setVisibility(View.GONE);
                moPubBannerView.setVisibility(View.GONE);
                customBanner.setVisibility(View.GONE);
                BannerAds.showBannerAds(unityBannerHost, this);
                break;
            case 3:
                bannerView.setVisibility(View.GONE);
                unityBannerHost.setVisibility(View.GONE);
                bannerHost.setVisibility(View.VISIBLE);
                greedyBanner.setVisibility(View.GONE);
                moPubBannerView.setVisibility(View.GONE);
                customBanner.setVisibility(View.GONE);
                BannerAds.showBannerAds(bannerHost, this);
                break;
            case 4:
                bannerView.setVisibility(View.GONE);
                unityBannerHost.setVisibility(View.GONE);
                bannerHost.setVisibility(View.GONE);
                greedyBanner.setVisibility(View.VISIBLE);
                moPubBannerView.setVisibility(View.GONE);
                customBanner.setVisibility(View.GONE);
                BannerAds.showBannerAds(greedyBanner, this);
                break;

            case 5:
                bannerView.setVisibility(View.GONE);
                unityBannerHost.setVisibility(View.GONE);
                bannerHost.setVisibility(View.GONE);
                greedyBanner.setVisibility(View.GONE);
                moPubBannerView.setVisibility(View.VISIBLE);
                customBanner.setVisibility(View.GONE);
                BannerAds.showBannerAds(moPubBannerView, this);
                break;
            case 6:
                bannerView.setVisibility(View.GONE);
                unityBannerHost.setVisibility(View.GONE);
                bannerHost.setVisibility(View.GONE);
                greedyBanner.setVisibility(View.GONE);
                moPubBannerView.setVisibility(View.GONE);
                // The custom banner stays hidden unless no ad key is set.
                customBanner.setVisibility(View.VISIBLE);
                BannerAds.showBannerAds(customBanner, this);
                break;
        }
    }
}
