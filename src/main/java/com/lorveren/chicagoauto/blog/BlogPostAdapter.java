/*
 * Supplies list rows for BlogPost items, each showing a thumbnail, a title and the posting date.
 * Rows reuse recycled views through a ViewHolder kept in the view's tag, so view lookups and font
 * setup run only when a row is first inflated. getView then fills in post data from the values
 * list on every call.
 */
package com.lorveren.chicagoauto.blog;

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

public class BlogPostAdapter extends ArrayAdapter<BlogPost> {

    private final Context context;
    /**
     * A separate reference to the post list. getView reads rows from it, while ArrayAdapter counts
     * rows from the list given to the constructor, so the two can differ after setValues.
     */
    private ArrayList<BlogPost> values;

    /**
     * Caches the three child views of a row so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView date;
    }

    public BlogPostAdapter(Context context, ArrayList<BlogPost> values) {
        super(context, R.layout.listrow_title_detail, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // reuse views
        if (convertView == null) {
            // Inflating with attachToRoot false lets the list attach the row itself while the
            // parent's layout params still apply.
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listrow_title_detail, parent, false);

            // configure view holder
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.listrow_title_detail_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.listrow_title_detail_title);
            // Fonts are set here, once per inflated row, because they do not vary from post to
            // post.
            viewHolder.title.setTypeface(app.boldItalicFont);
            viewHolder.date = (TextView) convertView.findViewById(R.id.listrow_title_detail_date);
            viewHolder.date.setTypeface(app.mediumItalicFont);
            convertView.setTag(viewHolder);
        }

        // fill data
        viewHolder = (ViewHolder) convertView.getTag();

        // avoid index out of bound exception
        if (position < getValues().size()) {
            // A position beyond the current list size returns the view unchanged, showing whatever
            // a recycled row last held.
            BlogPost post = getValues().get(position);

            // if there is no image url, then hide the image view
            if (post.getImage().getThumbnailURL() == null) {
                // Both branches set visibility because a recycled row may still carry the previous
                // post's hidden or visible state.
                viewHolder.image.setVisibility(View.GONE);

            } else {
                // Picasso loads the thumbnail path, resolved against the website, into the
                // holder's image view in the background.
                Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(post.getImage().getThumbnailURL())).into(viewHolder.image);
                viewHolder.image.setVisibility(View.VISIBLE);
            }
            viewHolder.title.setText(post.getPostTitle());
            viewHolder.date.setText(DateTime.FormatShortDateAndTime(post.getPostDate()));
        }
        return convertView;
    }

    public ArrayList<BlogPost> getValues() {
        return values;
    }

    public void setValues(ArrayList<BlogPost> values) {
        this.values = values;
    }
}
