package com.lorveren.chicagoauto.sponsors;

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
 * Custom adapter to display the sponsor list items
 */
public class SponsorsAdapter extends ArrayAdapter<Sponsor> {
    // Declare Variables
    private final Context context;
    /**
     * This is kept alongside ArrayAdapter's own list, and getView reads from this one, so
     * setValues changes what rows show without changing getCount.
     */
    private ArrayList<Sponsor> values;

    public SponsorsAdapter(Context context, ArrayList<Sponsor> values) {
        super(context, R.layout.listrow_image_title, values);
        this.context = context;
        this.values = values;
    }

    /**
     * Reuses recycled rows through the ViewHolder stored in the view's tag; a fresh inflate
     * happens only when view is null.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The ViewHolder pattern is used to increase performance
        ViewHolder holder = null;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listrow_image_title, parent, false);

            // Find and initialize the fields in the ViewHolder
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.listrow_image);
            holder.title = (TextView) view.findViewById(R.id.listrow_title);
            holder.title.setTypeface(app.boldItalicFont);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Guards against the adapter count running past values after setValues swapped in a
        // shorter list; such rows keep their recycled content.
        if (position < getValues().size()) {
            // Get the sponsor from the ArrayList
            Sponsor object = getValues().get(position);
            // Set the thumbnail for the image List item
            String url = object.getAppImage().getThumbnailURL();
            // A null thumbnail shows the app logo; without this branch a recycled row would keep
            // the previous sponsor's image.
            if (url == null) {
                holder.image.setImageResource(R.drawable.ic_logo);
            } else {
                // Asynchronously downloads the image in the background and loads into the ImageView when loaded
                // The URL for the images in the Json response is relative to the website directory so we have to append it to the string
                Picasso.get()
                        .load(Internet.relativeUrlFromWebsiteLocation(url))
                        .into(holder.image);
            }
            // Set the image List Title
            holder.title.setText(object.getName());
        }
        return view;
    }

    public ArrayList<Sponsor> getValues() {
        return values;
    }

    public void setValues(ArrayList<Sponsor> values) {
        this.values = values;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
    }
}
