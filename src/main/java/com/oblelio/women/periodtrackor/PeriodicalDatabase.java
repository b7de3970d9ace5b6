package com.oblelio.women.periodtrackor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The app's SQLite database: one row per recorded day in "data" and the settings in "options".
 * Dates are stored as "yyyy-MM-dd" text, symptoms as comma-separated event numbers.
 */
public class PeriodicalDatabase extends SQLiteOpenHelper {
    public static final int DEFAULT_PERIOD_LENGTH = 4;
    public static final int DEFAULT_LUTEAL_LENGTH = 14;
    public static final int DEFAULT_CYCLE_LENGTH = 90;
    public static final int DEFAULT_START_OF_WEEK = 0;
    public static final boolean DEFAULT_DIRECT_DETAILS = false;
    public static final boolean DEFAULT_SHOW_CYCLE = true;

    /**
     * One recorded day. type is 1 for a period start and 2 for a following period day.
     */
    public static class DayEntry {
        public GregorianCalendar date;
        public int type;
        public int dayofcycle;
        public int intensity;
        public String notes = "";
        public List<Integer> symptoms = new ArrayList<>();
    }

    /**
     * All recorded days in date order, filled by loadRawDataWithDetails.
     */
    public List<DayEntry> dayEntries = new ArrayList<>();

    public PeriodicalDatabase(Context context) {
        super(context, "main.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE data (eventdate TEXT PRIMARY KEY, eventtype INTEGER, intensity INTEGER, notes TEXT, symptoms TEXT)");
        db.execSQL("CREATE TABLE options (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setOption(String name, int value) {
        setOption(name, String.valueOf(value));
    }

    public void setOption(String name, boolean value) {
        setOption(name, value ? "1" : "0");
    }

    private void setOption(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict("options", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Refills dayEntries from the database. The day of cycle counts from the latest period start on
     * or before the day, the start being day 1 (0 before the first start).
     */
    public void loadRawDataWithDetails() {
        dayEntries.clear();
        GregorianCalendar periodStart = null;
        try (Cursor cursor = getReadableDatabase().query("data", new String[]{"eventdate", "eventtype", "intensity", "notes", "symptoms"},
                null, null, null, null, "eventdate")) {
            while (cursor.moveToNext()) {
                DayEntry entry = new DayEntry();
                String[] ymd = cursor.getString(0).split("-");
                entry.date = new GregorianCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                entry.type = cursor.getInt(1);
                entry.intensity = cursor.getInt(2);
                if (!cursor.isNull(3)) entry.notes = cursor.getString(3);
                if (!cursor.isNull(4)) {
                    for (String symptom : cursor.getString(4).split(",")) {
                        if (!symptom.trim().isEmpty()) entry.symptoms.add(Integer.parseInt(symptom.trim()));
                    }
                }
                if (entry.type == 1) periodStart = entry.date;
                if (periodStart != null) {
                    long days = Math.round((entry.date.getTimeInMillis() - periodStart.getTimeInMillis()) / 86400000.0);
                    entry.dayofcycle = (int) days + 1;
                }
                dayEntries.add(entry);
            }
        }
    }
}
