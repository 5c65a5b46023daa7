/*
 * Shows the image named by the "imageUrl" intent extra in a zoomable TouchImageView filling the
 * screen, with a close button that finishes the activity.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.squareup.picasso.Picasso;

import controls.TouchImageView;

public class FullScreenViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_screen_view_activity);

        String sImageUrl = getIntent().getStringExtra("imageUrl");
        
        // Without the extra, the layout stays empty and the close button gets no listener or font.
        if (sImageUrl == null)
            return;

        TouchImageView imageView = findViewById(R.id.full_screen_view_activity_image);
        Button buttonClose = findViewById(R.id.full_screen_view_activity_close_button);

        // Picasso loads the image asynchronously after the string is turned into a URI by
        // Internet.uriFromString.
        Picasso.get().load(Internet.uriFromString(sImageUrl).toString()).into(imageView);

        buttonClose.setTypeface(app.boldFont);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
