/*
 * Serializable model of one show information entry, filled either through setters or from a JSON
 * object with the server's capitalized field names. Being Serializable lets it travel in intent
 * extras and in saved fragment state.
 */
package com.lorveren.chicagoauto.show_info;

import java.io.Serializable;

import org.json.JSONObject;

public class ShowInfo implements Serializable {
	/**
	 * A fixed value, so serialized copies still deserialize after compatible changes to the class.
	 */
	private static final long serialVersionUID = -5149863344708283671L;
	// members
	private Double infoId;
	private String modifyDate;
	private String infoTitle;
	private Double sortOrder;
	private Boolean isActive;
	private String createDate;
	private String infoDetails;


	// Default constructor
	public ShowInfo() {
	}
	
	/**
	 * The org.json opt getters never throw on a missing key: numbers become NaN, booleans false
	 * and strings empty. A JSON null in a string field becomes the text "null", which
	 * ShowInfoFragment checks for.
	 */
	public ShowInfo(JSONObject jObj) {
		this.infoId = jObj.optDouble("InfoId");
		this.modifyDate = jObj.optString("ModifyDate");
		this.infoTitle = jObj.optString("InfoTitle");
		this.sortOrder  = jObj.optDouble("SortOrder");
		this.isActive  = jObj.optBoolean("IsActive");
		this.createDate = jObj.optString("CreateDate");
		this.infoDetails = jObj.optString("InfoDetails");
	}
	

	public Double getInfoId() {
		return infoId;
	}

	public void setInfoId(Double infoId) {
		this.infoId = infoId;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public Double getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Double sortOrder) {
		this.sortOrder = sortOrder;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getInfoDetails() {
		return infoDetails;
	}

	public void setInfoDetails(String infoDetails) {
		this.infoDetails = infoDetails;
	}
	
}
