/*
 * Shows one Message in a dialog inflated from a view binding. The positive button opens the
 * message's URL and closes the dialog, and the negative button only closes it. The message enters
 * through the argument bundle in buildMessageAlert and is read back in onCreate, which runs before
 * onCreateView calls setupDisplay. Displaying the message marks it as read in MessageCenter.
 */
package com.lorveren.chicagoauto.message_center;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentMessageAlertDialogBinding;

public class MessageAlertDialogFragment extends DialogFragment {
    private static final String ARG_MESSAGE = "MESSAGE_ARG";

    private Message message;
    private FragmentMessageAlertDialogBinding mBinding;


    /**
     * Use this factory, since only the argument bundle carries the message into onCreate.
     */
    public static MessageAlertDialogFragment buildMessageAlert(Message message) {

        MessageAlertDialogFragment fragment = new MessageAlertDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = (Message) getArguments().getSerializable(ARG_MESSAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentMessageAlertDialogBinding.inflate(inflater);
        View rootView = mBinding.getRoot();
        setupDisplay();

        return rootView;
    }


    private void setupDisplay() {
        // When a message is present, MessageCenter sets the read flag on it and on its stored
        // entry, saves, and broadcasts the change.
        if (message != null) {
            MessageCenter.markMessageAsRead(message); //when the message is displayed in the pop-up it is always marked as read
            mBinding.fragmentMessageAlertDialogTitle.setText(message.getTitle());
            mBinding.fragmentMessageAlertDialogBody.setText(message.getMessage());
            mBinding.fragmentMessageAlertDialogPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is passed to app.handleURL before the dialog closes.
                    app.handleURL(message.getUrl());
                    dismiss();
                }
            });
        }
        else {
            // Without a message, only the negative button stays visible.
            mBinding.fragmentMessageAlertDialogTitle.setVisibility(View.GONE);
            mBinding.fragmentMessageAlertDialogBody.setVisibility(View.GONE);
            mBinding.fragmentMessageAlertDialogPositiveBtn.setVisibility(View.GONE);
        }

        mBinding.fragmentMessageAlertDialogNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires requestFeature before any content is added, so it is called here, where
        // the dialog is created and before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
