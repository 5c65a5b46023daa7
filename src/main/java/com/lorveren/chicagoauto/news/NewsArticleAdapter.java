/*
 * Backs a list of NewsArticles with listrow_title_detail rows that show a Picasso-loaded main
 * image, the headline and the post date. Rows are recycled through a ViewHolder kept in the view's
 * tag, so fonts are set only once per inflated row. getView reads the values field, but the row
 * count comes from the list first handed to ArrayAdapter, because getCount is not overridden.
 */
package com.lorveren.chicagoauto.news;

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

public class NewsArticleAdapter extends ArrayAdapter<NewsArticle> {
    private final Context context;
    private ArrayList<NewsArticle> values;

    public NewsArticleAdapter(Context context, ArrayList<NewsArticle> values) {
        super(context, R.layout.listrow_title_detail, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listrow_title_detail, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.listrow_title_detail_image);
            holder.title = (TextView) convertView.findViewById(R.id.listrow_title_detail_title);
            holder.title.setTypeface(app.boldItalicFont);
            holder.date   = (TextView) convertView.findViewById(R.id.listrow_title_detail_date);
            holder.date.setTypeface(app.mediumItalicFont);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // setValues can leave getView reading a list shorter than the count; a row past its end
        // keeps what it last showed.
        if (position < getValues().size()) {
            final NewsArticle object = getValues().get(position);

            // An article built by the JSON constructor always has a MainImage object, even when
            // the JSON lacks one, so only its URL is tested.
            if (object.getMainImage().getURL() == null) {
                holder.image.setVisibility(View.GONE);
            } else {
                Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(object.getMainImage().getURL())).into(holder.image);
                // Visibility is set in both branches because a recycled row may have been hidden
                // for an earlier article that had no image.
                holder.image.setVisibility(View.VISIBLE);
            }
            holder.title.setText(object.getHeadline());
            holder.date.setText(DateTime.FormatShortDateAndTime(object.getPostDate()));

        }

        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView date;
    }

    public ArrayList<NewsArticle> getValues() {
        return values;
    }

    public void setValues(ArrayList<NewsArticle> values) {
        this.values = values;
    }
}
