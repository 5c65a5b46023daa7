/*
 * Shows one blog post passed in through the launching Intent, with the title and byline in text
 * views and the body rendered as HTML in a WebView.
 */
package com.lorveren.chicagoauto.blog;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import utils.DateTime;

public class BlogPostActivity extends BaseActivity {

    private BlogPost object;
    private TextView blogPostHeadline;
    private TextView blogPostAuthor;
    private WebView blogPostBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blogpost_activity);
        setUpToolbar("Blog Post");
        showBackButton();
        hideLeftLogo();

        blogPostHeadline = (TextView) findViewById(R.id.blogpost_activity_headline);
        blogPostAuthor = (TextView) findViewById(R.id.blogpost_activity_author);
        blogPostBody = (WebView) findViewById(R.id.blogpost_activity_body);
        // Installs AppWebViewClient with this activity as context, so navigation started from the
        // body goes through that client.
        blogPostBody.setWebViewClient(new AppWebViewClient(BlogPostActivity.this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Expects a serialized BlogPost under the key "object"; when there are no extras, the
            // screen keeps its empty layout.
            object = (BlogPost)extras.get("object");
            blogPostHeadline.setText(object.getPostTitle());
            blogPostHeadline.setTypeface(app.boldItalicFont);

            // The byline reads like "Posted by <display name> on <formatted date>"; getBlogger()
            // returns an object for every post built from JSON.
            blogPostAuthor.setText(String.format("Posted by %s on %s", object.getBlogger().getDisplayName(), DateTime.FormatShortDateAndTime(object.getPostDate())));
            blogPostAuthor.setTypeface(app.mediumItalicFont);

            // Skips the body both for null and for the literal text "null", which is what
            // optString returns on Android for a JSON null value.
            if (object.getPostBody() != null && !object.getPostBody().equals("null")) {
                String htmlPage = String.format(getString(R.string.description_template), object.getPostBody());
                // The base URL lets relative links and image paths inside the body resolve instead
                // of having nothing to resolve against.
                String webUrl = Internet.relativeUrlFromWebsiteLocation("");
                blogPostBody.loadDataWithBaseURL(webUrl, htmlPage, "text/html", "utf-8", null);
            }
        }
    }
}
