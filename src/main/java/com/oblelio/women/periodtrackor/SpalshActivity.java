/*
 * Shows a full-screen splash, counts app launches in the default shared preferences and, after a
 * five-second timer, asks the ads configuration endpoint which ad units to use. Each active row of
 * the reply fills static fields of AdsKeys, chosen first by whether the row is custom and then by
 * network name and ad category. The ads are then initialized, a rewarded ad is loaded, and the
 * interstitial loader receives the intent for MainActivityApp. A non-200 status or a failed call
 * opens the main screen directly and finishes the splash. The timer is the only link between
 * onCreate and nextActivity, and onDestroy cancels it.
 */
package com.oblelio.women.periodtrackor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.oblelio.women.periodtrackor.AdsIntegration.Response.AdsDetailsRequest;
import com.oblelio.women.periodtrackor.AdsIntegration.Response.AdsDetailsResponse;
import com.oblelio.women.periodtrackor.AdsIntegration.Response.AdsResponseData;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.AdsKeys;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.InitializeAds;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.InterstitialAds;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.RewardedAds;
import com.oblelio.women.periodtrackor.Api.ApiClient;
import com.oblelio.women.periodtrackor.Api.ApiInterface;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpalshActivity extends AppCompatActivity {

    private static final String TAG = "SpalshActivity";
    /**
     * Passed to nextActivity by the timer task; nothing in this class assigns it after its
     * initializer.
     */
    public int type = 0;
    SharedPreferences appPreferences;
    /**
     * Number of earlier launches, read from the "posi" preference before it is incremented; being
     * static, it keeps the value from the latest onCreate.
     */
    static int launchCount;
    /**
     * Set from Build.VERSION.RELEASE in onCreate; it keeps its previous value (0.0 before any
     * successful parse) when parsing throws.
     */
    public static double osVersion;
    /**
     * Holds the single delayed task scheduled in onCreate so that onDestroy can cancel it.
     */
    private Timer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep only the "major.minor" part of the release string, e.g. "9.0" or "11."
        try {
            // Examples: "4.4.2" is cut to "4.4" and gives 4.4; "12.1" is cut to "12.", which
            // parseDouble reads as 12.0; "11" keeps both characters and gives 11.0.
            String os = android.os.Build.VERSION.RELEASE;
            // Removing v and V before the cut means the three-character limit counts only the
            // remaining characters.
            os = os.replace("v", "");
            os = os.replace("V", "");
            // A release string shorter than three characters, such as "9", is kept whole.
            os = os.substring(0, Math.min(3, os.length()));
            // Any exception from the steps above is swallowed by the empty catch, leaving
            // osVersion unchanged and letting the splash continue.
            osVersion = Double.parseDouble(os);
        } catch (Exception e) {

        }

        // requestWindowFeature must run before setContentView, or Android throws; the fullscreen
        // flag hides the status bar during the splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_spalsh);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Example: on the first launch "posi" is absent, so launchCount is 0 and 1 is written; the
        // next launch reads 1 and writes 2.
        launchCount = appPreferences.getInt("posi", 0);
        SharedPreferences.Editor editor = appPreferences.edit();

        editor.putInt("posi", launchCount + 1);
        // commit writes synchronously, so the new count is stored before the timer is even
        // scheduled.
        editor.commit();


        // TimerTask runs on the Timer's own thread, so nextActivity starts from a background
        // thread rather than the UI thread. The timer is cancelled in onDestroy.
        timer = new Timer();
        // Fires once after 5000 ms; no repeat period is given.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // nextActivity only builds and enqueues the network call, so the timer thread
                // itself touches no views.
                nextActivity(type);
            }
        }, 5000);


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a task that has not fired yet, so a splash closed within five seconds
        // sends no ads request; a call already enqueued is not cancelled by this.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Builds the ads-details request, sends it asynchronously through the Retrofit service from
     * ApiClient, and leaves all navigation to the two callbacks below.
     */
    public void nextActivity(int pos) {

        AdsDetailsRequest Adsrequest = new AdsDetailsRequest();
        Adsrequest.setAppMasterName("Period Tracker - Period Calendar Ovulation Tracker");

        ApiInterface Adscall = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        Call<AdsDetailsResponse> Adsres = Adscall.AdsGreedyGames(Adsrequest);
        // enqueue returns at once; either onResponse or onFailure runs later with the outcome.
        Adsres.enqueue(new Callback<AdsDetailsResponse>() {
            @Override
            public void onResponse(Call<AdsDetailsResponse> call, Response<AdsDetailsResponse> response) {

                // Any status other than 200 logs and opens the main screen without setting up ads.
                if (response.code() != 200) {
                    Log.e("TAG", "onResponse: ");
                    startActivity(new Intent(SpalshActivity.this, MainActivityApp.class));
                    // Finishing removes the splash from the back stack, so Back from the main
                    // screen does not return here.
                    finish();
                } else {
                    if (response.isSuccessful())
                    {


                        // When data is null the loop is skipped, but the ads setup and the
                        // interstitial hand-off below still run.
                        if (response.body().getData() != null) {
                            List<AdsResponseData> mData = response.body().getData();


                            // Store the active ad unit ids / custom ad links per network and category
                            for (int i = 0; i < mData.size(); i++) {

                                // Rows whose IsActive is anything but "1" are ignored entirely,
                                // including their isCustom value.
                                if (mData.get(i).getIsActive().equals("1")) {
                                    // For custom rows, file_upload and social_link_key become the
                                    // image URL and the navigation URL of the matching category.
                                    boolean isCustomIds = mData.get(i).getIsCustom().equals("1");
                                    if (isCustomIds) {
                                        // isCustomAds is overwritten by every active row, so the
                                        // last active row in list order decides it: rows [custom,
                                        // network] leave it false, and [network, custom] leave it
                                        // true.
                                        AdsKeys.isCustomAds = true;


                                        // Only these four category names are handled and any other
                                        // is ignored; Banner stores no count.
                                        switch (mData.get(i).getAppCatName()) {
                                            case "Native":
                                                AdsKeys.nativeImageUrl = mData.get(i).getFileUpload();
                                                AdsKeys.nativeNavigationUrl = mData.get(i).getSocialLinkKey();
                                                // nativeCount, interstitialCount and rewardedCount
                                                // are shared by custom rows and every network, so
                                                // the last matching active row in the list sets each
                                                // of them.
                                                AdsKeys.nativeCount = mData.get(i).getCount();
                                                break;
                                            case "Banner":
                                                AdsKeys.bannerImageUrl = mData.get(i).getFileUpload();
                                                AdsKeys.bannerNavigationUrl = mData.get(i).getSocialLinkKey();
                                                break;
                                            case "Interstitial":
                                                AdsKeys.interstitialImageUrl = mData.get(i).getFileUpload();
                                                AdsKeys.interstitialNavigationUrl = mData.get(i).getSocialLinkKey();
                                                AdsKeys.interstitialCount = mData.get(i).getCount();
                                                break;
                                            case "Rewarded":
                                                AdsKeys.rewardedImageUrl = mData.get(i).getFileUpload();
                                                AdsKeys.rewardedNavigationUrl = mData.get(i).getSocialLinkKey();
                                                AdsKeys.rewardedCount = mData.get(i).getCount();
                                                break;

                                            default:

                                                break;
                                        }
                                    } else {
                                        AdsKeys.isCustomAds = false;

                                        // Network rows are matched by network name and then by
                                        // category, with social_link_key carrying the ad unit or
                                        // application id; network or category names not listed
                                        // here are skipped.
                                        switch (mData.get(i).getAppAdvName()) {
                                            case "Unity": {
                                                switch (mData.get(i).getAppCatName()) {
                                                    case "Banner":
                                                        AdsKeys.unityBannerId = mData.get(i).getSocialLinkKey();
                                                        break;
                                                    case "Interstitial":
                                                        AdsKeys.unityInterstitialId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.interstitialCount = mData.get(i).getCount();
                                                        break;
                                                    case "Rewarded":
                                                        AdsKeys.unityRewardedId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.rewardedCount = mData.get(i).getCount();
                                                        break;
                                                    case "ApplicationID":
                                                        AdsKeys.unityAppId = mData.get(i).getSocialLinkKey();
                                                        break;
                                                }
                                                break;
                                            }
                                            case "Google": {
                                                switch (mData.get(i).getAppCatName()) {
                                                    case "Banner":
                                                        AdsKeys.bannerId = mData.get(i).getSocialLinkKey();
                                                        break;
                                                    case "Interstitial":
                                                        AdsKeys.interstitialId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.interstitialCount = mData.get(i).getCount();
                                                        break;
                                                    case "Native":
                                                        AdsKeys.nativeId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.nativeCount = mData.get(i).getCount();
                                                        break;
                                                    case "Rewarded":
                                                        AdsKeys.rewardedId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.rewardedCount = mData.get(i).getCount();
                                                        break;
                                                }
                                                break;
                                            }
                                            case "Iron-Source": {
                                                switch (mData.get(i).getAppCatName()) {

                                                    // This network reads only an ApplicationID row, and
                                                    // that row's Count sets both rewardedCount and
                                                    // interstitialCount, overriding values from earlier
                                                    // rows.
                                                    case "ApplicationID":
                                                        AdsKeys.ironSourceAppKey = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.rewardedCount = mData.get(i).getCount();
                                                        AdsKeys.interstitialCount = mData.get(i).getCount();
                                                        break;

                                                }
                                                break;
                                            }
                                            case "AdxGreedyGame": {
                                                switch (mData.get(i).getAppCatName()) {
                                                    case "Banner":
                                                        AdsKeys.greedyGameBannerID = mData.get(i).getSocialLinkKey();
                                                        break;
                                                    case "Interstitial":
                                                        AdsKeys.greedyGameInterstitialId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.interstitialCount = mData.get(i).getCount();
                                                        break;
                                                    case "Rewarded":
                                                        AdsKeys.greedyRewardedId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.rewardedCount = mData.get(i).getCount();
                                                        break;
                                                    case "ApplicationID":
                                                        AdsKeys.greedyGameAppID = mData.get(i).getSocialLinkKey();
                                                        break;
                                                    case "Native":
                                                        AdsKeys.greedyNativeId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.nativeCount = mData.get(i).getCount();
                                                        break;
                                                }
                                                break;
                                            }
                                            case "Mopub-Facebook-Mediation": {
                                                switch (mData.get(i).getAppCatName()) {
                                                    case "Banner":
                                                        AdsKeys.mopubBannerId = mData.get(i).getSocialLinkKey();
                                                        break;
                                                    case "Interstitial":
                                                        AdsKeys.mopubInterstitialId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.interstitialCount = mData.get(i).getCount();
                                                        break;
                                                    case "Rewarded":
                                                        AdsKeys.mopubRewardedId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.rewardedCount = mData.get(i).getCount();
                                                        break;
                                                    case "ApplicationID":
                                                        AdsKeys.mopubAppId = mData.get(i).getSocialLinkKey();
                                                        break;
                                                    case "Native":
                                                        AdsKeys.mopubNativeId = mData.get(i).getSocialLinkKey();
                                                        AdsKeys.nativeCount = mData.get(i).getCount();
                                                        break;
                                                }
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }

                        {

                            // Runs after the loop whether or not data was present, so
                            // initialization uses whatever AdsKeys holds, including static values
                            // left from an earlier splash in the same process.
                            InitializeAds.initializeAds(SpalshActivity.this, SpalshActivity.this);
                            RewardedAds.loadAds(SpalshActivity.this);
                            // This branch does not start MainActivityApp or finish the splash
                            // itself; the intent is handed to loadInterstitial together with this
                            // activity.
                            Intent intent = new Intent(SpalshActivity.this, MainActivityApp.class);
                            InterstitialAds.loadInterstitial(SpalshActivity.this, SpalshActivity.this, intent);
                        }

                    }else{
                        // Only the message and error body are logged here; this branch neither
                        // navigates nor finishes the splash.
                        Log.e("TAG", "onResponse: "+response.message()+ " : "+response.errorBody() );

                    }
                }

            }

            @Override
            public void onFailure(Call<AdsDetailsResponse> call, Throwable t) {
                // Network or parse failure logs and opens the main screen without setting up ads.
                Log.d("AdsAPI", "onFailure: " + t.getLocalizedMessage());
                startActivity(new Intent(SpalshActivity.this, MainActivityApp.class));
                finish();
            }
        });


    }

}
