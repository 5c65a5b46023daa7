/*
 * Binds a list of Vehicle objects to list rows that show only the model, and reuses inflated rows
 * through a ViewHolder kept in each row's tag.
 */
package com.lorveren.chicagoauto.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import java.util.ArrayList;

public class VehicleAdapter extends ArrayAdapter<Vehicle> {
    private final Context context;
    private ArrayList<Vehicle> values;

    public VehicleAdapter(Context context, ArrayList<Vehicle> values) {
        super(context, R.layout.vehicle_make_row, values);
        this.context = context;
        this.values = values;
    }

    /**
     * Rows are inflated from vehicle_row, not from the layout passed to super, and a recycled row
     * reuses the TextView that was found when it was first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        VehicleAdapter.ViewHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.vehicle_row, parent, false);

            viewHolder = new VehicleAdapter.ViewHolder();
            viewHolder.title = rowView.findViewById(R.id.vehicle_row_model);
            viewHolder.title.setTypeface(app.mediumItalicFont);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (VehicleAdapter.ViewHolder) rowView.getTag();
        }
        // The row count comes from ArrayAdapter's own list, the one given to the constructor,
        // while items are read from values. setValues can make the two differ, and this check then
        // leaves the row's previous text in place.
        if (position < getValues().size()) {
            Vehicle object = getValues().get(position);
            viewHolder.title.setText(object.getModel());
        }
        return rowView;
    }

    /**
     * ViewHolder cache object.
     */
    static class ViewHolder {
        TextView title;
    }

    public ArrayList<Vehicle> getValues() {
        return values;
    }

    /**
     * Replaces only the list that getView reads from; it neither changes ArrayAdapter's list nor
     * calls notifyDataSetChanged.
     */
    public void setValues(ArrayList<Vehicle> values) {
        this.values = values;
    }
}
