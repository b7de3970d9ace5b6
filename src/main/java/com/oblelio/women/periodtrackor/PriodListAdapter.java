/*
 * Lists period dates as rows, and a tap on a row's expand icon opens a bottom sheet with the
 * detailed entries of every recorded day in that row's month. Row labels come from data and the
 * month from datesList at the same position, so the two arrays must line up. Taps also count
 * toward a shared counter that shows an interstitial ad every so many taps. The sheet's rows are
 * drawn by PeriodHistoryAdapter from entries gathered after loadRawDataWithDetails runs.
 */
package com.oblelio.women.periodtrackor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.AdsKeys;
import com.oblelio.women.periodtrackor.AdsIntegration.adshelper.InterstitialAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PriodListAdapter extends RecyclerView.Adapter<PriodListAdapter.HolderPeriod> {
    String[] data;
    Context context;
    Activity activity;
    PeriodicalDatabase periodicalDatabase;
    private String packageName;
    private int firstDayOfWeek;
    private Resources resources;
    GregorianCalendar[] datesList;


    public PriodListAdapter(Context context, Activity activity, String[] date, GregorianCalendar[] gregorianCalendars, PeriodicalDatabase database, String packageName, Resources resources) {
        this.data = date;
        this.context = context;
        this.periodicalDatabase = database;
        this.packageName = packageName;
        this.resources = resources;
        this.datesList = gregorianCalendars;
        this.activity = activity;
    }

    @Override
    public HolderPeriod onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item, parent, false);
        return new HolderPeriod(view);
    }

    @Override
    public void onBindViewHolder(HolderPeriod holder, int position) {
        // The listener keeps the position it was bound with and uses it to pick that row's
        // calendar date.
        holder.dataClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickCounts is shared by every row, so with an interstitialCount of 3 the ad
                // shows on the third, sixth and ninth tap across the whole list.
                AdsKeys.clickCounts++;
                if (AdsKeys.clickCounts % (Integer.parseInt(AdsKeys.interstitialCount)) == 0) {
                    InterstitialAds.showInterstitial(activity, context, null);
                }
                PeriodicalDatabase.DayEntry dayEntry = periodicalDatabase.dayEntries.get(position);
                try {
                    Calendar date = Calendar.getInstance();
                    // Only month and year are taken from the row's date, so every row in the same
                    // month opens the same sheet.
                    date.setTime(datesList[position].getTime());
                    int month = date.get(Calendar.MONTH);
                    int year = date.get(Calendar.YEAR);
                    showBottomSheet(month, year);
                } catch (Exception e) {
                }

            }
        });
        holder.date.setText(data[position]);
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    class HolderPeriod extends RecyclerView.ViewHolder {
        ImageView dataClick;
        TextView date;

        public HolderPeriod(View itemView) {
            super(itemView);
            dataClick = itemView.findViewById(R.id.expand_card);
            date = itemView.findViewById(R.id.period_date);
        }
    }

    private void showBottomSheet(int month, int year) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.detail_list_item, null);
        List<PeriodicalDatabase.DayEntry> list = new ArrayList<>();
        periodicalDatabase.loadRawDataWithDetails();
        // Prepending each entry reverses the database order, which decides the order of entries
        // that share a day.
        List<PeriodicalDatabase.DayEntry> days = new ArrayList<>();
        for (PeriodicalDatabase.DayEntry entry : periodicalDatabase.dayEntries) {
            days.add(0, entry);
        }
        // Collect the entries of every day of the given month
        for (int i = firstDayOfWeek; i <= 32; i++) {
            // Keys are built as day-month-year with Calendar's zero-based month on both sides, so
            // day 7 of month index 2 becomes "7-2-" plus the year and matches only entries with
            // those same three fields. The day number starts at 1 and rises by one each pass, so
            // the sheet lists days in ascending order, and numbers past the month's length build
            // keys no entry can have.
            String addday = "" + (i - firstDayOfWeek + 1) + "-" + month + "-" + year;
            try {
                // j counts from 1 but each access uses j - 1, so this scans every element of days
                // once for each day number.
                for (int j = 1; j - 1 < days.size(); j++) {
                    GregorianCalendar gg = days.get(j - 1).date;
                    String date = "" + gg.get(Calendar.DAY_OF_MONTH) + "-" + gg.get(Calendar.MONTH) + "-" + gg.get(Calendar.YEAR);
                    if (addday.equals(date)) {
                        list.add(days.get(j - 1));
                    }
                }

            } catch (Exception e) {
                Log.d("TAG", "showBottomSheet: ");
            }
        }

        RecyclerView recyclerView = view.findViewById(R.id.filter_data_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The sheet's list gets the same packageName and resources as this adapter, so its event
        // labels resolve by name the same way.
        PeriodHistoryAdapter periodHistoryAdapter = new PeriodHistoryAdapter(context, list, packageName, resources);
        recyclerView.setAdapter(periodHistoryAdapter);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }
}
