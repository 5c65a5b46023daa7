/*
 * Holds a date, a description text and an integer id read from a service JSON object. The Day
 * string is turned into a Date by DateTime.DateFromService, and the class is Serializable like the
 * other event types.
 */
package com.lorveren.chicagoauto.event;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

public class DayDescription implements Serializable {
	
	private static final long serialVersionUID = 635581296590325652L;
	private Date day;
	private String description;
	private Integer eventDayDescriptionId;
	
	public DayDescription() {
	}
	
	/**
	 * A null json leaves every field null. Otherwise optString turns a missing Description into
	 * "", and optInt turns a missing or non-numeric id into 0.
	 */
	public DayDescription(JSONObject json) {
		if (null == json) return;
		this.setDay(DateTime.DateFromService(json.optString("Day")));
		this.setDescription(json.optString("Description"));
		this.setEventDayDescriptionId(json.optInt("EventDayDescriptionId"));
	}
	public Date getDay() {
		return day;
	}

	public void setDay(Date day) {
		this.day = day;
	}



	public String getDescription() {
		return description;
	}



	public void setDescription(String description) {
		this.description = description;
	}



	public Integer getEventDayDescriptionId() {
		return eventDayDescriptionId;
	}



	public void setEventDayDescriptionId(Integer eventDayDescriptionId) {
		this.eventDayDescriptionId = eventDayDescriptionId;
	}

	
}
