/*
 * Binds garage entries to list rows, each showing a logo image and the entry's model as its title.
 * Rows are recycled: a new row is inflated once and its two views are cached in a ViewHolder
 * stored as the row's tag, so a reused row skips the view lookups. getView and getCount both read
 * the values field, which setValues replaces.
 */
package com.lorveren.chicagoauto.vehicle.garage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VehicleGarageAdapter extends ArrayAdapter<VehicleGarage> {
	private final Context context;
	private ArrayList<VehicleGarage> values;

	public VehicleGarageAdapter(Context context, ArrayList<VehicleGarage> values) {
		super(context, R.layout.garage_row, values);

		this.context = context;
		this.values = values;
	}

	 static class ViewHolder {
	        ImageView image;
	        TextView title;
	    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
    	VehicleGarage entry;
		View rowView = convertView;
		
		if(rowView == null) {
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	rowView = inflater.inflate(R.layout.garage_row, parent, false);
        	holder = new ViewHolder();
        	holder.image = rowView.findViewById(R.id.garage_vehicle_make_row_logo);
        	holder.title = rowView.findViewById(R.id.garage_vehicle_model);
        	holder.title.setTypeface(app.boldItalicFont);
        	rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
		
		// A position past the end returns the row unchanged, still showing whatever it last held.
		if(position < getValues().size()) {
			entry = getValues().get(position);
		} else {
			return rowView;
		}
		
		if(entry != null) {
			// The logo comes from the entry's first image; a null URL shows the app logo instead.
			String imageUrl = entry.getImage1().getURL();
			if(imageUrl == null) {
				// A load still pending for this recycled row would replace the logo later.
				Picasso.get().cancelRequest(holder.image);
				holder.image.setImageResource(R.drawable.ic_logo);
			} else {
				Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(imageUrl)).into(holder.image);
			}

			holder.title.setText(entry.getModel());
		}
		
		return rowView;
	}

	// Counts the list that getView reads, so a list given to setValues is shown in full.
	@Override
	public int getCount() {
		return values.size();
	}

	public ArrayList<VehicleGarage> getValues() {
		return values;
	}

	/**
	 * Swaps the list without notifying; call notifyDataSetChanged afterwards so the list view asks
	 * for the new count.
	 */
	public void setValues(ArrayList<VehicleGarage> values) {
		this.values = values;
	}
}
