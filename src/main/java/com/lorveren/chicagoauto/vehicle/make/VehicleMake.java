/*
 * A serializable record of one vehicle make, filled either by setters or from one JSON row
 * returned by the service. The JSON constructor reads each field under its capitalized key; the
 * two image fields are wrapped in ImageAsset and the two date strings go through
 * DateTime.DateFromService. The activity in this package receives an instance as the Intent extra
 * "object". It reads the make name, logo, description, website URL and makeId from that instance.
 */
package com.lorveren.chicagoauto.vehicle.make;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

public class VehicleMake implements Serializable {
	
	/**
	 * Java serialization compares this value when reading an instance back; changing it makes
	 * previously serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 3260128692959106693L;
	private String url;
	private String showFloorImageGuid;
	private Boolean isHistory;
	private String description;
	private String make;
	/**
	 * Numeric fields are held as Double, so an integer such as a year or id comes back as a
	 * whole-valued double (for example 42.0).
	 */
	private Double showYear;
	private Double showFloorTop;
	private ImageAsset showFloorImage;
	private Date createDate;
	private ImageAsset logoImage;
	private String makeCode;
	private Double showFloorLeft;
	private Boolean showFloorIsActive;
	private Boolean isActive;
	private Double makeId;
	private Date modifyDate;
	private String customUrl;
	
	/**
	 * Leaves every field null, unlike the JSON constructor, which gives every field a value.
	 */
	public VehicleMake() {
	}
	
	/**
	 * A key absent from rowData does not throw: optString gives an empty string, optBoolean gives
	 * false and optDouble gives NaN. So a row without "MakeId" yields makeId NaN rather than null.
	 */
	public VehicleMake(JSONObject rowData) {
		this.url = rowData.optString("Url");
		this.showFloorImageGuid = rowData.optString("ShowFloorImageGuid");
		this.isHistory = rowData.optBoolean("IsHistory");
		this.description = rowData.optString("Description");
		this.make = rowData.optString("Make");
		this.showYear = rowData.optDouble("ShowYear");
		this.showFloorTop = rowData.optDouble("ShowFloorTop");
		// optJSONObject returns null when the key is missing or not an object, and that null is
		// passed straight to ImageAsset.
		this.showFloorImage = new ImageAsset(rowData.optJSONObject("ShowFloorImage"));
		this.createDate = DateTime.DateFromService(rowData.optString("CreateDate"));
		this.logoImage = new ImageAsset(rowData.optJSONObject("LogoImage"));
		this.makeCode = rowData.optString("MakeCode");
		this.showFloorLeft = rowData.optDouble("ShowFloorLeft");
		this.showFloorIsActive = rowData.optBoolean("ShowFloorIsActive");
		this.isActive = rowData.optBoolean("IsActive");
		// The activity formats this id with "%.0f" to build its feed path, so a value such as 42.0
		// becomes "42".
		this.makeId = rowData.optDouble("MakeId");
		this.modifyDate = DateTime.DateFromService(rowData.optString("ModifyDate"));
		this.customUrl = rowData.optString("CustomUrl");
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShowFloorImageGuid() {
		return showFloorImageGuid;
	}

	public void setShowFloorImageGuid(String showFloorImageGuid) {
		this.showFloorImageGuid = showFloorImageGuid;
	}

	public Boolean getIsHistory() {
		return isHistory;
	}

	public void setIsHistory(Boolean isHistory) {
		this.isHistory = isHistory;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public Double getShowYear() {
		return showYear;
	}

	public void setShowYear(Double showYear) {
		this.showYear = showYear;
	}

	public Double getShowFloorTop() {
		return showFloorTop;
	}

	public void setShowFloorTop(Double showFloorTop) {
		this.showFloorTop = showFloorTop;
	}

	public ImageAsset getShowFloorImage() {
		return showFloorImage;
	}

	public void setShowFloorImage(ImageAsset showFloorImage) {
		this.showFloorImage = showFloorImage;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public ImageAsset getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(ImageAsset logoImage) {
		this.logoImage = logoImage;
	}

	public String getMakeCode() {
		return makeCode;
	}

	public void setMakeCode(String makeCode) {
		this.makeCode = makeCode;
	}

	public Double getShowFloorLeft() {
		return showFloorLeft;
	}

	public void setShowFloorLeft(Double showFloorLeft) {
		this.showFloorLeft = showFloorLeft;
	}

	public Boolean getShowFloorIsActive() {
		return showFloorIsActive;
	}

	public void setShowFloorIsActive(Boolean showFloorIsActive) {
		this.showFloorIsActive = showFloorIsActive;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Double getMakeId() {
		return makeId;
	}

	public void setMakeId(Double makeId) {
		this.makeId = makeId;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getCustomUrl() {
		return customUrl;
	}

	public void setCustomUrl(String customUrl) {
		this.customUrl = customUrl;
	}
	
}
