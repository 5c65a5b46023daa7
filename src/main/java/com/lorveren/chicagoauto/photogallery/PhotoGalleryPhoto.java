/*
 * Models one photo within a gallery: its titles, caption, credit, alternate text, ordering and
 * flags, plus the nested ImageAsset that carries the image URLs. The JSON constructor reads
 * PascalCase keys with org.json defaults for absent ones and hands the "Asset" object to
 * ImageAsset. PhotoGalleryActivity builds one per element of the photos response and reads only
 * the asset URL and the picture title to build its slides.
 */
package com.lorveren.chicagoauto.photogallery;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;

import org.json.JSONObject;

public class PhotoGalleryPhoto implements Serializable {
  private static final long serialVersionUID = 635267048412392026L;
  
  private Integer showYear;
  private Integer assetPhotoGalleryId;
  private Integer photoGalleryId;
  private String pictureTitle;
  private String pictureCaption;
  private String pictureCredit;
  private String altText;
  private Integer sortOrder;
  private Boolean isFeatured;
  private Boolean isActive;
  private String createDate;
  private String modifyDate;
  private ImageAsset asset;
  
  public PhotoGalleryPhoto() {
  }
  
  public PhotoGalleryPhoto(JSONObject json) {
    // With a null argument every field stays null. Otherwise missing keys give 0, an empty string
    // or false, never null.
    if(json == null) return;
    
    showYear = json.optInt("ShowYear");
    assetPhotoGalleryId = json.optInt("AssetPhotoGalleryId");
    photoGalleryId = json.optInt("PhotoGalleryId");
    // A JSON null here becomes the four-letter text "null", which the activity checks for before
    // showing the title.
    pictureTitle = json.optString("PictureTitle");
    pictureCaption = json.optString("PictureCaption");
    pictureCredit = json.optString("PictureCredit");
    altText = json.optString("AltText");
    // The activity does not use this for ordering; it keeps slides in response order.
    sortOrder = json.optInt("SortOrder");
    isFeatured = json.optBoolean("IsFeatured");
    isActive = json.optBoolean("IsActive");
    createDate = json.optString("CreateDate");
    modifyDate = json.optString("ModifyDate");
    // optJSONObject gives null for a missing or non-object "Asset". The resulting ImageAsset then
    // has a null URL, but asset itself is non-null, so getAsset() can be chained.
    asset = new ImageAsset(json.optJSONObject("Asset"));
  }

  public Integer getShowYear() {
    return showYear;
  }

  public void setShowYear(Integer showYear) {
    this.showYear = showYear;
  }

  public Integer getAssetPhotoGalleryId() {
    return assetPhotoGalleryId;
  }

  public void setAssetPhotoGalleryId(Integer assetPhotoGalleryId) {
    this.assetPhotoGalleryId = assetPhotoGalleryId;
  }

  public Integer getPhotoGalleryId() {
    return photoGalleryId;
  }

  public void setPhotoGalleryId(Integer photoGalleryId) {
    this.photoGalleryId = photoGalleryId;
  }

  public String getPictureTitle() {
    return pictureTitle;
  }

  public void setPictureTitle(String pictureTitle) {
    this.pictureTitle = pictureTitle;
  }

  public String getPictureCaption() {
    return pictureCaption;
  }

  public void setPictureCaption(String pictureCaption) {
    this.pictureCaption = pictureCaption;
  }

  public String getPictureCredit() {
    return pictureCredit;
  }

  public void setPictureCredit(String pictureCredit) {
    this.pictureCredit = pictureCredit;
  }

  public String getAltText() {
    return altText;
  }

  public void setAltText(String altText) {
    this.altText = altText;
  }

  public Integer getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(Integer sortOrder) {
    this.sortOrder = sortOrder;
  }

  public Boolean getIsFeatured() {
    return isFeatured;
  }

  public void setIsFeatured(Boolean isFeatured) {
    this.isFeatured = isFeatured;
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

  public String getModifyDate() {
    return modifyDate;
  }

  public void setModifyDate(String modifyDate) {
    this.modifyDate = modifyDate;
  }

  public ImageAsset getAsset() {
    return asset;
  }

  public void setAsset(ImageAsset asset) {
    this.asset = asset;
  }
}
