/*
 * Holds one vehicle entry of the saved garage and moves it between three forms: an org.json
 * object, the Gson JSON text written into the garage file, and a Serializable object passed
 * between screens. The JSON constructor reads each key with org.json's opt methods, so a missing
 * key becomes a default instead of an error. GARAGE_GSON writes the fields back under their field
 * names, which is why the constructor reads keys spelled like the fields. Getters and setters only
 * copy the fields; no method here checks or changes a value.
 */
package com.lorveren.chicagoauto.vehicle.garage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;

import org.json.JSONObject;

public class VehicleGarage implements Serializable{
	private static final long serialVersionUID = -7753556246600238453L;

	/**
	 * Writes a vehicle or garage entry into the garage file. A NaN number (a key the vehicle JSON
	 * lacked) is left out, as JSON has no NaN; it reads back as NaN.
	 */
	public static final Gson GARAGE_GSON = new GsonBuilder().registerTypeAdapter(Double.class,
			(JsonSerializer<Double>) (d, type, context) -> d.isNaN() ? JsonNull.INSTANCE : new JsonPrimitive(d)).create();

	/**
	 * Leaves every object field null and vehicleId 0, so getters such as getIsActive return null
	 * here, while the JSON constructor fills each field with a non-null value.
	 */
	public VehicleGarage(){

	}
	
	/**
	 * Each key absent from response gives a default: empty text for strings, 0 for vehicleId,
	 * false for the two flags and NaN for the three numbers. A key holding JSON null comes back
	 * from optString as the text null, which is why callers compare strings against "null". For
	 * example, {"vehicleId":12,"model":"Mustang"} gives vehicleId 12, model Mustang, an empty
	 * description and makeId NaN.
	 */
	public VehicleGarage(JSONObject response){
		this.image1AltText = response.optString("image1AltText");
		this.image6AltText = response.optString("image6AltText");
		this.vehicleId = response.optInt("vehicleId");
		this.isFeatured = response.optBoolean("isFeatured");
		// Gson writes the field name, with a lowercase g.
		this.getSelectedVehicleGroups = response.optString("getSelectedVehicleGroups");
		this.inventoryUrl = response.optString("inventoryUrl");
		this.createDate = response.optString("createDate");
		this.relatedVideoGui = response.optString("relatedVideoGui");
	    // optJSONObject yields null for a missing key or a value that is not an object, and that
	    // null is passed to ImageAsset as it is; every image field still gets an ImageAsset
	    // instance.
	    this.image4 = new ImageAsset(response.optJSONObject("image4"));
	    this.image2 = new ImageAsset(response.optJSONObject("image2"));
	    this.customUrl = response.optString("customUrl"); 
	    this.image4AltText = response.optString("image4AltText");
	    this.image6 = new ImageAsset(response.optJSONObject("image6"));
	    this.image5AltText = response.optString("image5AltText");
	    this.image1 = new ImageAsset(response.optJSONObject("image1"));
	    // optDouble keeps the number as a double, so an id written as 12 reads as 12.0; a missing
	    // or non-numeric value gives NaN.
	    this.makeId = response.optDouble("makeId");
	    this.typeId = response.optDouble("typeId");
	    this.image2AltText = response.optString("image2AltText");
	    this.description = response.optString("description");
	    this.image3 = new ImageAsset(response.optJSONObject("image3"));
	    this.image3AltText = response.optString("image3AltText");
	    this.isActive = response.optBoolean("isActive");
	    this.model = response.optString("model");
	    this.image5 = new ImageAsset(response.optJSONObject("image5")); 
	    this.modifyDate = response.optString("modifyDate");
	    this.showYear = response.optDouble("showYear");
	    this.relatedVideo = response.optString("relatedVideo");
	    // Gson writes the field name: "eshotAppUrl" for an entry saved from a Vehicle, "eshotUrl"
	    // for one saved again from this class.
	    this.eshotUrl = response.optString("eshotAppUrl", response.optString("eshotUrl"));
		}

	public String getImage1AltText() {
		return image1AltText;
	}
	public void setImage1AltText(String image1AltText) {
		this.image1AltText = image1AltText;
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
	 * Returns the boxed value; for an object made by the no-argument constructor it is null, and
	 * unboxing it to boolean throws.
	 */
	public Boolean getIsFeatured() {
		return isFeatured;
	}
	public void setIsFeatured(Boolean isFeatured) {
		this.isFeatured = isFeatured;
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
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	public String getModel() {
		return model;
	}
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
	public Double getShowYear() {
		return showYear;
	}
	public void setShowYear(Double showYear) {
		this.showYear = showYear;
	}
	public String getRelatedVideo() {
		return relatedVideo;
	}
	public void setRelatedVideo(String relatedVideo) {
		this.relatedVideo = relatedVideo;
	}
	public String getEshotUrl() {
		return eshotUrl;
	}
	public void setEshotUrl(String eshotUrl) {
		this.eshotUrl = eshotUrl;
	}



	private String image1AltText;
    private String image6AltText;
    /**
     * Identity of an entry: VehicleGarageActivity treats two entries as the same vehicle when
     * these ints are equal, and all entries read without the key share 0.
     */
    private int vehicleId;
    private Boolean isFeatured;
    private String getSelectedVehicleGroups;
    private String inventoryUrl;
    private String createDate;
    private String relatedVideoGui;
    private ImageAsset image4;
    private ImageAsset image2;
    private String customUrl;
    private String image4AltText;
    private ImageAsset image6;
    private String image5AltText;
    private ImageAsset image1;
    /**
     * Kept as boxed Double so the Double.class adapter in GARAGE_GSON applies, since Gson picks
     * adapters by declared type. A primitive double field would bypass it, and Gson by default
     * throws on serializing NaN.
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
    private Double showYear;
    /**
     * The activity's link button uses this only when image6 is shown and the value is neither
     * empty nor the text null.
     */
    private String eshotUrl;
    private String relatedVideo;
}
