package com.lorveren.chicagoauto.show_info;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.R;

/**
 * Hosts a ShowInfoFragment for the ShowInfo passed in the "object" extra.
 */
public class ShowInfoActivity extends AppActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		// create the fragment
	   	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	   	ShowInfoFragment fragment = new ShowInfoFragment();
	   	
	   	Bundle extras = getIntent().getExtras();
	   	
    	if(extras!=null){
    		// Throws ClassCastException if the extra holds something other than a ShowInfo. A
    		// missing extra leaves the fragment's object null.
    		fragment.object = (ShowInfo) extras.get("object");
		}
    	
    	hideMainLeftLogo();
    	
    	// The fragment is added on first creation only; after the activity is recreated the
    	// restored one stays alone in the frame.
    	if (savedInstanceState != null) return;
    	transaction.add(R.id.content_frame, fragment);
    	
    	
    	transaction.commit();
    }
}
