/*
 * Shows the settings screen from R.xml.preferences, checks three numeric entries before they are
 * stored, and copies saved values for several keys into PeriodicalDatabase options. Each change
 * listener parses the new text, shows a Toast and returns false to reject a bad value, and Android
 * then keeps the old value, so only accepted values reach SharedPreferences. While the activity is
 * resumed, onSharedPreferenceChanged receives each stored change, refreshes that preference's
 * summary and writes the value to the database through setOption. Summaries for the leaf
 * preferences are filled once in onCreate by walking the screen's groups.
 */
package com.oblelio.women.periodtrackor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.MenuItem;
import android.widget.Toast;

public class PreferenceActivity extends AppCompatPreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Created in onCreate and used by onSharedPreferenceChanged, which only runs after onResume
     * registers it, so the field is set by then.
     */
    private PeriodicalDatabase dbMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getApplicationContext();

        dbMain = new PeriodicalDatabase(context);

        // Preferences must be added before initSummary and findPreference can see them.
        addPreferencesFromResource(R.xml.preferences);
        initSummary(getPreferenceScreen());
        Preference version = findPreference("version");

        version.setTitle("Version Code : 5.0");
        final Preference period_length = findPreference("period_length");
        period_length.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // save value in variable so that we can show the correct Toast message.
                int value;
                try {
                    value = Integer.parseInt(newValue.toString());
                } catch (NumberFormatException ignored) {
                    value = 0;
                }
                // Text that is not a whole number becomes 0 and fails the check, so "abc" is
                // refused just like "15"; only 1 to 14 passes.
                if (value < 1 || value > 14) {
                    String toast = getResources().getString(R.string.invalid_period_length);
                    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            }
        });
        Preference luteal_length = findPreference("luteal_length");
        luteal_length.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // save value in variable so that we can show the correct Toast message.
                int value;
                try {
                    value = Integer.parseInt(newValue.toString());
                } catch (NumberFormatException ignored) {
                    value = 0;
                }
                // Any whole number from 1 up passes; 0, negatives and non-numbers are refused.
                if (value < 1) {
                    String toast = getResources().getString(R.string.invalid_luteal_length);
                    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            }
        });
        Preference maximum_cycle_length = findPreference("maximum_cycle_length");
        maximum_cycle_length.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // save value in variable so that we can show the correct Toast message.
                int value;
                try {
                    value = Integer.parseInt(newValue.toString());
                } catch (NumberFormatException ignored) {
                    value = 0;
                }
                // The lower bound is 60: entering 45 shows the Toast and keeps the previous value.
                if (value < 60) {
                    String toast = getResources().getString(R.string.invalid_maximum_cycle_length);
                    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listen for preference changes while the screen is visible
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop listening for preference changes while paused
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // The value is read back through PreferenceUtils so numbers stored as text are parsed, and
        // a missing or unparsable value falls back to the database default for that key.
        PreferenceUtils utils = new PreferenceUtils(sharedPreferences);
        // findPreference returns null for a key not on this screen, which updatePrefSummary
        // ignores because instanceof is false for null.
        updatePrefSummary(findPreference(key));
        // Any key not listed only gets its summary refreshed and leaves the database as it was.
        switch (key) {
            case "period_length":
                dbMain.setOption(key, utils.getInt(key, dbMain.DEFAULT_PERIOD_LENGTH));
                break;
            case "luteal_length":
                dbMain.setOption(key, utils.getInt(key, dbMain.DEFAULT_LUTEAL_LENGTH));
                break;
            case "maximum_cycle_length":
                dbMain.setOption(key, utils.getInt(key, dbMain.DEFAULT_CYCLE_LENGTH));
                break;
            case "direct_details":
                dbMain.setOption(key, utils.getBoolean(key, dbMain.DEFAULT_DIRECT_DETAILS));
                break;
            case "startofweek":
                dbMain.setOption(key, utils.getInt(key, dbMain.DEFAULT_START_OF_WEEK));
                break;
            case "show_cycle":
                dbMain.setOption(key, utils.getBoolean(key, dbMain.DEFAULT_SHOW_CYCLE));
            default:
                // currently not necessary to update options in DB
                break;
        }
    }

    /**
     * Walks groups depth first so preferences nested in categories get summaries; the groups
     * themselves get none.
     */
    private void initSummary(Preference p) {
        if (p instanceof PreferenceGroup) {
            PreferenceGroup pGrp = (PreferenceGroup) p;
            for (int i = 0; i < pGrp.getPreferenceCount(); i++) {
                initSummary(pGrp.getPreference(i));
            }
        } else {
            updatePrefSummary(p);
        }

    }

    /**
     * A ListPreference shows the label of its chosen entry rather than the stored value, and an
     * EditTextPreference shows its text, masked as six asterisks when its title contains
     * "assword". Other preference types are left unchanged.
     */
    private static void updatePrefSummary(Preference p) {
        if (p instanceof ListPreference) {
            ListPreference listPref = (ListPreference) p;
            p.setSummary(listPref.getEntry());
        }
        if (p instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) p;
            if (p.getTitle().toString().contains("assword")) {
                p.setSummary("******");
            } else {
                p.setSummary(editTextPref.getText());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up only closes this screen; every other item goes to the base class.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
