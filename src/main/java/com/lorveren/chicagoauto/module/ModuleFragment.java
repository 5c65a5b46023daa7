/*
 * Shows one Module: its name becomes the title, and its HTML, wrapped in a string-resource
 * template, loads into a WebView with JavaScript and zoom turned on. The Module is kept in the
 * "object" field, written to the saved state and read back when the view is rebuilt, so a
 * recreated ModuleActivity can reuse the restored fragment.
 */
package com.lorveren.chicagoauto.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;

public class ModuleFragment extends BaseFragment {

    /**
     * Must be set before the view is created; if it is null the layout is shown empty. A recreated
     * fragment takes it back from its saved state.
     */
    public Module object;

    WebView moduleHTML;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("object", object);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back what onSaveInstanceState stored under the same key; without this, a recreated
        // fragment would have a null object and an empty layout.
        if (savedInstanceState != null) object = (Module) savedInstanceState.getSerializable("object");
        View v = inflater.inflate(R.layout.module_activity, container, false);

        if (object != null) {
            setTitle(object.getName());
            moduleHTML = (WebView) v.findViewById(R.id.module_activity_html);
            moduleHTML.setWebViewClient(new AppWebViewClient(getActivity()));

            // Module's constructor fills HTML with optString, which in Android's org.json returns
            // the text "null" for a JSON null.
            if (object.getHTML() != null && !object.getHTML().equals("null")) {
                moduleHTML.getSettings().setJavaScriptEnabled(true);
                moduleHTML.getSettings().setSupportZoom(true);
                moduleHTML.getSettings().setUseWideViewPort(true);
                moduleHTML.getSettings().setBuiltInZoomControls(true);
                moduleHTML.getSettings().setDisplayZoomControls(true);
                // The resource is the format pattern and the HTML is its only argument, so a
                // literal % in the template must be written %%.
                String html = String.format(getString(R.string.module_html_template), object.getHTML());
                moduleHTML.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), html, "text/html", "utf-8", null);
            }
        }

        ((BaseFragmentActivity)getActivity()).hideMainLeftLogo();

        return v;
    }

}
