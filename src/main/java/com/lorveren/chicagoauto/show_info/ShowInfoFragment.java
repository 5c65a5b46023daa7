/*
 * Shows one ShowInfo entry. It sets the screen title to the entry's title and renders its details
 * as HTML in a WebView that runs JavaScript and routes links through AppWebViewClient. The entry
 * comes from the public field the host sets or, after recreation, from the saved state bundle.
 */
package com.lorveren.chicagoauto.show_info;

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

public class ShowInfoFragment extends BaseFragment {
	public ShowInfo object;	
    private WebView showInfoDetails;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// the host sets object only when it adds the fragment, so a restored one takes it from here
		outState.putSerializable("object", object);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) object = (ShowInfo) savedInstanceState.getSerializable("object");
        View view = inflater.inflate(R.layout.show_info_activity, container, false);
        
    	showInfoDetails = (WebView)view.findViewById(R.id.show_info_activity_details);
    	showInfoDetails.getSettings().setJavaScriptEnabled(true);  
    	showInfoDetails.setWebViewClient(new AppWebViewClient(getActivity()));
    	
    	// With no entry, the WebView stays blank and the title is left as it was.
    	if(object!=null){
    		setTitle(object.getInfoTitle());

    		// ShowInfo's optString turns a JSON null into the text "null", so that string is
    		// treated like missing details.
    		if(object.getInfoDetails()!=null && !object.getInfoDetails().equals("null")){
        		String details = String.format(getString(R.string.description_template), object.getInfoDetails());
        		// The details are wrapped in the description_template format and loaded with
        		// relativeUrlFromWebsiteLocation("") as base, so relative paths in the HTML
        		// resolve against that url.
        		showInfoDetails.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), details, "text/html", "utf-8", null);
	    	}
    	}
    	
    	((BaseFragmentActivity)getActivity()).hideMainLeftLogo();
    	
        return view;
    }
}
