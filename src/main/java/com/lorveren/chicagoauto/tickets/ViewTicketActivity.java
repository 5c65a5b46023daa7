package com.lorveren.chicagoauto.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;

import java.io.File;

public class ViewTicketActivity extends BaseActivity {
    public static String FILE_NAME_INTENT = "image_activity_file_name";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity);

        Intent intent = getIntent();
        final String fileName = intent.getStringExtra(FILE_NAME_INTENT);

        if (fileName != null) {
            setUpToolbar(fileName);
            showBackButton();
            hideLeftLogo();

            File ticketFile = new File(getDir("saved_tickets", MODE_PRIVATE), fileName);
            if (ticketFile.exists()) {
                String url = "file://" + ticketFile.getAbsolutePath();

                mWebView = findViewById(R.id.image_activity_image_view);
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true means taps on links in the page load nothing.
                        return true;
                    }
                });

                String html = String.format(getString(R.string.view_image_template), url);
                // The website root is the page's base URL, so relative paths in the template
                // resolve against the site.
                mWebView.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), html, "text/html", "utf-8", null);
            }
        }
    }
}
