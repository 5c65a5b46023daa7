package com.lorveren.chicagoauto;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppWebViewClient extends WebViewClient {
	private Activity activity;
	public AppWebViewClient(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * Always returns true, so the WebView never loads a link itself; AppActivity hosts route it
	 * through app.handleURL, other activities get a generic intent.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try{
			if (activity instanceof AppActivity)
				app.handleURL(url, (AppActivity) activity);
			else app.launchGenericIntent(url);
		} catch (Exception e)
		{
			// getMessage() may be null, which Log.d rejects, so it is logged as text.
			Log.d("CAS", String.valueOf(e.getMessage()));
		}
        return true;
    }

}
