/*
 * Displays one PushNotification's title and text, using the same layout as the standalone push
 * activity. The host assigns the public field before adding the fragment. The field is written to
 * the saved state bundle and read back from it, so a fragment the system recreates still has its
 * notification.
 */
package com.lorveren.chicagoauto.pushnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.R;

public class PushNotificationFragment extends BaseFragment {
	/**
	 * Must be non-null before onCreateView runs. A recreated fragment takes it back from its saved
	 * state.
	 */
	public PushNotification object;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("object", object);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a restored fragment takes the saved copy; a fresh one keeps the value the host
        // assigned.
        if (savedInstanceState != null) object = (PushNotification) savedInstanceState.getSerializable("object");
        View view = inflater.inflate(R.layout.pushnotification_activity, container, false);
        
        ((TextView)view.findViewById(R.id.notification_message_title)).setText(object.getNotificationTitle());
        
        TextView textView = view.findViewById(R.id.notification_message_webview);
        textView.setText(object.getNotificationText());
        
        return view;
    }
}
