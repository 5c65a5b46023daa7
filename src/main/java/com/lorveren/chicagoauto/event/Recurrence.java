/*
 * Holds an event's repeat rule, read from the Recurrence JSON object inside an event. It is
 * Serializable so it travels inside an Event. The JSON constructor reads each key with an optX
 * call, while the no-arg constructor and a null json leave every field null.
 */
package com.lorveren.chicagoauto.event;

import java.io.Serializable;

import org.json.JSONObject;

public class Recurrence implements Serializable {
	private static final long serialVersionUID = 5346923829956102174L;
	private String dayOfWeek;
    private Boolean repeatForever;
    /**
     * Kept as the raw service string, not converted to a Date.
     */
    private String recurrenceEndDate;
    /**
     * Read with optDouble, so after parsing this holds NaN, not null, when the key is missing or
     * not numeric; the same holds for interval and weekOfMonth.
     */
    private Double numberOfRecurrences;
    private Double interval;
    private String recurrenceType;
    private Double weekOfMonth;


    public Recurrence() {
    }

    /**
     * Event passes optJSONObject's result here, so null is the normal input for events without a
     * recurrence.
     */
    public Recurrence(JSONObject json) {
        if (null == json) return;
        this.setDayOfWeek(json.optString("DayOfWeek"));
        // RepeatForever becomes false when absent, and the optString fields become "".
        this.setRepeatForever(json.optBoolean("RepeatForever"));
        this.setRecurrenceEndDate(json.optString("RecurrenceEndDate"));
        this.setNumberOfRecurrences(json.optDouble("NumberOfRecurrences"));
        this.setInterval(json.optDouble("Interval"));
        this.setRecurrenceType(json.optString("RecurrenceType"));
        this.setWeekOfMonth(json.optDouble("WeekOfMonth"));
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Boolean getRepeatForever() {
        return repeatForever;
    }

    public void setRepeatForever(Boolean repeatForever) {
        this.repeatForever = repeatForever;
    }

    public String getRecurrenceEndDate() {
        return recurrenceEndDate;
    }

    public void setRecurrenceEndDate(String recurrenceEndDate) {
        this.recurrenceEndDate = recurrenceEndDate;
    }

    public Double getNumberOfRecurrences() {
        return numberOfRecurrences;
    }

    public void setNumberOfRecurrences(Double numberOfRecurrences) {
        this.numberOfRecurrences = numberOfRecurrences;
    }

    public Double getInterval() {
        return interval;
    }

    public void setInterval(Double interval) {
        this.interval = interval;
    }

    public String getRecurrenceType() {
        return recurrenceType;
    }

    public void setRecurrenceType(String recurrenceType) {
        this.recurrenceType = recurrenceType;
    }

    public Double getWeekOfMonth() {
        return weekOfMonth;
    }

    public void setWeekOfMonth(Double weekOfMonth) {
        this.weekOfMonth = weekOfMonth;
    }
}
