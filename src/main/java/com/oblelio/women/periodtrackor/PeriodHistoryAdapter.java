/*
 * Binds day entries from PeriodicalDatabase to history rows, each showing the formatted date with
 * a cycle label, the intensity, the notes, and two bulleted lists of recorded events.
 * onCreateViewHolder inflates a row and keeps its five text views in PeriodHistoryHolder, and
 * onBindViewHolder fills them from the entry at the given position. Event labels are looked up by
 * resource name at bind time, so an event number appears only if a matching "label_details_ev"
 * string exists. The entry list is stored as passed, not copied.
 */
package com.oblelio.women.periodtrackor;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.List;

public class PeriodHistoryAdapter extends RecyclerView.Adapter<PeriodHistoryAdapter.PeriodHistoryHolder> {
    private String packageName;
    private Context context;
    private Resources resources;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount, so it must be non-null and
     * every element must have non-null symptoms, date and notes.
     */
    private List<PeriodicalDatabase.DayEntry> entryList;

    public PeriodHistoryAdapter(Context context, List<PeriodicalDatabase.DayEntry> entryList, String packageName, Resources resources) {
        this.context = context;
        this.packageName = packageName;
        this.resources = resources;
        this.entryList = entryList;
    }

    @Override
    public PeriodHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.listdetailsitem, parent, false);
        return new PeriodHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(PeriodHistoryHolder holder, int position) {
        PeriodicalDatabase.DayEntry dayEntry = entryList.get(position);

        int e;

        // Order in which the events are printed; the first two go to the events box, the rest to the symptoms box.
        final int[] event_sequence = new int[]{1, 18, 20, 21, 19, 9, 2, 17, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16};
        String eventStringPeriod = "";
        String eventStringWellness = "";
        String fid;

        int count = 0;

        // count rises for every slot in event_sequence, whether or not the label exists or the
        // event was recorded, so the split goes by place in the sequence: events 1 and 18 go to
        // the events box and every other number to the symptoms box. For symptoms holding 18 and
        // 3, the events box gets one bullet for 18 and the symptoms box one bullet for 3.
        for (int event : event_sequence) {
            fid = String.format("label_details_ev%d", event);
            // getIdentifier returns 0 when no string resource has that name, which skips the event
            // entirely.
            e = resources.getIdentifier(fid, "string", packageName);
            if (e != 0) {
                if (dayEntry.symptoms.contains(event)) {
                    if (count < 2) {
                        // A newline goes in only before the second and later bullets, so the text
                        // never starts or ends with a blank line.
                        if (!eventStringPeriod.isEmpty()) eventStringPeriod += "\n";
                        eventStringPeriod += "\u2022 " + resources.getString(e);
                    } else {
                        if (!eventStringWellness.isEmpty()) eventStringWellness += "\n";
                        eventStringWellness += "\u2022 " + resources.getString(e);
                    }
                }
            }
            count++;
        }

        //Date, with period start or day of cycle
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        // Type 1: period start, type 2: day of cycle
        switch (dayEntry.type) {
            case 1:
                // The date uses the device's locale short date format, and any cycle label follows
                // an em dash.
                holder.date.setText(dateFormat.format(dayEntry.date.getTime()) +
                        " — " + resources.getString(R.string.event_periodstart));
                break;
            // label_period_day is used as a format string with dayofcycle as its argument, so it
            // needs a placeholder that accepts that value.
            case 2:
                holder.date.setText(dateFormat.format(dayEntry.date.getTime()) +
                        " — " + String.format(resources.getString(R.string.label_period_day), dayEntry.dayofcycle));
                break;
            default:
                holder.date.setText(dateFormat.format(dayEntry.date.getTime()));
                break;
        }

        //Intensity
        // Intensity is shown only for types 1 and 2. A value outside 1..4 shows "?", and any other
        // type shows a dash.
        if (dayEntry.type == 1 || dayEntry.type == 2) {
            switch (dayEntry.intensity) {
                case 1:
                    holder.intensity.setText(resources.getString(R.string.label_details_intensity1));
                    break;
                case 2:
                    holder.intensity.setText(resources.getString(R.string.label_details_intensity2));
                    break;
                case 3:
                    holder.intensity.setText(resources.getString(R.string.label_details_intensity3));
                    break;
                case 4:
                    holder.intensity.setText(resources.getString(R.string.label_details_intensity4));
                    break;
                default:
                    holder.intensity.setText("?");
                    break;
            }
        } else {
            holder.intensity.setText("—");
        }

        //Notes
        // notes must be non-null. An empty note shows a dash so the row keeps its layout.
        if (dayEntry.notes.isEmpty()) {
            holder.notes.setText("—");
        } else {
            holder.notes.setText(dayEntry.notes);
        }

        //Events
        // Each box shows a dash when no event was collected for it.
        if (eventStringPeriod.isEmpty()) {
            holder.events.setText("—");
        } else {
            holder.events.setText(eventStringPeriod);
        }

        //Other Symptoms
        if (eventStringWellness.isEmpty()) {
            holder.symptom.setText("—");
        } else {
            holder.symptom.setText(eventStringWellness);
        }


    }

    @Override
    public int getItemCount() {
        return entryList.size();
    }

    class PeriodHistoryHolder extends RecyclerView.ViewHolder {
        /**
         * The views are found once per inflated row here, so each rebind only sets text.
         */
        TextView date, intensity, notes, events, symptom;

        public PeriodHistoryHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.item_date);
            intensity = itemView.findViewById(R.id.item_intensity);
            notes = itemView.findViewById(R.id.item_notes);
            events = itemView.findViewById(R.id.item_event);
            symptom = itemView.findViewById(R.id.item_symptom);
        }
    }
}
