package com.lorveren.chicagoauto.vehicle.group;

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

/**
 * Vehicle group adapter class
 */

public class VehicleGroupAdapter extends ArrayAdapter<VehicleGroup> {

    private final Context context;
    /**
     * This is the same list handed to ArrayAdapter; setValues changes the field read by getView
     * and getCount, not the base adapter's own list.
     */
    private ArrayList<VehicleGroup> values;

    public VehicleGroupAdapter(Context context, ArrayList<VehicleGroup> values) {
        super(context, R.layout.vehicle_group_row, values);
        this.context = context;
        this.values = values;
    }

    public ArrayList<VehicleGroup> getValues() {
        return values;
    }

    public void setValues(ArrayList<VehicleGroup> values) {
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false so the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.vehicle_group_row, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.vehicle_group_row_image);

            holder.title = convertView.findViewById(R.id.vehicle_group_row_name);
            // The font is set only on new rows; recycled rows keep it.
            holder.title.setTypeface(app.boldItalicFont);

            // The holder is stored so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Guards against a position beyond this list.
        if (position < getValues().size()) {
            VehicleGroup vehicleGroup = getValues().get(position);
            String url = vehicleGroup.getImage().getURL();
            if (url == null) {
                // Recycled rows still hold the previous image, and may still be loading one, so
                // that load is cancelled and a placeholder is set when there is no URL.
                Picasso.get().cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.ic_logo);
            } else {
                Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(url)).into(holder.image);
            }
            holder.title.setText(vehicleGroup.getGroupName());
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
    }

}
