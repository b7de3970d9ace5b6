/*
 * Builds the main screen. It reads every recorded day from PeriodicalDatabase, keeps only the
 * period starts, formats each with the device's date format and lists them through
 * PriodListAdapter, which is also given the database and the raw dates. The options menu opens
 * either the settings screen or the About screen.
 */
package com.oblelio.women.periodtrackor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Main screen: the recorded period starts, each opening its month's details, and a menu with
 * Settings and About.
 */
public class MainActivityApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PeriodicalDatabase database = new PeriodicalDatabase(this);
        // Fills dayEntries from the data table in date order, so the list below comes out oldest
        // first.
        database.loadRawDataWithDetails();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
        List<GregorianCalendar> starts = new ArrayList<>();
        for (PeriodicalDatabase.DayEntry entry : database.dayEntries) {
            // Type 1 marks a period start; following days (type 2) are skipped, so each row stands
            // for one period.
            if (entry.type == 1) starts.add(entry.date);
        }
        // dates and starts share indexes: row i shows dates[i] for starts.get(i).
        String[] dates = new String[starts.size()];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = dateFormat.format(starts.get(i).getTime());
        }

        RecyclerView list = findViewById(R.id.period_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new PriodListAdapter(this, this, dates, starts.toArray(new GregorianCalendar[0]),
                database, getPackageName(), getResources()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, PreferenceActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        // Items other than settings and about go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
