/*
 * Runs a single launch through Robolectric. It reads the port the server script prints, points
 * ApiClient at it through the ads.api.url property, optionally seeds the database, then resolves
 * and builds each started activity in turn. Once nothing new has started for ten seconds, it
 * prints the class of the last activity and the dates shown in period_list, if that screen has
 * one.
 */
package com.oblelio.women.periodtrackor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app the way Android would, with Robolectric as its host: the stand-in ad-config server
 * on this machine, then the manifest's launcher activity, then every activity it starts, until the
 * screen stays. -Dapp.sql=file runs that file's SQL statements (one per line) in the app's database
 * first. Not a test: run it with mvn test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The argument 0 is passed to the script; the first line it prints is read as the port,
        // and readLine blocks until that line arrives.
        Process server = new ProcessBuilder("python3", "stubs/ads-api/ads_api_server.py", "0").start();
        try {
            String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            // Set before any activity is built, so ApiClient.getClient uses the local server
            // instead of MyUrl.Base_URL.
            System.setProperty("ads.api.url", "http://127.0.0.1:" + port + "/");
            Context context = RuntimeEnvironment.getApplication();
            if (System.getProperty("app.sql") != null) {
                PeriodicalDatabase database = new PeriodicalDatabase(context);
                for (String sql : Files.readAllLines(Paths.get(System.getProperty("app.sql")))) {
                    // Blank lines are skipped; every other line must be one whole statement, since
                    // execSQL runs a single statement.
                    if (!sql.trim().isEmpty()) database.getWritableDatabase().execSQL(sql);
                }
                database.close();
            }
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            Activity screen = null;
            long quiet = System.currentTimeMillis();
            // quiet is reset at each start, so the loop ends 10 seconds after the last activity
            // started, that is about 100 rounds of 100 ms with no new intent.
            while (System.currentTimeMillis() - quiet < 10000) {
                if (intent != null) {
                    // The launcher intent is only resolved in the first round; later intents are
                    // the ones the current screen started, and the resolved class must be loadable
                    // here.
                    String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
                    screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
                    System.out.println("Started " + name);
                    quiet = System.currentTimeMillis();
                }
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // Becomes null once the screen starts nothing, which leaves screen pointing at the
                // last activity built.
                intent = shadowOf(screen).getNextStartedActivity();
            }
            System.out.println("On screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : ""));
            RecyclerView list = screen.findViewById(R.id.period_list);
            // list is null on screens without period_list, and then nothing is printed.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                System.out.println("  row: " + ((TextView) list.getChildAt(i).findViewById(R.id.period_date)).getText());
            }
        } finally {
            // The server process is stopped even when the launch throws.
            server.destroy();
        }
    }
}
