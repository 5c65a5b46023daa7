/*
 * Shows one Video passed in the launching Intent under the extra key "object": its title and
 * summary, a YouTube thumbnail, and an image and button that both open the video's YouTube watch
 * page. Views are looked up and the toolbar is set up before the extras check, so a launch without
 * extras shows an empty screen instead of failing.
 */
package com.lorveren.chicagoauto.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.squareup.picasso.Picasso;

public class VideoActivity extends BaseActivity {

    private Video object;

    private TextView videoTitle;
    private TextView videoSummary;
    private ImageView videoImage;
    private Button playVideoButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.video_activity);
        setUpToolbar("Video");
        showBackButton();
        hideLeftLogo();

        videoTitle = (TextView) findViewById(R.id.video_activity_title);
        videoSummary = (TextView) findViewById(R.id.video_activity_summary);

        videoImage = (ImageView) findViewById(R.id.video_activity_image);

        playVideoButton = (Button) findViewById(R.id.video_activity_play_button);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        // Requires the "object" extra to hold a Video; any other type fails this cast.
        object = (Video) extras.get("object");

        videoTitle.setText(object.getVideoTitle());
        videoTitle.setTypeface(app.boldItalicFont);

        videoSummary.setText(object.getVideoSummary());
        videoSummary.setTypeface(app.regularFont);

        String imagePath = String.format("http://img.youtube.com/vi/%s/0.jpg", object.getYouTubeCode());

        Picasso.get().load(imagePath)
                .into(videoImage);

        //add click listeners to both image and button
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String youTubeId = object.getYouTubeCode();
                // Slashes are removed only here, so a stored code "abc123/" opens watch?v=abc123
                // while the thumbnail URL above keeps the slash.
                youTubeId = youTubeId.replace("/", "");
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("http://www.youtube.com/watch?v=%s", youTubeId)));
                startActivity(i);
            }
        };

        videoImage.setOnClickListener(listener);
        playVideoButton.setTypeface(app.boldItalicFont);
        playVideoButton.setOnClickListener(listener);
    }
}
