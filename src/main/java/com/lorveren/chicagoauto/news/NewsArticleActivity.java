/*
 * Shows the NewsArticle from the intent's "object" extra: the headline in the bold italic app
 * font, a "Posted on" line from the post date in the medium italic font, and the body, wrapped in
 * a string-resource template, in a WebView. The extras are read on each onCreate, and nothing is
 * kept in saved state.
 */
package com.lorveren.chicagoauto.news;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import utils.DateTime;

public class NewsArticleActivity extends BaseActivity {

    private NewsArticle object;

    private TextView newsArticleHeadline;
    private TextView newsArticlePostedOn;
    private WebView newsArticleBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsarticle_activity);

        setUpToolbar("News Article");
        showBackButton();
        hideLeftLogo();

        newsArticleHeadline = (TextView) findViewById(R.id.newsarticle_activity_headline);
        newsArticlePostedOn = (TextView) findViewById(R.id.newsarticle_activity_postedon);
        newsArticleBody = (WebView) findViewById(R.id.newsarticle_activity_body);
        // Set before the body loads, so links followed from it go through this client.
        newsArticleBody.setWebViewClient(new AppWebViewClient(this));

        Bundle data = getIntent().getExtras();
        if (data != null) {
            object = (NewsArticle) data.get("object");

            //View UI Objects
            newsArticleHeadline.setText(object.getHeadline());
            newsArticleHeadline.setTypeface(app.boldItalicFont);
            // getPostDate returns the Date that NewsArticle's JSON constructor parsed from the
            // "PostDate" string with DateTime.DateFromService.
            newsArticlePostedOn.setText(String.format("Posted on %s", DateTime.FormatShortDateAndTime(object.getPostDate())));
            newsArticlePostedOn.setTypeface(app.mediumItalicFont);

            // A body that is null or the literal text "null" leaves the WebView empty.
            if (object.getBody() != null && !object.getBody().equals("null")) {
                String html = String.format(this.getString(R.string.description_template), object.getBody());
                newsArticleBody.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), html, "text/html", "utf-8", null);
            }

        }

    }

}
