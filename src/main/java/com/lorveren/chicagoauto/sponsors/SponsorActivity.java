package com.lorveren.chicagoauto.sponsors;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.squareup.picasso.Picasso;

/**
 * Detail screen for one sponsor, fed by the Serializable Sponsor stored under the "object" extra.
 */
public class SponsorActivity extends BaseActivity {
    // Content related fields
    private WebView sponsorDescription;
    private ImageView sponsorImage;
    private TextView sponsorName;
    private Button sponsorWebsite;
    private Sponsor object;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsor_activity);

        setUpToolbar("Sponsor");
        showBackButton();
        hideLeftLogo();

        sponsorName = (TextView) findViewById(R.id.sponsor_activity_name);
        sponsorWebsite = (Button) findViewById(R.id.sponsor_activity_website);
        sponsorImage = (ImageView) findViewById(R.id.sponsor_activity_image);
        sponsorDescription = (WebView) findViewById(R.id.sponsor_activity_description);
        // The client is set before any content loads so that links inside the description go
        // through AppWebViewClient.
        sponsorDescription.setWebViewClient(new AppWebViewClient(this));

        Bundle extras = getIntent().getExtras();
        // With no extras the views stay empty; everything below assumes object is non-null.
        if (extras == null) {
            return;
        } else {
            object = (Sponsor) extras.get("object");
        }

        // Assign incoming intent data to views
        sponsorName.setText(object.getName());
        sponsorName.setTypeface(app.boldItalicFont);
        // Asynchronously downloads the image in the background and loads into the ImageView when loaded
        // The URL for the images in the Json response is relative to the website directory so we have to append it to the string
        Picasso.get()
                .load(Internet.relativeUrlFromWebsiteLocation(object.getAppImage().getURL()))
                .into(sponsorImage);
        // Set the webview description and account for null values
        if (object.getDescription() != null && !object.getDescription().equals("null")) {
            // Get the html string from the resource file and format it to insert the content
            String htmlString = String.format(getString(R.string.description_template), object.getDescription());
            // The site root is used as the base URL so relative links and images in the
            // description resolve against the website.
            sponsorDescription.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), htmlString, "text/html", "utf-8", null);
        }

        // Set the custom typeface
        sponsorWebsite.setTypeface(app.boldItalicFont);
        // Set the on click listener for the website button
        sponsorWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Whatever AppUrl holds is parsed as it is; an empty or unparseable value still
                // gets sent to ACTION_VIEW.
                browserIntent.setData(Uri.parse(object.getAppUrl()));
                startActivity(browserIntent);
            }
        });
    }
}
