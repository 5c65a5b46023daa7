/*
 * Binds a list of ShowInfo entries to list rows that show only each entry's title in the bold
 * italic font. Recycled rows are reused through a ViewHolder kept in the view tag.
 */
package com.lorveren.chicagoauto.show_info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import java.util.ArrayList;

public class ShowInfoAdapter extends ArrayAdapter<ShowInfo> {
	private final Context context;
	/**
	 * Kept apart from the list ArrayAdapter holds: setValues replaces only this reference, so
	 * getView reads the new list while the adapter's count still comes from the constructor's
	 * list.
	 */
	private ArrayList<ShowInfo> values;
	
	public ShowInfoAdapter(Context context, ArrayList<ShowInfo> values) {
		super(context, R.layout.listrow_title, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listrow_title, parent, false);
			
		    // configure view holder
		    vh = new ViewHolder();
		    vh.title = (TextView) convertView.findViewById(R.id.listrow_title_title);
		    vh.title.setTypeface(app.boldItalicFont);
		    convertView.setTag(vh);
	    } else {
	    	vh = (ViewHolder) convertView.getTag();
	    }
	
		// The bound check stops an index past the end of values when the two lists differ in size.
		if(position < getValues().size()){
			ShowInfo object =  getValues().get(position);
			vh.title.setText(object.getInfoTitle());
		}
		
		return convertView;
 	}

	public ArrayList<ShowInfo> getValues() {
		return values;
	}

	public void setValues(ArrayList<ShowInfo> values) {
		this.values = values;
	}

	// view lookup cache
    static class ViewHolder {
        TextView title;
    }
}
