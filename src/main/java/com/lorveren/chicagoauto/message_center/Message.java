/*
 * Holds one notification's text, title, URL, id and read flag, with a creation time in epoch
 * milliseconds. compareTo orders messages newest first, and that order is used by the TreeSet
 * built in MessageCenter.
 */
package com.lorveren.chicagoauto.message_center;

import java.io.Serializable;
import java.util.Date;

import utils.DateTime;

public class Message implements Serializable, Comparable<Message> {
    private String message;
    private String title;
    private String url;
    private Boolean hasBeenRead;
    private Long messageDate; //stored with milliseconds from epoch
    private String messageId;
    private Integer showYear;

    public Message(String message, String title, String url, String messageId) {
        this.message = message;
        this.title = title;
        this.url = url;
        this.messageId = messageId;
        this.hasBeenRead = false;
        // The date is the moment this object is created, and a new message always starts unread.
        this.messageDate = System.currentTimeMillis();
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Long getMessageDate() {
        return messageDate;
    }

    public String formattedDate() {
        Date date = new Date(getMessageDate());
        return DateTime.FormatShortDate(date)+" "+DateTime.FormatShortTime(date);
    }

    @Override
    public int compareTo(Message message) {
        // The operands are swapped to give newest first: this at 2000 and the other at 1000
        // compares 1000 with 2000, a negative result, so this sorts first. Equal times compare as
        // 0.
        return message.getMessageDate().compareTo(this.messageDate);
    }

    public String getMessageId() {
        return messageId;
    }

    public Boolean getHasBeenRead() {
        return hasBeenRead;
    }

    public void setHasBeenRead(Boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }
}
