/*
 * Keeps received notifications keyed by id, plus a set of blocked ids, in static collections.
 * After each change, both are written to two private files by Java serialization; they are read
 * back once, when the class is loaded. saveMessage adds only ids not seen before, and it
 * broadcasts "new-notification-received", as markMessageAsRead does. Blocking hides a message from
 * getValidMessages and the unread count without deleting it.
 */
package com.lorveren.chicagoauto.message_center;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorveren.chicagoauto.app;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class MessageCenter {
    /**
     * Created during static initialization, so the constructor fills the collections and restores
     * the files before any static method runs. The two collection fields below have no
     * initializers, so the constructor's values are kept.
     */
    private static MessageCenter sharedInstance = new MessageCenter();

    private static final String MESSAGE_HASH_FILENAME = "message_hash";
    private static final String BLOCKED_MESSAGE_UIDS_FILENAME = "blocked_message_uids";

    private static HashMap<String, Message> messageHash; //<messageId, Message>
    private static HashSet<String> blockedMessageUIDs;

    public static MessageCenter getSharedInstance() {
        return sharedInstance;
    }
    private MessageCenter() {
        messageHash = new HashMap<String, Message>();
        blockedMessageUIDs = new HashSet<String>();
        restoreState();
    }
    //Get messages from messageHash keySet filtered by removing messages with UIDs in blockedUIDs
    public static TreeSet<Message> getValidMessages() {
        // The key set is copied so that removeAll leaves messageHash intact. For example, ids a, b
        // and c with b blocked leave a and c, sorted newest first.
        Set<String> validUIDs = new HashSet<>(messageHash.keySet());
        validUIDs.removeAll(blockedMessageUIDs);
        TreeSet<Message> validMessages = new TreeSet<>();
        for(String validUID : validUIDs) {
            validMessages.add(messageHash.get(validUID));
        }
        return validMessages;
    }
    public static int getNumberOfUnreadNotifications() {
        int numOfUnreadNotifications = 0;
        for(Message message : getValidMessages()) {
            if(!message.getHasBeenRead()) {
                numOfUnreadNotifications++;
            }
        }
        return numOfUnreadNotifications;
    }
    /**
     * A duplicate id returns false and keeps the stored message as it is, including its read flag.
     */
    public static Boolean saveMessage(Message message) {
        if (isMessageNew(message)) {
            messageHash.put(message.getMessageId(), message);
            storeState();

            Intent intent = new Intent("new-notification-received");
            LocalBroadcastManager.getInstance(app.getContext()).sendBroadcast(intent);
            return true;
        }
        else {
            return false;
        }
    }
    public static void blockMessage(Message message) {
        blockedMessageUIDs.add(message.getMessageId());
        storeState();
    }
    public static void unblockMessage(Message message) {
        blockedMessageUIDs.remove(message.getMessageId());
        storeState();
    }
    /**
     * Besides the passed object, the stored entry with the same id is updated, so a caller holding
     * a different instance still changes the saved state.
     */
    public static void markMessageAsRead(Message message) {
        message.setHasBeenRead(true);
        Message msg = messageHash.get(message.getMessageId());
        // When no stored entry has this id, the id is removed from the blocked set, which also
        // saves both files.
        if (msg == null) {
            unblockMessage(message);
            msg = messageHash.get(message.getMessageId());
        }
        if (msg != null) {
            msg.setHasBeenRead(true);
        }
        Intent intent = new Intent("new-notification-received");
        LocalBroadcastManager.getInstance(app.getContext()).sendBroadcast(intent);

        storeState();
    }
    private static Boolean isMessageNew(Message message) {
        if (messageHash.containsKey(message.getMessageId())) {
            return false;
        }
        return true;
    }
    /**
     * Each call rewrites both files whole; an IOException is only logged, and the in-memory
     * collections stay as they are.
     */
    private static void storeState(){
        try {
            FileOutputStream fosMessages = app.getContext().openFileOutput(MESSAGE_HASH_FILENAME, Context.MODE_PRIVATE);
            FileOutputStream fosBlockedMessageUIDs = app.getContext().openFileOutput(BLOCKED_MESSAGE_UIDS_FILENAME, Context.MODE_PRIVATE);

            ObjectOutputStream osMessages = new ObjectOutputStream(fosMessages);
            ObjectOutputStream osBlockedMessageUIDs = new ObjectOutputStream(fosBlockedMessageUIDs);
            osMessages.writeObject(messageHash);
            osBlockedMessageUIDs.writeObject(blockedMessageUIDs);
            osMessages.close();
            osBlockedMessageUIDs.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    private static void restoreState() {
        try {
            // If either file cannot be opened, nothing is read and both collections stay empty. If
            // only the second read fails, the restored messages are kept with an empty blocked
            // set.
            FileInputStream fisMessages = app.getContext().openFileInput(MESSAGE_HASH_FILENAME);
            FileInputStream fisBlockedMessageUIDs = app.getContext().openFileInput(BLOCKED_MESSAGE_UIDS_FILENAME);

            ObjectInputStream isMessages = new ObjectInputStream(fisMessages);
            ObjectInputStream isBlockedMessageUIDs = new ObjectInputStream(fisBlockedMessageUIDs);
            messageHash = (HashMap<String, Message>) isMessages.readObject();
            blockedMessageUIDs = (HashSet<String>) isBlockedMessageUIDs.readObject();
            isMessages.close();
            isBlockedMessageUIDs.close();
            return;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return;
    }


}
