/*
 * Holds a blog author's profile read from a JSON service object, with a getter and a setter for
 * each field. It arrives nested inside a BlogPost and is Serializable so that it travels with that
 * post in an Intent extra. Unlike BlogPost, its two date fields stay as the raw service strings
 * and are not parsed into Date objects.
 */
package com.lorveren.chicagoauto.blog;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;

import org.json.JSONObject;

public class Blogger implements Serializable {

    private static final long serialVersionUID = -6640973772724818136L;

    public Blogger() {

    }

    /**
     * Needs a non-null JSONObject because every field is read from it directly. Missing keys give
     * NaN for numbers, false for flags and an empty string for text, so no key is required.
     */
    public Blogger(JSONObject object) {

        bloggerId = object.optDouble("BloggerId");
        // Kept as the unparsed service string, so comparing or formatting it needs a conversion
        // first, unlike BlogPost's Date fields.
        modifyDate = object.optString("ModifyDate");
        displayName = object.optString("DisplayName");
        biography = object.optString("Biography");
        emailAddress = object.optString("EmailAddress");
        isActive = object.optBoolean("IsActive");
        bloggerAlias = object.optString("BloggerAlias");
        showYear = object.optDouble("ShowYear");
        // Each author gets its own ImageAsset, built from the "Image" sub-object even when that
        // sub-object is absent.
        image = new ImageAsset(object.optJSONObject("Image"));
        createDate = object.optString("CreateDate");
        getSelectedAdmins = object.optString("GetSelectedAdmins");
    }

    /**
     * Stored as Double because it comes from optDouble, so an absent id is NaN rather than null.
     */
    private Double bloggerId;

    public Double getBloggerId() {
        return bloggerId;
    }

    public void setBloggerId(Double bloggerId) {
        this.bloggerId = bloggerId;
    }

    private String modifyDate;

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    private String biography;

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    private String emailAddress;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    private Boolean isActive;

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    private String bloggerAlias;

    public String getBloggerAlias() {
        return bloggerAlias;
    }

    public void setBloggerAlias(String bloggerAlias) {
        this.bloggerAlias = bloggerAlias;
    }

    private Double showYear;

    public Double getShowYear() {
        return showYear;
    }

    public void setShowYear(Double showYear) {
        this.showYear = showYear;
    }

    private ImageAsset image;

    public ImageAsset getImage() {
        return image;
    }

    public void setImage(ImageAsset image) {
        this.image = image;
    }

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    private String getSelectedAdmins;

    public String getGetSelectedAdmins() {
        return getSelectedAdmins;
    }

    public void setGetSelectedAdmins(String getSelectedAdmins) {
        this.getSelectedAdmins = getSelectedAdmins;
    }
}
