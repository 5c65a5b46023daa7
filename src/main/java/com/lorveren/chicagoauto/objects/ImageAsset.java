/*
 * Holds one image's metadata: the full-size and thumbnail URLs, pixel sizes, caption, credit and
 * alternate text. It is filled either through setters or from a JSONObject. The JSON constructor
 * accepts two key spellings, camelCase and PascalCase, and picks one set by testing for a
 * lowercase "extension" key. PhotoGallery and PhotoGalleryPhoto each build one from a nested
 * object and keep it as a field, so it is serialized along with them.
 */
package com.lorveren.chicagoauto.objects;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageAsset implements Serializable {
  /**
   * Fixed so that an instance serialized inside a gallery or photo reads back into this class.
   */
  private static final long serialVersionUID = -2256601279418927405L;
  
  private String extension;
  private String caption;
  /**
   * The sizes are boxed: null when never set, and NaN when the JSON constructor ran but the key
   * was missing, since optDouble returns NaN for a missing or non-numeric value.
   */
  private Double thumbnailWidth;
  private String credit;
  private Double thumbnailHeight;
  private String URL;
  private Double height;
  private String assetName;
  private String alternateText;
  private Double width;
  private String thumbnailURL;
  private String fileName;
  
  public ImageAsset() {
  }
  
  /**
   * A null argument leaves every field null, the same as the no-argument constructor. In both
   * branches a missing key gives an empty string or NaN, so for objects made here a null field
   * means no JSON was read.
   */
  public ImageAsset(JSONObject json) {
    if(json == null) return;
    
    // Example: {"extension":"jpg","width":640} takes this branch, giving width 640.0 and height
    // NaN. {"Extension":"jpg"} has no lowercase key and takes the PascalCase branch.
    if(json.has("extension")) {
      extension = json.optString("extension");
      caption = json.optString("caption");
      thumbnailWidth = json.optDouble("thumbnailWidth");
      credit = json.optString("credit");
      thumbnailHeight = json.optDouble("thumbnailHeight");
      // Gson writes this field as "URL" (the garage file), the same key as the other branch.
      URL = json.optString("URL");
      height = json.optDouble("height");
      assetName = json.optString("assetName");
      alternateText = json.optString("alternateText");
      width = json.optDouble("width");
      thumbnailURL = json.optString("thumbnailURL");
      fileName = json.optString("fileName");
    } else {
      extension = json.optString("Extension");
      caption = json.optString("Caption");
      thumbnailWidth = json.optDouble("ThumbnailWidth");
      credit = json.optString("Credit");
      thumbnailHeight = json.optDouble("ThumbnailHeight");
      URL = json.optString("URL");
      height = json.optDouble("Height");
      assetName = json.optString("AssetName");
      alternateText = json.optString("AlternateText");
      width = json.optDouble("Width");
      thumbnailURL = json.optString("ThumbnailURL");
      fileName = json.optString("FileName");
    }
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public Double getThumbnailWidth() {
    return thumbnailWidth;
  }

  public void setThumbnailWidth(Double thumbnailWidth) {
    this.thumbnailWidth = thumbnailWidth;
  }

  public String getCredit() {
    return credit;
  }

  public void setCredit(String credit) {
    this.credit = credit;
  }

  public Double getThumbnailHeight() {
    return thumbnailHeight;
  }

  public void setThumbnailHeight(Double thumbnailHeight) {
    this.thumbnailHeight = thumbnailHeight;
  }

  public String getURL() {
    return URL;
  }

  public void setURL(String uRL) {
    URL = uRL;
  }

  public Double getHeight() {
    return height;
  }

  public void setHeight(Double height) {
    this.height = height;
  }

  public String getAssetName() {
    return assetName;
  }

  public void setAssetName(String assetName) {
    this.assetName = assetName;
  }

  public String getAlternateText() {
    return alternateText;
  }

  public void setAlternateText(String alternateText) {
    this.alternateText = alternateText;
  }

  public Double getWidth() {
    return width;
  }

  public void setWidth(Double width) {
    this.width = width;
  }

  public String getThumbnailURL() {
    return thumbnailURL;
  }

  public void setThumbnailURL(String thumbnailURL) {
    this.thumbnailURL = thumbnailURL;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
}
