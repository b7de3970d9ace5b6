/*
 * Robolectric tests for the settings screen, opened from the main screen's Settings item. enter()
 * clicks a preference, types into its dialog and presses OK; option() reads what the screen stored
 * in the options table. Accepted values update both the summary and the table, while refused ones
 * show a toast and change neither.
 */
package com.oblelio.women.periodtrackor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

    private PreferenceActivity openFromMainScreen() {
        MainActivityApp main = Robolectric.buildActivity(MainActivityApp.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        // The intent is the one MainActivityApp actually started, so the menu wiring is checked on
        // the way.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
    }

    /** Clicks the preference as the user would: its dialog opens, the text is entered and OK pressed. */
    private static void enter(Preference preference, String text) {
        // Preference.onClick is not public, so it is called through reflection; it opens the edit
        // dialog.
        ReflectionHelpers.callInstanceMethod(preference, "onClick");
        ((EditTextPreference) preference).getEditText().setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's result reach the preference's listeners before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String option(PreferenceActivity activity, String name) {
        try (Cursor cursor = new PeriodicalDatabase(activity).getReadableDatabase()
                .rawQuery("SELECT value FROM options WHERE name = ?", new String[]{name})) {
            // null means the screen never wrote that option.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void settingsShowSummariesAndStoreAcceptedValues() {
        PreferenceActivity activity = openFromMainScreen();
        Preference periodLength = activity.findPreference("period_length");
        // Before any edit, the summary is DEFAULT_PERIOD_LENGTH, which is 4.
        assertEquals(String.valueOf(PeriodicalDatabase.DEFAULT_PERIOD_LENGTH), periodLength.getSummary().toString());
        // DEFAULT_START_OF_WEEK is 0, which is shown as "Sunday".
        assertEquals("Sunday", activity.findPreference("startofweek").getSummary().toString());
        assertEquals("Version Code : 5.0", activity.findPreference("version").getTitle().toString());

        enter(periodLength, "5");
        // The click flips show_cycle from its default of true to false, which is stored as "0".
        ReflectionHelpers.callInstanceMethod(activity.findPreference("show_cycle"), "onClick");

        assertEquals("5", periodLength.getSummary().toString());
        assertEquals("5", option(activity, "period_length"));
        assertEquals("0", option(activity, "show_cycle"));

        // The Up arrow is shown on the AppCompat action bar, and pressing home finishes the
        // screen.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outOfRangeValuesAreRefusedWithTheirToast() {
        PreferenceActivity activity = openFromMainScreen();
        // An empty entry is refused just like a value out of range; 59 is refused for the maximum
        // cycle length, whose default is 90.
        String[][] refused = {
                {"period_length", "20", activity.getString(R.string.invalid_period_length)},
                {"period_length", "", activity.getString(R.string.invalid_period_length)},
                {"luteal_length", "0", activity.getString(R.string.invalid_luteal_length)},
                {"maximum_cycle_length", "59", activity.getString(R.string.invalid_maximum_cycle_length)},
        };
        for (String[] c : refused) {
            EditTextPreference preference = (EditTextPreference) activity.findPreference(c[0]);
            String before = preference.getText();
            ShadowToast.reset();

            enter(preference, c[1]);

            assertEquals(c[0] + "=" + c[1], c[2], ShadowToast.getTextOfLatestToast());
            // The preference keeps its earlier text, and no row is written to options.
            assertEquals(before, preference.getText());
            assertNull(option(activity, c[0]));
        }
    }
}
