/*
 * Binds Video objects to list rows showing a thumbnail, a title and a formatted post date, reusing
 * row views through a ViewHolder kept in each view's tag. The superclass counts rows from the list
 * given to the constructor, while getView reads from the values field, which setValues can replace
 * without telling the superclass.
 */
package com.lorveren.chicagoauto.videos;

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

import utils.DateTime;

public class VideoAdapter extends ArrayAdapter<Video> {

    private final Context context;
    /**
     * Starts as the same list handed to ArrayAdapter; after setValues the two lists can differ in
     * length, which the size check in getView allows for.
     */
    private ArrayList<Video> values;

    public VideoAdapter(Context context, ArrayList<Video> values) {
        super(context, R.layout.listrow_title_detail, values);

        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;   //view lookup cache stored in tag

        // Inflation, view lookup and typeface setup happen once per new row; recycled rows take
        // the cached holder from their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listrow_title_detail, parent, false);

            viewHolder = new ViewHolder();

            //grab references to the views in question
            viewHolder.image = (ImageView) convertView.findViewById(R.id.listrow_title_detail_image);

            viewHolder.title = (TextView) convertView.findViewById(R.id.listrow_title_detail_title);
            viewHolder.title.setTypeface(app.boldItalicFont);

            viewHolder.date = (TextView) convertView.findViewById(R.id.listrow_title_detail_date);
            viewHolder.date.setTypeface(app.mediumItalicFont);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Skips binding when the row index is past the end of values, so a recycled row then keeps
        // whatever it showed before.
        if (position < getValues().size()) {

            Video object = getValues().get(position);

            // Visibility is set in both branches because a recycled row may have been hidden for
            // an earlier video that had no thumbnail.
            if (object.getImage().getThumbnailURL() == null) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(object.getImage().getThumbnailURL()))
                        .into(viewHolder.image);

                viewHolder.image.setVisibility(View.VISIBLE);
            }

            viewHolder.title.setText(object.getVideoTitle());
            viewHolder.date.setText(DateTime.FormatShortDateAndTime(object.getPostDate()));
        }

        return convertView;
    }

    public ArrayList<Video> getValues() {
        return values;
    }

    public void setValues(ArrayList<Video> values) {
        this.values = values;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView date;
    }
}
