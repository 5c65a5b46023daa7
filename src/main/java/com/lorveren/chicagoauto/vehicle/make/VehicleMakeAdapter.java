/*
 * Turns a list of VehicleMake into rows that show each make's logo and name. Each inflated row
 * stores a ViewHolder in its tag, so a recycled row reuses its found views and font setup.
 * getCount and getView both read the values field, which setValues can swap for another list.
 */
package com.lorveren.chicagoauto.vehicle.make;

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

public class VehicleMakeAdapter extends ArrayAdapter<VehicleMake> {
	
	private final Context context;
	private ArrayList<VehicleMake> values;
	
	public VehicleMakeAdapter(Context context, ArrayList<VehicleMake> values) {
		super(context, R.layout.vehicle_make_row, values);
		this.context = context;
		this.values = values;
	}
	
    /**
     * Holds the two views of a row so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView image;
        TextView title;
    }
	
	@Override
	public View getView(int position, View row, ViewGroup parent) {
		ViewHolder holder;
		
	    // A row is inflated only when the list supplies no recycled one; otherwise the holder
	    // stored in its tag is reused.
	    if (row == null) {
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        row = inflater.inflate(R.layout.vehicle_make_row, parent, false);
	        holder = new ViewHolder();
	        holder.image = row.findViewById(R.id.vehicle_make_row_logo);
	        holder.title = row.findViewById(R.id.vehicle_make_row_make);
	        holder.title.setTypeface(app.boldItalicFont);
	        row.setTag(holder);
	      } else {
	        holder = (ViewHolder) row.getTag();
	      }
	    
	    // Guards against a position beyond the list; such a row keeps its recycled content.
	    if (position < getValues().size()) {
	    	
	    	VehicleMake object = getValues().get(position);
	    	String url = object.getLogoImage().getURL();
	    	if (url == null) {
	    		// A load still pending for this recycled row would replace the icon later.
	    		Picasso.get().cancelRequest(holder.image);
	    		holder.image.setImageResource(R.drawable.ic_logo);
	    	} else {
	    		// The logo path is relative and is resolved against the website location before
	    		// Picasso loads it into the row.
	    		Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(url)).into(holder.image);
	    	}
			holder.title.setText(object.getMake());
			
		}

		return row;
	}

	public ArrayList<VehicleMake> getValues() {
		return values;
	}

	/**
	 * Changes what getView reads and getCount counts; the ArrayAdapter base keeps the list passed
	 * to the constructor.
	 */
	public void setValues(ArrayList<VehicleMake> values) {
		this.values = values;
	}

	@Override
	public int getCount() {
		// The count comes from values rather than the base class, so it follows any list passed to
		// setValues.
		return values.size();
	}
}
