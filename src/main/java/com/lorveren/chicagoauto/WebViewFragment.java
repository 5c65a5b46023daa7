/*
 * Shows a page in a WebView. onCreateView takes back a saved url after recreation, opens the
 * ApiLoader dialog, configures the WebView and its clients, then loads url after resolving it with
 * Internet.uriFromString, so relative paths and full addresses both work. The dialog is dismissed
 * when a page finishes loading, the screen title follows the page title, and onSaveInstanceState
 * stores url for the next onCreateView.
 */
package com.lorveren.chicagoauto;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFragment extends BaseFragment {

    /**
     * Either a path relative to the website or an absolute http(s) address; the host sets it
     * before the fragment is added.
     */
    public String url = "";
    /**
     * Only the starting title; onReceivedTitle replaces it once the page reports its own.
     */
    public String title = "";

    private WebView mWebView;
    private ApiLoader mProgressBar;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment restored after recreation takes back its url.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }

        setTitle(title);

        View view = inflater.inflate(R.layout.webview_fragment, container, false);
        mProgressBar = new ApiLoader();
        // Shown through the activity's framework fragment manager, separate from the support
        // manager that holds this fragment.
        mProgressBar.show(getActivity().getFragmentManager(), "api_loader");
        // Cancelable, so Back closes the dialog while the page keeps loading.
        mProgressBar.setCancelable(true);

        mWebView = view.findViewById(R.id.webview_fragment_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebView.enableSlowWholeDocumentDraw();
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true drops any navigation to a URL containing link_click_id: the
                // WebView does not load it and nothing else opens it, while every other URL loads
                // inside this WebView.
                if (url.contains("link_click_id")) {
                    return true;
                }
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires for later navigations, so dismiss may be called again
                // on a dialog that is already closed. The page may finish after the state is saved.
                if (mProgressBar != null) {
                    mProgressBar.dismissAllowingStateLoss();
                }
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The fragment's title then follows the page's own title.
                setTitle(title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("Example Expo", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Relative paths are joined to websiteLocation first; an illegal absolute address makes
        // URI.create throw here.
        mWebView.loadUrl(Internet.uriFromString(url).toString());

        // The hosting activity must be a BaseFragmentActivity, or this cast throws
        // ClassCastException.
        BaseFragmentActivity activity = (BaseFragmentActivity)getActivity();
        activity.hideMainLeftLogo();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

}
