/*
 * Holds one sponsor record built from a JSON object. The JSON constructor copies each keyed field
 * with org.json's opt getters, so missing keys give defaults rather than exceptions, and plain
 * getters and setters expose the fields. Being Serializable lets a Sponsor travel as an intent
 * extra, as SponsorActivity reads it back from the "object" extra.
 */
package com.lorveren.chicagoauto.sponsors;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;

import org.json.JSONObject;

public class Sponsor implements Serializable {

    /**
     * Pins the serialization version, so a stored or passed Sponsor still deserializes after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 5006552781602458603L;
    private String appUrl;
    private Boolean isActive;
    private String url;
    private ImageAsset appImage;
    private String name;
    private Double sponsorId;
    private ImageAsset image;
    private String description;

    public Sponsor() {}

    /**
     * Missing strings come back empty, a missing IsActive gives false and a missing SponsorId
     * gives NaN. The two images are built from whatever optJSONObject returns, which is null for a
     * missing key.
     */
    public Sponsor(JSONObject object) {
        appUrl = object.optString("AppUrl");
        isActive = object.optBoolean("IsActive");
        url = object.optString("Url");
        appImage = new ImageAsset(object.optJSONObject("AppImage"));
        name = object.optString("Name");
        sponsorId = object.optDouble("SponsorId");
        image = new ImageAsset(object.optJSONObject("Image"));
        description = object.optString("Description");
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageAsset getAppImage() {
        return appImage;
    }

    public void setAppImage(ImageAsset appImage) {
        this.appImage = appImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(Double sponsorId) {
        this.sponsorId = sponsorId;
    }

    public ImageAsset getImage() {
        return image;
    }

    public void setImage(ImageAsset image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
