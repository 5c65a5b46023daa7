/*
 * Holds one slide's fields as read from a JSON object with capitalized keys, and can be
 * serialized. The JSON constructor fills every field with org.json's opt defaults, while the
 * no-argument constructor leaves them all null for the setters. Within these files only the image
 * asset, title, description and the three link text and URL pairs are read, by the slideshow
 * fragment.
 */
package com.lorveren.chicagoauto.slideshow;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serialization succeeds only if ImageAsset is itself Serializable whenever the field is non-null;
 * otherwise writing throws NotSerializableException.
 */
public class SlideshowImage implements Serializable{

	/**
	 * Fixed so that a serialized instance stays readable as long as the fields keep compatible
	 * types.
	 */
	private static final long serialVersionUID = 635234120576893099L;

	private String alt;
	private String description;
	private ImageAsset imageAsset;
	private Integer imageId;
	private Boolean isActive;
	private String link;
	private String link1Text;
	private String link1Url;
	private String link2Text;
	private String link2Url;
	private String link3Text;
	private String link3Url;
	private String moreSectionCss;
	private String moreSectionTarget;
	private String moreSectionText;
	private String moreSectionUrl;
	private Boolean newWindow;
	private Integer slideshowId;
	private Integer sortOrder;
	private String target1;
	private String target2;
	private String target3;
	private String title;

	/**
	 * Every field stays null until its setter is called.
	 */
	public SlideshowImage() {
	}

	public SlideshowImage(JSONObject jsonObject) {
		// A null object returns early, leaving all fields null just as the no-argument constructor
		// does.
		if (jsonObject == null) {
			return;
		}

		// Key names must match the JSON exactly, capitals included; a misspelled or renamed key
		// yields "" rather than an error, and a JSON null yields the text "null".
		alt = jsonObject.optString("Alt");
		description = jsonObject.optString("Description");
		// optJSONObject returns null when the key is missing or its value is not an object; an
		// ImageAsset is created in every case and receives that null.
		imageAsset = new ImageAsset(jsonObject.optJSONObject("ImageAsset"));
		// optInt returns 0 for a missing key and also converts numeric strings, so "7" becomes 7;
		// after this constructor the boxed Integer fields are never null.
		imageId = jsonObject.optInt("ImageId");
		// optBoolean returns false for a missing key and also accepts the strings "true" and
		// "false", so the boxed Boolean fields are never null after this constructor.
		isActive = jsonObject.optBoolean("IsActive");
		link = jsonObject.optString("Link");
		link1Text = jsonObject.optString("Link1Text");
		link1Url = jsonObject.optString("Link1Url");
		link2Text = jsonObject.optString("Link2Text");
		link2Url = jsonObject.optString("Link2Url");
		link3Text = jsonObject.optString("Link3Text");
		link3Url = jsonObject.optString("Link3Url");
		moreSectionCss = jsonObject.optString("MoreSectionCss");
		moreSectionTarget = jsonObject.optString("MoreSectionTarget");
		moreSectionText = jsonObject.optString("MoreSectionText");
		moreSectionUrl = jsonObject.optString("MoreSectionUrl");
		newWindow = jsonObject.optBoolean("NewWindow");
		slideshowId = jsonObject.optInt("SlideshowId");
		sortOrder = jsonObject.optInt("SortOrder");
		target1 = jsonObject.optString("Target1");
		target2 = jsonObject.optString("Target2");
		target3 = jsonObject.optString("Target3");
		title = jsonObject.optString("Title");
	}
	
	public String getAlt() {
		return alt;
	}
	public void setAlt(String alt) {
		this.alt = alt;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public ImageAsset getImageAsset() {
		return imageAsset;
	}
	public void setImageAsset(ImageAsset imageAsset) {
		this.imageAsset = imageAsset;
	}
	public Integer getImageId() {
		return imageId;
	}
	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}
	public Boolean getIsActive() {
		return isActive;
	}
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getLink1Text() {
		return link1Text;
	}
	public void setLink1Text(String link1Text) {
		this.link1Text = link1Text;
	}
	public String getLink1Url() {
		return link1Url;
	}
	public void setLink1Url(String link1Url) {
		this.link1Url = link1Url;
	}
	public String getLink2Text() {
		return link2Text;
	}
	public void setLink2Text(String link2Text) {
		this.link2Text = link2Text;
	}
	public String getLink2Url() {
		return link2Url;
	}
	public void setLink2Url(String link2Url) {
		this.link2Url = link2Url;
	}
	public String getLink3Text() {
		return link3Text;
	}
	public void setLink3Text(String link3Text) {
		this.link3Text = link3Text;
	}
	public String getLink3Url() {
		return link3Url;
	}
	public void setLink3Url(String link3Url) {
		this.link3Url = link3Url;
	}
	public String getMoreSectionCss() {
		return moreSectionCss;
	}
	public void setMoreSectionCss(String moreSectionCss) {
		this.moreSectionCss = moreSectionCss;
	}
	public String getMoreSectionTarget() {
		return moreSectionTarget;
	}
	public void setMoreSectionTarget(String moreSectionTarget) {
		this.moreSectionTarget = moreSectionTarget;
	}
	public String getMoreSectionText() {
		return moreSectionText;
	}
	public void setMoreSectionText(String moreSectionText) {
		this.moreSectionText = moreSectionText;
	}
	public String getMoreSectionUrl() {
		return moreSectionUrl;
	}
	public void setMoreSectionUrl(String moreSectionUrl) {
		this.moreSectionUrl = moreSectionUrl;
	}
	public Boolean getNewWindow() {
		return newWindow;
	}
	public void setNewWindow(Boolean newWindow) {
		this.newWindow = newWindow;
	}
	public Integer getSlideshowId() {
		return slideshowId;
	}
	public void setSlideshowId(Integer slideshowId) {
		this.slideshowId = slideshowId;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
	public String getTarget1() {
		return target1;
	}
	public void setTarget1(String target1) {
		this.target1 = target1;
	}
	public String getTarget2() {
		return target2;
	}
	public void setTarget2(String target2) {
		this.target2 = target2;
	}
	public String getTarget3() {
		return target3;
	}
	public void setTarget3(String target3) {
		this.target3 = target3;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
