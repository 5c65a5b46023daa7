/*
 * Fills a screen from the NBCArticle in the intent's "object" extra: its title, a "Posted on" line
 * built from its publication date, and its description, wrapped in a string-resource template, in
 * a WebView. The extras are read again on every onCreate, and nothing is put in saved state.
 */
package com.lorveren.chicagoauto.nbcarticle;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;

import utils.DateTime;

public class NBCArticleActivity extends BaseActivity {

    private NBCArticle object;

    private TextView nbcArticleTitle;
    private TextView nbcArticlePubDate;
    private WebView nbcArticleDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nbcarticle_activity);

        nbcArticleTitle = (TextView) findViewById(R.id.nbcarticle_activity_title);
        nbcArticlePubDate = (TextView) findViewById(R.id.nbcarticle_activity_pubdate);
        nbcArticleDescription = (WebView) findViewById(R.id.nbcarticle_activity_description);
        // Attached before any load, so navigation started from the description page goes through
        // this client.
        nbcArticleDescription.setWebViewClient(new AppWebViewClient(this));

        setUpToolbar("NBC Chicago Article");
        showBackButton();
        hideLeftLogo();

        Bundle data = getIntent().getExtras();
        if (data != null) {
            object = (NBCArticle) data.get("object");

            //View UI Objects
            nbcArticleTitle.setText(object.getTitle());
            nbcArticlePubDate.setText(String.format("Posted on %s", DateTime.FormatShortDateAndTime(object.getPubDate())));

            // A description that is null or the literal text "null" leaves the WebView blank.
            if (object.getDescription() != null && !object.getDescription().equals("null")) {
                String html = String.format(this.getString(R.string.description_template), object.getDescription());
                // Relative links and images in the description resolve against the base URL the
                // helper builds from an empty path.
                nbcArticleDescription.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), html, "text/html", "utf-8", null);
            }

        }




    }

}
