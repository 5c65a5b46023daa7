/*
 * Holds one vehicle group read from a JSON record: a nested image, text for name, description,
 * title and links, and numbers stored as Double. The JSONObject constructor fills every field in
 * one pass, while the no-argument constructor and the setters let callers build or change an
 * instance by hand. It is Serializable so a whole instance can travel in an Intent extra, which is
 * how the group activity receives it under the "object" key.
 */
package com.lorveren.chicagoauto.vehicle.group;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Vehicle group class
 */

public class VehicleGroup implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible edits to the
     * class; changing it makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 6959363876162750787L;
    /**
     * Serialized together with the group, so ImageAsset must itself be serializable for the group
     * to be written.
     */
    private ImageAsset image;
    private String groupName;
    private String description;
    private Double sortOrder;
    private Double showYear;
    private String groupPageUrl;
    private String groupLinkType;
    private String groupLinkUrl;
    private Boolean groupLinkNew;
    private String groupTitle;
    private Double importId;
    private Double groupId;
    private String customUrl;

    /**
     * Leaves every field null until the setters are called.
     */
    public VehicleGroup() {

    }

    /**
     * The opt getters return a default instead of throwing when a key is missing or has the wrong
     * type, so optDouble yields NaN and optBoolean yields false, and the numeric and boolean
     * fields are never null after this constructor.
     */
    public VehicleGroup(JSONObject object) {
        // optJSONObject returns null when "Image" is absent or not an object, and that null goes
        // straight to the ImageAsset constructor.
        this.image = new ImageAsset(object.optJSONObject("Image"));
        this.groupName = object.optString("GroupName");
        this.description = object.optString("Description");
        this.sortOrder = object.optDouble("SortOrder");
        this.showYear = object.optDouble("ShowYear");
        this.groupPageUrl = object.optString("GroupPageUrl");
        this.groupLinkType = object.optString("GroupLinkType");
        this.groupLinkUrl = object.optString("GroupLinkUrl");
        this.groupLinkNew = object.optBoolean("GroupLinkNew");
        this.groupTitle = object.optString("GroupTitle");
        this.importId = object.optDouble("ImportId");
        this.groupId = object.optDouble("GroupId");
        this.customUrl = object.optString("CustomUrl");
    }

    public ImageAsset getImage() {
        return image;
    }

    public void setImage(ImageAsset image) {
        this.image = image;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Double sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Double getShowYear() {
        return showYear;
    }

    public void setShowYear(Double showYear) {
        this.showYear = showYear;
    }

    public String getGroupPageUrl() {
        return groupPageUrl;
    }

    public void setGroupPageUrl(String groupPageUrl) {
        this.groupPageUrl = groupPageUrl;
    }

    public String getGroupLinkType() {
        return groupLinkType;
    }

    public void setGroupLinkType(String groupLinkType) {
        this.groupLinkType = groupLinkType;
    }

    public String getGroupLinkUrl() {
        return groupLinkUrl;
    }

    public void setGroupLinkUrl(String groupLinkUrl) {
        this.groupLinkUrl = groupLinkUrl;
    }

    public Boolean getGroupLinkNew() {
        return groupLinkNew;
    }

    public void setGroupLinkNew(Boolean groupLinkNew) {
        this.groupLinkNew = groupLinkNew;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public Double getImportId() {
        return importId;
    }

    public void setImportId(Double importId) {
        this.importId = importId;
    }

    public Double getGroupId() {
        return groupId;
    }

    public void setGroupId(Double groupId) {
        this.groupId = groupId;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }
}
