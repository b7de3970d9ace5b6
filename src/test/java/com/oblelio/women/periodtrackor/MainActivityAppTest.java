/*
 * Robolectric tests for the main screen, its detail sheet, the interstitial tap counter and
 * PeriodicalDatabase's day-of-cycle count. setUp writes four days straight into the data table:
 * three period starts spread over two years and one following day, with null, empty and listed
 * symptoms. Expected dates go through date(), which uses the same device date format as the
 * screen.
 */
package com.oblelio.women.periodtrackor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.AdsKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdsKeys.resetKeys();
        // interstitialCount and clickCounts are static, so setting both here keeps one test's taps
        // from carrying into the next.
        AdsKeys.interstitialCount = "1";
        AdsKeys.clickCounts = 0;
        PeriodicalDatabase database = new PeriodicalDatabase(context);
        // Columns are eventdate, eventtype, intensity, notes and symptoms; symptoms are
        // comma-separated numbers, and both text columns may be NULL.
        String[] rows = {
                "'2025-10-10', 1, 1, 'Last year', '2'",
                "'2026-10-03', 1, 3, 'Started early', '2,1,9'",
                "'2026-10-04', 2, 2, '', '18'",
                "'2026-11-01', 1, 4, NULL, NULL",
        };
        for (String row : rows) {
            database.getWritableDatabase().execSQL("INSERT INTO data VALUES (" + row + ")");
        }
        // The activity opens its own PeriodicalDatabase on the same main.db, so this helper is
        // closed first.
        database.close();
    }

    private String date(int year, int month, int day) {
        DateFormat format = android.text.format.DateFormat.getDateFormat(context);
        // month is 1-based here and turned into Calendar's 0-based month, so (2026, 10, 3) gives
        // October 3, 2026.
        return format.format(new GregorianCalendar(year, month - 1, day).getTime());
    }

    private static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        // Collects texts row by row, one per id in the given order, so two rows with five ids give
        // ten strings.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void mainScreenListsPeriodStartsAndMenuOpensSettingsAndAbout() {
        MainActivityApp activity = Robolectric.buildActivity(MainActivityApp.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.period_list);
        // '2026-10-04' has type 2, so only the three starts are listed, oldest first.
        assertEquals(List.of(date(2025, 10, 10), date(2026, 10, 3), date(2026, 11, 1)), texts(list, R.id.period_date));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        assertEquals(PreferenceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expandIconOpensSheetWithThatMonthsEntries() {
        MainActivityApp activity = Robolectric.buildActivity(MainActivityApp.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.period_list);

        // Row 1 is the 2026-10-03 start; its sheet holds only October 2026 days, leaving out both
        // the November start and the October 2025 day.
        list.getChildAt(1).findViewById(R.id.expand_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView details = sheet.findViewById(R.id.filter_data_list);
        // Each day gives five texts: date with label, intensity, notes, event and symptom.
        // Intensity 3 shows as "Heavy", the three symptom numbers split into one event line and
        // two symptom lines, and an empty note or column shows as "—".
        assertEquals(List.of(
                date(2026, 10, 3) + " — period start", "Heavy", "Started early", "• Intimacy", "• Tiredness\n• Cramps",
                date(2026, 10, 4) + " — day 2", "Medium", "—", "• Pill taken", "—"),
                texts(details, R.id.item_date, R.id.item_intensity, R.id.item_notes, R.id.item_event, R.id.item_symptom));
    }

    @Test
    public void interstitialShowsOnEveryInterstitialCountTap() {
        // With an interval of 2, the first tap shows no ad and the second shows the custom
        // full-screen ad, seen here through its wait toast.
        AdsKeys.interstitialCount = "2";
        AdsKeys.interstitialImageUrl = "http://127.0.0.1:1/ad.png";
        MainActivityApp activity = Robolectric.buildActivity(MainActivityApp.class).setup().get();
        View expand = ((RecyclerView) activity.findViewById(R.id.period_list)).getChildAt(0).findViewById(R.id.expand_card);

        expand.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        expand.performClick();
        assertEquals("Wait for 10 Seconds.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayOfCycleCountsFromTheLatestStartOnOrBeforeTheDay() {
        PeriodicalDatabase database = new PeriodicalDatabase(context);
        database.getWritableDatabase().execSQL("DELETE FROM data");
        // One following day before any start, then a start and two days after it.
        database.getWritableDatabase().execSQL("INSERT INTO data VALUES ('2026-03-25', 2, 1, NULL, NULL), ('2026-03-27', 1, 1, NULL, NULL), "
                + "('2026-03-29', 2, 1, NULL, NULL), ('2026-04-02', 2, 1, NULL, NULL)");

        database.loadRawDataWithDetails();

        int[] days = new int[database.dayEntries.size()];
        for (int i = 0; i < days.length; i++) days[i] = database.dayEntries.get(i).dayofcycle;
        // 03-25 comes before any start, so 0; 03-27 is the start, day 1; 03-29 is 2 days later,
        // day 3; 04-02 is 6 days later, day 7.
        assertEquals("[0, 1, 3, 7]", java.util.Arrays.toString(days));
    }
}
