package com.lorveren.chicagoauto.message_center;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentMessageCenterBinding;
import com.lorveren.chicagoauto.databinding.FragmentMessageCenterItemBinding;
import com.lorveren.chicagoauto.databinding.FragmentMessageDetailsDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages stored by MessageCenter (push, beacon and in-app messages), newest first,
 * with unread ones in bold. A tap opens the message in MessageAlertDialogFragment, which marks it
 * as read; a long press offers to open its URL or delete it. Deleting blocks the message's id, so
 * the same message is not stored again when it is received a second time.
 */
public class MessageCenterFragment extends BaseFragment {

    /**
     * The broadcast MessageCenter sends whenever a message is saved or marked as read.
     */
    private static final String MESSAGES_CHANGED_BROADCAST = "new-notification-received";

    private FragmentMessageCenterBinding mBinding;
    private MessageAdapter mAdapter;

    private BroadcastReceiver messagesChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadMessages();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("Messages");

        mBinding = FragmentMessageCenterBinding.inflate(inflater, container, false);

        ((BaseFragmentActivity) getActivity()).hideMainLeftLogo();

        mAdapter = new MessageAdapter();
        RecyclerView recyclerView = mBinding.fragmentMessageCenterRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // New messages and read marks from the alert dialog refresh the list while it is shown.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(messagesChanged, new IntentFilter(MESSAGES_CHANGED_BROADCAST));

        reloadMessages();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messagesChanged);
        mBinding = null;
        super.onDestroyView();
    }

    /**
     * Shows the stored, not deleted messages, or the "no messages" text when there are none.
     */
    private void reloadMessages() {
        if (mBinding == null)
            return;

        List<Message> messages = new ArrayList<>(MessageCenter.getValidMessages());
        mAdapter.setMessages(messages);

        if (messages.isEmpty()) {
            mBinding.noMsgsTxt.setVisibility(View.VISIBLE);
            mBinding.fragmentMessageCenterRecyclerView.setVisibility(View.GONE);
        } else {
            mBinding.noMsgsTxt.setVisibility(View.GONE);
            mBinding.fragmentMessageCenterRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(Message message) {
        MessageAlertDialogFragment.buildMessageAlert(message).show(getParentFragmentManager(), "message_alert");
    }

    /**
     * Options for one message. "Open" is hidden for messages without a URL, since handleURL
     * cannot route an empty one.
     */
    private void showMessageOptions(final Message message) {
        FragmentMessageDetailsDialogBinding dialogBinding = FragmentMessageDetailsDialogBinding.inflate(getLayoutInflater());

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(message.getTitle())
                .setView(dialogBinding.getRoot())
                .setNegativeButton("Cancel", null)
                .create();

        if (message.getUrl() == null || message.getUrl().trim().isEmpty()) {
            dialogBinding.fragmentMessageDetailsOpenUrl.setVisibility(View.GONE);
        }

        dialogBinding.fragmentMessageDetailsOpenUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MessageCenter.markMessageAsRead(message);
                app.handleURL(message.getUrl().trim());
            }
        });

        dialogBinding.fragmentMessageDetailsDeleteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MessageCenter.blockMessage(message);
                // blockMessage sends no broadcast itself; this one refreshes the list and the
                // unread badge in the toolbar.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(MESSAGES_CHANGED_BROADCAST));
            }
        });

        dialog.show();
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        private List<Message> messages = new ArrayList<>();

        void setMessages(List<Message> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(FragmentMessageCenterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Message message = messages.get(position);

            holder.binding.fragmentMessageCenterItemTitle.setText(message.getTitle());
            holder.binding.fragmentMessageCenterItemMessage.setText(message.getMessage());
            holder.binding.fragmentMessageCenterItemTimeStamp.setText(message.formattedDate());

            // Typeface.create keeps the layout's font family and only switches the style, so
            // recycled rows can go from bold back to normal.
            boolean unread = !Boolean.TRUE.equals(message.getHasBeenRead());
            holder.binding.fragmentMessageCenterItemTitle.setTypeface(
                    Typeface.create(holder.binding.fragmentMessageCenterItemTitle.getTypeface(), unread ? Typeface.BOLD : Typeface.NORMAL));

            holder.binding.fragmentMessageCenterItemLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage(message);
                }
            });

            holder.binding.fragmentMessageCenterItemLinear.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageOptions(message);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final FragmentMessageCenterItemBinding binding;

            ViewHolder(FragmentMessageCenterItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
