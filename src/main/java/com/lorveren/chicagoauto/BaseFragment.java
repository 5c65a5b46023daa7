/*
 * Base fragment that keeps a title and pushes it to the host's toolbar when it is set and each
 * time the fragment resumes. Hosts are expected to be AppActivity, since onResume and the
 * action-bar helpers cast getActivity() to it. The helpers hide or show the platform action bar
 * together with status-bar translucency, and they log any failure instead of throwing.
 */
package com.lorveren.chicagoauto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
	private String title;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
		if ((getActivity() != null) && (getActivity().getActionBar() != null))
			getActivity().getActionBar().setTitle(title);
	}
	
	/**
	 * The caller builds the dialog, so its context and style come from there; only the title,
	 * message and an OK button are set here.
	 */
	protected void showErrorAlert(AlertDialog alertDialog, String title, String message, DialogInterface.OnClickListener listener) {
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);		
		alertDialog.show();
	}

    @Override
    public void onResume() {
        AppActivity act = ((AppActivity)getActivity());
        if (act != null && act.toolbarTitle != null)
            act.toolbarTitle.setText(getTitle());
        // Requests a redraw of the window after the title change.
        act.getWindow().getDecorView().invalidate();
        super.onResume();
    }

    protected void hideActionBar() {
		try {
            AppActivity activity = (AppActivity) getActivity();
            activity.getActionBar().hide();
            activity.setStatusBarTranslucent(true);
		} catch (Exception e)
		{
			Log.v("Toolbar back hide", e.getMessage());
		}
	}
	
	protected void showActionBar() {
		try {
            AppActivity activity = (AppActivity) getActivity();
            activity.getActionBar().show();
            activity.setStatusBarTranslucent(false);
		} catch (Exception e)
		{
			Log.v("Toolbar back show", e.getMessage());
		}
	}
}
