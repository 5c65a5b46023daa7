/*
 * Shows a platform DialogFragment without a title bar that takes an order number, opens
 * TicketActivity for it and then closes itself. An empty field shows a toast and leaves the dialog
 * open.
 */
package com.lorveren.chicagoauto.tickets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorveren.chicagoauto.databinding.FragmentReceiveTicketBinding;

public class RetrieveTicketDialogFragment extends DialogFragment{
    private FragmentReceiveTicketBinding mBinding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar before any content is set on the dialog, as in the redeem dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentReceiveTicketBinding.inflate(inflater);
        LinearLayout view = mBinding.getRoot();

        mBinding.fragmentReceiveTicketAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBinding.fragmentReceiveTicketOrderNo.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "Please enter a valid order number", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The text is passed untrimmed. startActivity runs before dismiss, while the
                // fragment is still attached to its activity.
                Intent intent = TicketActivity.newInstance(getActivity(), mBinding.fragmentReceiveTicketOrderNo.getText().toString());
                startActivity(intent);
                dismiss();
            }
        });

        return view;
    }
}
