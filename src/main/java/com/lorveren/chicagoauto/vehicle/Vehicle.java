/*
 * Holds one vehicle record as plain fields, filled either all at once from a JSON object whose
 * keys are the capitalised field names or one by one through the setters. The JSON constructor
 * reads every key with an opt lookup, so a missing key gives a default instead of an exception: an
 * empty string for text, 0 for the id, false for the two flags and NaN for the two numeric ids.
 * The class is Serializable so VehicleActivity can take it from its intent extras, and
 * VehicleActivity also turns it into JSON with Gson when storing it in the garage file.
 */
package com.lorveren.chicagoauto.vehicle;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;

import org.json.JSONObject;

public class Vehicle implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class;
     * changing it makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7753556246600238453L;
    private String image1AltText;

    private String image6AltText;

    /**
     * VehicleActivity compares this with each stored garage entry's id to decide membership and to
     * remove entries; it is 0 when the JSON has no VehicleId.
     */
    private int vehicleId;

    /**
     * Boxed, so it can be null, as can isActive; only the no-argument constructor leaves them
     * null, because the JSON constructor always stores true or false.
     */
    private Boolean isFeatured;

    private String getSelectedVehicleGroups;

    private String inventoryUrl;

    private String createDate;

    private String relatedVideoGui;

    /**
     * After the JSON constructor each image field holds a new ImageAsset even when its key is
     * missing, so a null check on the field only catches objects built with the no-argument
     * constructor or given null through a setter.
     */
    private ImageAsset image4;

    private ImageAsset image2;

    private String customUrl;

    private String image4AltText;

    private ImageAsset image6;

    private String image5AltText;

    private ImageAsset image1;

    /**
     * optDouble yields NaN when MakeId is missing or not numeric, so an absent id shows up as NaN
     * rather than null or 0; typeId behaves the same way.
     */
    private Double makeId;

    private Double typeId;

    private String image2AltText;

    private String description;

    private ImageAsset image3;

    private String image3AltText;

    private Boolean isActive;

    private String model;

    private ImageAsset image5;

    private String modifyDate;

    /**
     * Kept as the received text; VehicleActivity puts it before the model in the heading unless it
     * equals one fixed value.
     */
    private String showYear;
    private String relatedVideo;
    /**
     * Has no setter, so only the JSON constructor sets it; after the no-argument constructor it
     * stays null.
     */
    private String eshotAppUrl;

    /**
     * Leaves every reference field null and vehicleId 0, so model and showYear must be set before
     * VehicleActivity calls string methods on them.
     */
    public Vehicle(){

    }

    /**
     * json must not be null, and key lookups are case-sensitive: only "Model" fills model, not
     * "model".
     */
    public Vehicle(JSONObject json){
        this.image1AltText = json.optString("Image1AltText");
        this.image6AltText = json.optString("Image6AltText");
        this.vehicleId = json.optInt("VehicleId");
        this.isFeatured = json.optBoolean("IsFeatured");
        this.getSelectedVehicleGroups = json.optString("GetSelectedVehicleGroups");
        this.inventoryUrl = json.optString("InventoryUrl");
        this.createDate = json.optString("CreateDate");
        this.relatedVideoGui = json.optString("RelatedVideoGui");
        // optJSONObject gives null when Image4 is absent or not an object, and that null is passed
        // straight to ImageAsset.
        this.image4 = new ImageAsset(json.optJSONObject("Image4"));
        this.image2 = new ImageAsset(json.optJSONObject("Image2"));
        this.customUrl = json.optString("CustomUrl");
        this.image4AltText = json.optString("Image4AltText");
        this.image6 = new ImageAsset(json.optJSONObject("Image6"));
        this.image5AltText = json.optString("Image5AltText");
        this.image1 = new ImageAsset(json.optJSONObject("Image1"));
        this.makeId = json.optDouble("MakeId");
        this.typeId = json.optDouble("TypeId");
        this.image2AltText = json.optString("Image2AltText");
        this.description = json.optString("Description");
        this.image3 = new ImageAsset(json.optJSONObject("Image3"));
        this.image3AltText = json.optString("Image3AltText");
        this.isActive = json.optBoolean("IsActive");
        this.model = json.optString("Model");
        this.image5 = new ImageAsset(json.optJSONObject("Image5"));
        this.modifyDate = json.optString("ModifyDate");
        this.showYear = json.optString("ShowYear");
        this.eshotAppUrl = json.optString("EshotAppUrl");
        this.relatedVideo = json.optString("RelatedVideo");
    }

    public String getImage1AltText() {
        return image1AltText;
    }

    public void setImage1AltText(String image1AltText) {
        this.image1AltText = image1AltText;
    }

    public String getEshotAppUrl() {
        return eshotAppUrl;
    }

    public String getImage6AltText() {
        return image6AltText;
    }

    public void setImage6AltText(String image6AltText) {
        this.image6AltText = image6AltText;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * May return null for an instance built with the no-argument constructor, so unboxing the
     * result into a boolean can throw NullPointerException.
     */
    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean featured) {
        isFeatured = featured;
    }

    public String getGetSelectedVehicleGroups() {
        return getSelectedVehicleGroups;
    }

    public void setGetSelectedVehicleGroups(String getSelectedVehicleGroups) {
        this.getSelectedVehicleGroups = getSelectedVehicleGroups;
    }

    public String getInventoryUrl() {
        return inventoryUrl;
    }

    public void setInventoryUrl(String inventoryUrl) {
        this.inventoryUrl = inventoryUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRelatedVideoGui() {
        return relatedVideoGui;
    }

    public void setRelatedVideoGui(String relatedVideoGui) {
        this.relatedVideoGui = relatedVideoGui;
    }

    public ImageAsset getImage4() {
        return image4;
    }

    public void setImage4(ImageAsset image4) {
        this.image4 = image4;
    }

    public ImageAsset getImage2() {
        return image2;
    }

    public void setImage2(ImageAsset image2) {
        this.image2 = image2;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public String getImage4AltText() {
        return image4AltText;
    }

    public void setImage4AltText(String image4AltText) {
        this.image4AltText = image4AltText;
    }

    public ImageAsset getImage6() {
        return image6;
    }

    public void setImage6(ImageAsset image6) {
        this.image6 = image6;
    }

    public String getImage5AltText() {
        return image5AltText;
    }

    public void setImage5AltText(String image5AltText) {
        this.image5AltText = image5AltText;
    }

    public ImageAsset getImage1() {
        return image1;
    }

    public void setImage1(ImageAsset image1) {
        this.image1 = image1;
    }

    public Double getMakeId() {
        return makeId;
    }

    public void setMakeId(Double makeId) {
        this.makeId = makeId;
    }

    public Double getTypeId() {
        return typeId;
    }

    public void setTypeId(Double typeId) {
        this.typeId = typeId;
    }

    public String getImage2AltText() {
        return image2AltText;
    }

    public void setImage2AltText(String image2AltText) {
        this.image2AltText = image2AltText;
    }

    public String getDescription() {
        return description;
    }

    /**
     * VehicleActivity renders this as HTML and skips it when it is null or the literal text
     * "null".
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public ImageAsset getImage3() {
        return image3;
    }

    public void setImage3(ImageAsset image3) {
        this.image3 = image3;
    }

    public String getImage3AltText() {
        return image3AltText;
    }

    public void setImage3AltText(String image3AltText) {
        this.image3AltText = image3AltText;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean active) {
        isActive = active;
    }

    public String getModel() {
        return model;
    }

    /**
     * VehicleActivity calls toUpperCase on the model, so it must not be null when that screen
     * opens.
     */
    public void setModel(String model) {
        this.model = model;
    }

    public ImageAsset getImage5() {
        return image5;
    }

    public void setImage5(ImageAsset image5) {
        this.image5 = image5;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getRelatedVideo() {
        return relatedVideo;
    }

    public void setRelatedVideo(String relatedVideo) {
        this.relatedVideo = relatedVideo;
    }
}
