/*
 * Models one photo gallery as listed by the service: identity, name, descriptions, flags,
 * counters, a parsed gallery date and a nested cover ImageAsset. The JSON constructor reads
 * PascalCase keys one by one, lets org.json's defaults stand in for absent keys, and hands the
 * cover object to ImageAsset's own constructor. PhotoGalleryAdapter reads the name, date and cover
 * thumbnail to draw list rows. PhotoGalleryActivity receives an instance through intent extras as
 * a Serializable and uses its name for the toolbar and its id to request the gallery's photos.
 */
package com.lorveren.chicagoauto.photogallery;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

public class PhotoGallery implements Serializable {
  /**
   * The activity reads instances back from intent extras, so every field, including the Date and
   * the ImageAsset, must itself be serializable.
   */
  private static final long serialVersionUID = 635267047382690916L;

  private String getSelectedCategories;
  private String getSelectedKeywords;
  private Boolean isOnlineNewsroomGallery;
  private Integer showYear;
  /**
   * Boxed, yet never null after the JSON constructor: a missing "PhotoGalleryId" gives 0, which
   * the activity would put into the photos URL as /api/galleries/0/photos/.
   */
  private Integer photoGalleryId;
  private String photoGalleryName;
  private String customURL;
  private String shortDescription;
  private String longDescription;
  /**
   * This is the only date parsed into a Date; the archive, create, modify and publish dates stay
   * as the raw service strings.
   */
  private Date galleryDate;
  private String archiveDate;
  private Boolean isActive;
  private Integer viewCount;
  private Boolean isFeatured;
  private String createDate;
  private String modifyDate;
  private String publishDate;
  private Boolean isDelete;
  private ImageAsset coverImage;
  private String listHeadline;
  private String listTeaser;
  
  public PhotoGallery() {
  }
  
  /**
   * With a null argument every field, coverImage included, stays null and the constructor returns
   * at once. Otherwise absent keys fall back to org.json defaults: an empty string for text, 0 for
   * integers and false for booleans, so a missing "IsActive" reads as inactive.
   */
  public PhotoGallery(JSONObject json) {
    if(json == null) return;
    
    getSelectedCategories = json.optString("GetSelectedCategories");
    getSelectedKeywords = json.optString("GetSelectedKeywords");
    isOnlineNewsroomGallery = json.optBoolean("IsOnlineNewsroomGallery");
    showYear = json.optInt("ShowYear");
    photoGalleryId = json.optInt("PhotoGalleryId");
    photoGalleryName = json.optString("PhotoGalleryName");
    customURL = json.optString("CustomURL");
    shortDescription = json.optString("ShortDescription");
    longDescription = json.optString("LongDescription");
    // DateTime.DateFromService receives an empty string when the key is absent, so its handling of
    // empty input decides galleryDate in that case.
    galleryDate = DateTime.DateFromService(json.optString("GalleryDate"));
    archiveDate = json.optString("ArchiveDate");
    isActive = json.optBoolean("IsActive");
    viewCount = json.optInt("ViewCount");
    isFeatured = json.optBoolean("IsFeatured"); 
    createDate = json.optString("CreateDate");
    modifyDate = json.optString("ModifyDate");
    publishDate = json.optString("PublishDate");
    isDelete = json.optBoolean("IsDelete");
    // optJSONObject yields null when "CoverImage" is absent or not an object, and ImageAsset then
    // keeps all its fields null. coverImage itself is never null here, which PhotoGalleryAdapter
    // relies on when it calls getCoverImage().getThumbnailURL() directly.
    coverImage = new ImageAsset(json.optJSONObject("CoverImage"));
    listHeadline = json.optString("ListHeadline");
    listTeaser = json.optString("ListTeaser");
  }

  public String getGetSelectedCategories() {
    return getSelectedCategories;
  }

  public void setGetSelectedCategories(String getSelectedCategories) {
    this.getSelectedCategories = getSelectedCategories;
  }

  public String getGetSelectedKeywords() {
    return getSelectedKeywords;
  }

  public void setGetSelectedKeywords(String getSelectedKeywords) {
    this.getSelectedKeywords = getSelectedKeywords;
  }

  public Boolean getIsOnlineNewsroomGallery() {
    return isOnlineNewsroomGallery;
  }

  public void setIsOnlineNewsroomGallery(Boolean isOnlineNewsroomGallery) {
    this.isOnlineNewsroomGallery = isOnlineNewsroomGallery;
  }

  public Integer getShowYear() {
    return showYear;
  }

  public void setShowYear(Integer showYear) {
    this.showYear = showYear;
  }

  public Integer getPhotoGalleryId() {
    return photoGalleryId;
  }

  public void setPhotoGalleryId(Integer photoGalleryId) {
    this.photoGalleryId = photoGalleryId;
  }

  public String getPhotoGalleryName() {
    return photoGalleryName;
  }

  public void setPhotoGalleryName(String photoGalleryName) {
    this.photoGalleryName = photoGalleryName;
  }

  public String getCustomURL() {
    return customURL;
  }

  public void setCustomURL(String customURL) {
    this.customURL = customURL;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  public String getLongDescription() {
    return longDescription;
  }

  public void setLongDescription(String longDescription) {
    this.longDescription = longDescription;
  }

  public Date getGalleryDate() {
    return galleryDate;
  }

  public void setGalleryDate(Date galleryDate) {
    this.galleryDate = galleryDate;
  }

  public String getArchiveDate() {
    return archiveDate;
  }

  public void setArchiveDate(String archiveDate) {
    this.archiveDate = archiveDate;
  }

  public Boolean getIsActive() {
    return isActive;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  public Integer getViewCount() {
    return viewCount;
  }

  public void setViewCount(Integer viewCount) {
    this.viewCount = viewCount;
  }

  public Boolean getIsFeatured() {
    return isFeatured;
  }

  public void setIsFeatured(Boolean isFeatured) {
    this.isFeatured = isFeatured;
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

  public String getPublishDate() {
    return publishDate;
  }

  public void setPublishDate(String publishDate) {
    this.publishDate = publishDate;
  }

  public Boolean getIsDelete() {
    return isDelete;
  }

  public void setIsDelete(Boolean isDelete) {
    this.isDelete = isDelete;
  }

  /**
   * Null for objects made by the no-argument constructor or from null JSON, until setCoverImage
   * supplies one.
   */
  public ImageAsset getCoverImage() {
    return coverImage;
  }

  public void setCoverImage(ImageAsset coverImage) {
    this.coverImage = coverImage;
  }

  public String getListHeadline() {
    return listHeadline;
  }

  public void setListHeadline(String listHeadline) {
    this.listHeadline = listHeadline;
  }

  public String getListTeaser() {
    return listTeaser;
  }

  public void setListTeaser(String listTeaser) {
    this.listTeaser = listTeaser;
  }
}
