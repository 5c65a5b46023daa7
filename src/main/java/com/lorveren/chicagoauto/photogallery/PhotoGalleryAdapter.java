/*
 * Draws one list row per PhotoGallery with a cover thumbnail, name and formatted gallery date. Row
 * views are reused through a ViewHolder stored in each row's tag. The number of rows comes from
 * the list passed to the ArrayAdapter superclass, while getView reads items from values, which
 * setValues can replace.
 */
package com.lorveren.chicagoauto.photogallery;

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

public class PhotoGalleryAdapter extends ArrayAdapter<PhotoGallery> {
  private final Context context;
  private ArrayList<PhotoGallery> values;
  
  public PhotoGalleryAdapter(Context context, ArrayList<PhotoGallery> data) {
    super(context, R.layout.listrow_title_detail, data);
    this.context = context;
    this.values = data;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Views are inflated and looked up only for new rows; recycled rows carry their holder, so the
    // typefaces are set once per row.
    if(convertView == null) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.listrow_title_detail, parent, false);
      holder = new ViewHolder();
      holder.image = (ImageView)convertView.findViewById(R.id.listrow_title_detail_image);
      holder.title = (TextView)convertView.findViewById(R.id.listrow_title_detail_title);
      holder.title.setTypeface(app.boldItalicFont);
      holder.date = (TextView)convertView.findViewById(R.id.listrow_title_detail_date);
      holder.date.setTypeface(app.mediumItalicFont);
      convertView.setTag(holder);
    }
    else holder = (ViewHolder)convertView.getTag();
    
    // Guards against values being shorter than the superclass list after setValues. Such a row is
    // returned showing whatever its recycled view last showed.
    if(position < getValues().size()) {
      PhotoGallery gallery = getValues().get(position);
      // This is null when the gallery's JSON had no "CoverImage" object, since ImageAsset then
      // keeps all fields null; in that case the image is hidden rather than loaded.
      if(gallery.getCoverImage().getThumbnailURL() == null) {
        holder.image.setVisibility(View.GONE);
      }
      else {
        Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(gallery.getCoverImage().getThumbnailURL())).into(holder.image);
        holder.image.setVisibility(View.VISIBLE);
      }
      
      holder.title.setText(gallery.getPhotoGalleryName());
      holder.date.setText(DateTime.FormatShortDateAndTime(gallery.getGalleryDate()));
    }
    
    return convertView;
  }

  static class ViewHolder {
    ImageView image;
    TextView title;
    TextView date;
  }

  public ArrayList<PhotoGallery> getValues() {
    return values;
  }

  public void setValues(ArrayList<PhotoGallery> values) {
    this.values = values;
  }
}
