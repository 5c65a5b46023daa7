/*
 * Turns an array of saved ticket files into list rows, each showing the file's name and the time
 * it was last written.
 */
package com.lorveren.chicagoauto.tickets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorveren.chicagoauto.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TicketsAdapter extends ArrayAdapter<File> {
    private File[] items;
    private LayoutInflater inflater;

    public TicketsAdapter(Context context, File[] items) {
        super(context, 0, items);

        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is never reused.
        convertView = inflater.inflate(R.layout.tickets_activity_list_item, null);

        TextView textView = convertView.findViewById(R.id.tickets_activity_list_item_title);
        TextView timestamp = convertView.findViewById(R.id.tickets_activity_list_item_saved);
        File file = items[position];

        // A null entry leaves the row's texts as the layout defines them.
        if (file != null) {
            textView.setText(file.getName());
            // The pattern uses the US locale, so the AM/PM marker is in English; the surrounding
            // Saved on text uses the default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yy h:mm a", java.util.Locale.US);
            timestamp.setText(String.format(Locale.getDefault(), "Saved on %s", dateFormat.format(new Date(file.lastModified()))));
        }

        return convertView;
    }

    /**
     * Returns the same array given to the constructor, which TicketsFragment indexes by the
     * clicked position.
     */
    public File[] getItems() {
        return items;
    }
}
