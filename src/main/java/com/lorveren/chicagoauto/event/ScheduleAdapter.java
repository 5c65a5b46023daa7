/*
 * Renders Events as schedule list rows. Each row shows the time span or "All Day", the short
 * title, and the building location, using the app's shared fonts.
 */
package com.lorveren.chicagoauto.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import java.util.ArrayList;

import utils.DateTime;

public class ScheduleAdapter extends ArrayAdapter<Event> {
	/**
	 * The same list is handed to ArrayAdapter, which uses it for the count. setItems replaces only
	 * this field, which getView reads by position.
	 */
	private ArrayList<Event> items;
	private LayoutInflater inflater;
	public ScheduleAdapter(Context context, ArrayList<Event> items) {
		super(context, 0, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view is ignored, so every view
		// state below is set from scratch.
		row = inflater.inflate(R.layout.event_row, null);
		Event event = items.get(position);
		if (event != null) {
			TextView timeText = (TextView) row.findViewById(R.id.event_row_time);
			timeText.setTypeface(app.mediumItalicFont);
			// Unboxes allDayEvent. Timed events show start, "-" and end on three separate lines.
			if (event.getAllDayEvent())
				timeText.setText("All Day");
			else
				timeText.setText(DateTime.FormatDateWith(event.getStartDate(), "h:mm a") + "\n-\n" + DateTime.FormatDateWith(event.getEndDate(), "h:mm a"));

			TextView title = (TextView) row.findViewById(R.id.event_row_title);
			TextView summary = (TextView) row.findViewById(R.id.event_row_summary);
			if (title != null) {
				title.setTypeface(app.mediumItalicFont);
				title.setText(event.getShortTitle());
			}

			if (summary != null) {
				// A null or empty building location hides the summary line; otherwise it is filled
				// and made visible.
				if (event.getBuildingLocation() == null || event.getBuildingLocation().length() == 0) {
					summary.setVisibility(View.GONE);
				}
				else {
					summary.setTypeface(app.italicFont);
					summary.setText(event.getBuildingLocation());
					summary.setVisibility(View.VISIBLE);
				}
			}
		}
		return row;
	}

	public ArrayList<Event> getItems() {
		return items;
	}

	public void setItems(ArrayList<Event> items) {
		this.items = items;
	}


}
