/*
 * Holds one event parsed from a service JSON object, and is Serializable so it can be passed whole
 * in an Intent's extras, where EventActivity reads it under the key "object". The JSON constructor
 * sets every field through the optX readers, so missing string, number and flag keys become "",
 * NaN and false rather than null. Nested Photo, Thumbnail and Recurrence objects go to their own
 * constructors, and date strings pass through DateTime.DateFromService. getDateSummary is the only
 * derived value: it turns the all-day flag and the start and end dates into one line of text.
 */
package com.lorveren.chicagoauto.event;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

public class Event implements Serializable {
	/**
	 * Serialization checks this value when an Event is read back from a Bundle. Each field's type,
	 * such as Recurrence, must itself be Serializable or writing the Event fails.
	 */
	private static final long serialVersionUID = -4655118504125174618L;
	private ImageAsset photo;
    private String shortTitle;
    private String address;
    /**
     * Ids and version are Double because they are read with optDouble. After JSON parsing they
     * hold NaN, not null, when the key is absent or not numeric, so test them with isNaN rather
     * than a null check.
     */
    private Double parentId;
    private String city;
    private ImageAsset thumbnail;
    /**
     * Latitude follows the same rule as longitude: NaN marks a coordinate missing from the JSON.
     */
    private Double latitude;
    private String eventUrl;
    private String details;
    private String contactEmail;
    private Double longitude;
    private String listHeadline;
    private String buildingLocation;
    private String listTeaser;
    private String zipCode;
    private String contactName;
    private Double version;
    private String eventName;
    private String location;
    /**
     * Named after the GetSelectedKeywords key, which is why its getter is getGetSelectedKeywords.
     */
    private String getSelectedKeywords;
    private Double firstId;
    /**
     * These Date fields come from DateTime.DateFromService applied to the raw service string.
     * originalOccurrenceDate below is instead kept as that raw string.
     */
    private Date publishDate;
    private Date createDate;
    private String originalOccurrenceDate;
    private Date startDate;
    private String shortDescription;
    private Double eventId;
    private String phone;
    /**
     * Flags read with optBoolean are false, never null, after JSON parsing; the no-arg constructor
     * leaves them null.
     */
    private Boolean isCancelled;
    private Boolean isActive;
    private String pageTitle;
    private Boolean isAlert;
    private Date modifyDate;
    private Boolean allDayEvent;
    private String customUrl;
    private Date endDate;
    private Recurrence recurrence;
    private String state;


    /**
     * Leaves every field null. allDayEvent must be set before getDateSummary runs, because that
     * method unboxes it.
     */
    public Event() {
    }

    /**
     * A null json returns early, leaving the object exactly as the no-arg constructor would.
     */
    public Event(JSONObject json) {
        if (null == json) return;
        // optJSONObject returns null for a missing or non-object Photo, and that null goes
        // straight into ImageAsset's constructor. photo is therefore set to a new ImageAsset
        // either way.
        this.setPhoto(new ImageAsset(json.optJSONObject("Photo")));
        this.setShortTitle(json.optString("ShortTitle"));
        this.setAddress(json.optString("Address"));
        this.setParentId(json.optDouble("ParentId"));
        this.setCity(json.optString("City"));
        this.setThumbnail(new ImageAsset(json.optJSONObject("Thumbnail")));
        this.setLatitude(json.optDouble("Latitude"));
        this.setEventUrl((json.optString("EventUrl")));
        this.setDetails(json.optString("Details"));
        this.setContactEmail(json.optString("ContactEmail"));
        this.setLongitude(json.optDouble("Longitude"));
        this.setListHeadline(json.optString("ListHeadline"));
        this.setBuildingLocation(json.optString("BuildingLocation"));
        this.setListTeaser(json.optString("ListTeaser"));
        this.setZipCode(json.optString("ZipCode"));
        this.setContactName(json.optString("ContactName"));
        this.setVersion(json.optDouble("Version"));
        this.setEventName(json.optString("EventName"));
        this.setLocation(json.optString("Location"));
        this.setGetSelectedKeywords(json.optString("GetSelectedKeywords"));
        this.setFirstId(json.optDouble("FirstId"));
        // A missing date key reaches DateFromService as an empty string, because optString returns
        // "" for absent keys.
        this.setPublishDate(DateTime.DateFromService(json.optString("PublishDate")));
        this.setCreateDate(DateTime.DateFromService(json.optString("CreateDate")));
        // Unlike the other dates, this one is stored as the raw service string, not converted to a
        // Date.
        this.setOriginalOccurrenceDate(json.optString("OriginalOccurrenceDate"));
        this.setStartDate(DateTime.DateFromService(json.optString("StartDate")));
        this.setShortDescription(json.optString("ShortDescription"));
        this.setEventId(json.optDouble("EventId"));
        this.setPhone(json.optString("Phone"));
        this.setIsCancelled(json.optBoolean("IsCancelled"));
        this.setIsActive(json.optBoolean("IsActive"));
        this.setPageTitle(json.optString("PageTitle"));
        this.setIsAlert(json.optBoolean("IsAlert"));
        this.setModifyDate(DateTime.DateFromService(json.optString("ModifyDate")));
        // A missing AllDayEvent key yields false, so such events take the timed branch in
        // getDateSummary and in the list and detail screens.
        this.setAllDayEvent(json.optBoolean("AllDayEvent"));
        this.setCustomUrl(json.optString("CustomUrl"));
        this.setEndDate(DateTime.DateFromService(json.optString("EndDate")));
        // Recurrence(null) returns early. An event without a Recurrence object still gets a
        // non-null Recurrence, just with all fields null.
        this.setRecurrence(new Recurrence(json.optJSONObject("Recurrence")));
        this.setState(json.optString("State"));
    }

    public ImageAsset getPhoto() {
        return photo;
    }

    public void setPhoto(ImageAsset photo) {
        this.photo = photo;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public Double getParentId() {
        return parentId;
    }

    public void setParentId(Double parentId) {
        this.parentId = parentId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public ImageAsset getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ImageAsset thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }


    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getListHeadline() {
        return listHeadline;
    }

    public void setListHeadline(String listHeadline) {
        this.listHeadline = listHeadline;
    }

    public String getBuildingLocation() {
        return buildingLocation;
    }

    public void setBuildingLocation(String buildingLocation) {
        this.buildingLocation = buildingLocation;
    }

    public String getListTeaser() {
        return listTeaser;
    }

    public void setListTeaser(String listTeaser) {
        this.listTeaser = listTeaser;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGetSelectedKeywords() {
        return getSelectedKeywords;
    }

    public void setGetSelectedKeywords(String getSelectedKeywords) {
        this.getSelectedKeywords = getSelectedKeywords;
    }

    public Double getFirstId() {
        return firstId;
    }

    public void setFirstId(Double firstId) {
        this.firstId = firstId;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getOriginalOccurrenceDate() {
        return originalOccurrenceDate;
    }

    public void setOriginalOccurrenceDate(String originalOccurrenceDate) {
        this.originalOccurrenceDate = originalOccurrenceDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }


    /**
     * Returns NaN, not null, for an event parsed without an EventId.
     */
    public Double getEventId() {
        return eventId;
    }

    public void setEventId(Double eventId) {
        this.eventId = eventId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(Boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public Boolean getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(Boolean isAlert) {
        this.isAlert = isAlert;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Returns the boxed flag. getDateSummary, ScheduleAdapter and EventActivity all unbox it,
     * which needs it non-null.
     */
    public Boolean getAllDayEvent() {
        return allDayEvent;
    }

    public void setAllDayEvent(Boolean allDayEvent) {
        this.allDayEvent = allDayEvent;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    /**
     * May be null; getDateSummary then shows only the start.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Recurrence getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
    
    /**
     * Builds the short date line: "All Day" for all-day events, otherwise the start as weekday and
     * time, plus " - end time" when an end date exists. If DateTime.FormatDateWith follows
     * SimpleDateFormat patterns, a Friday 9:30 start and an 11:00 end give "Fri, 9:30 AM - 11:00
     * AM".
     */
    public String getDateSummary() {
    	// Unboxes allDayEvent, which is non-null for JSON-built events but null after the no-arg
    	// constructor until it is set.
    	if (this.getAllDayEvent()) return "All Day";
    	else {
    		String dayTime = DateTime.FormatDateWith(this.getStartDate(), "EEE, h:mm a");
    		if (null != this.getEndDate()) {
    			// The pattern's leading " - " is meant as literal text, so the end time is
    			// appended directly with no separate separator.
    			dayTime += DateTime.FormatDateWith(this.getEndDate(), " - h:mm a");
    		}
    		return dayTime;
    	}
    }
}
