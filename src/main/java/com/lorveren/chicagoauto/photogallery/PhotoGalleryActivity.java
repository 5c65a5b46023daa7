/*
 * Shows the photos of one gallery as full-screen slides that the user swipes through. onCreate
 * reads the PhotoGallery passed under the extra "object", sets the toolbar, and starts an
 * asynchronous request for the gallery's photos while an ApiLoader dialog is shown. The response
 * handler parses the photos into data and calls reloadData, which builds one ViewFlipper child per
 * photo and routes the flipper's touches into onTouchEvent. Swipe navigation needs data and the
 * flipper's children to stay the same length, because the last-slide test compares the displayed
 * index with data.size() - 1.
 */
package com.lorveren.chicagoauto.photogallery;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoGalleryActivity extends BaseActivity {
  private PhotoGallery object;
  private ArrayList<PhotoGalleryPhoto> data;
  private ViewFlipper viewFlipper;
  /**
   * X coordinate of the last ACTION_DOWN, compared with the ACTION_UP position to pick the swipe
   * direction.
   */
  private float initialXPoint;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photogallery_activity);
    
    viewFlipper = (ViewFlipper)findViewById(R.id.photogallery_activity_viewflipper);
    
    Bundle bundle = getIntent().getExtras();
    // Without extras the screen keeps the bare layout: no toolbar title and no request.
    if(bundle == null) return;
    object = (PhotoGallery)bundle.get("object");
    
    setUpToolbar(object.getPhotoGalleryName());
    showBackButton();
    hideLeftLogo();
    
    final ApiLoader mDialog = new ApiLoader();
    Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/galleries/" + object.getPhotoGalleryId() + "/photos/"), null, new AsyncHttpResponseHandler() {
      @Override
      public void onStart() {
        mDialog.show(getFragmentManager(), "api_loader");
        // The list is created when the request starts, so it exists before onSuccess appends to
        // it.
        data = new ArrayList<PhotoGalleryPhoto>();
        super.onStart();
      }
      
      @Override
      public void onFinish() {
        super.onFinish();
      }
      
      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        mDialog.dismissAllowingStateLoss();
        // Only a 2xx body is parsed; any other code reaching onSuccess just closes the dialog, as
        // onFailure does.
        if(statusCode >= 200 && statusCode < 300) {
          try {
            String jsonString = new String(responseBody, "UTF-8");
            try {
              JSONArray array = new JSONArray(jsonString);
              for(int i = 0; i < array.length(); i++) {
                PhotoGalleryPhoto photo = new PhotoGalleryPhoto(array.getJSONObject(i));
                data.add(photo);
              }
            }
            catch(JSONException e) {
              // Fall back to the tabular "data"/"keys" response format
              try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The resulting JSONObjects are parsed the same way as array elements. If "data"
                // or "keys" is missing, the error is only logged.
                ArrayList<JSONObject> list = Internet.ArrayListUsingDataAndColumns(jsonObject.getJSONArray("data"), jsonObject.getJSONArray("keys"));
                for(int i = 0; i < list.size(); i++) {
                  PhotoGalleryPhoto photo = new PhotoGalleryPhoto(list.get(i));
                  data.add(photo);
                }
              } catch(JSONException e1) {
                e1.printStackTrace();
              }
            }
            
            // This runs for both formats and after a failed parse. With an empty list, reloadData
            // returns at once and leaves the flipper untouched.
            reloadData();
          } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
      }
      
      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        mDialog.dismissAllowingStateLoss();
      }
    });
  }
  
  private void reloadData() {
    if(data.size() <= 0) return;
    
    viewFlipper.removeAllViews();
    
    for(PhotoGalleryPhoto photo : data) {
      RelativeLayout container = (RelativeLayout)RelativeLayout.inflate(this, R.layout.photogallery_slide, null);
      ImageView photoImage = (ImageView)container.findViewById(R.id.photogallery_photo_image);
      Picasso.get().load(Internet.uriFromString(photo.getAsset().getURL()).toString()).into(photoImage);
      
      TextView title = (TextView)container.findViewById(R.id.photogallery_photo_title);
      title.setTypeface(app.boldItalicFont);
      
      // optString turns a JSON null into the text "null", so that value is hidden, as is the empty
      // string from a missing key.
      if(photo.getPictureTitle().length() > 0 && !"null".equals(photo.getPictureTitle())) {
        title.setText(photo.getPictureTitle());
        title.setVisibility(View.VISIBLE);
      }
      else title.setVisibility(View.GONE);
      
      viewFlipper.addView(container);
    }
    
    // Returning true from onTouchEvent on ACTION_DOWN is what lets the flipper receive the
    // matching ACTION_UP.
    viewFlipper.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        return onTouchEvent(event);
      }
    });
    
    viewFlipper.setAutoStart(false);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent touchevent) {
    switch (touchevent.getAction()) {
    case MotionEvent.ACTION_DOWN: {
      initialXPoint = touchevent.getX();
      break;
    }
    
    case MotionEvent.ACTION_UP: {
      float finalXPoint = touchevent.getX();
      // Example: down at x=300 and up at x=120 is a leftward swipe, which shows the next slide.
      // Equal x values, as on a plain tap, fall to the else branch and step back unless the first
      // slide is shown.
      if(initialXPoint > finalXPoint) {
        if(viewFlipper.getDisplayedChild() != data.size() - 1) {
          viewFlipper.setOutAnimation(this, R.anim.out_to_left);
          viewFlipper.setInAnimation(this, R.anim.in_from_right);
          viewFlipper.showNext();
        }
      }
      else {
        if(viewFlipper.getDisplayedChild() != 0) {
          viewFlipper.setInAnimation(this, R.anim.in_from_left);
          viewFlipper.setOutAnimation(this, R.anim.out_to_right);
          viewFlipper.showPrevious();
          // Leaves the in-from-right and out-to-left pair set, the same pair a forward swipe uses.
          viewFlipper.setInAnimation(this, R.anim.in_from_right);
          viewFlipper.setOutAnimation(this, R.anim.out_to_left);
        }
      }
      break;
    }
    }
    
    return true;
  }
}
