/*
 * Holds one video record parsed from a service JSON object and carries it between screens through
 * Java serialization. The JSONObject constructor maps each capitalized JSON key to one field. The
 * four date keys pass through DateTime.DateFromService, and the "Image" object becomes an
 * ImageAsset. The no-argument constructor leaves every field null for the setters to fill.
 * VideoAdapter reads the title, post date and image thumbnail for list rows, and VideoActivity
 * reads the title, summary and YouTube code for the detail screen.
 */
package com.lorveren.chicagoauto.videos;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

/**
 * Serializable so a whole Video can travel in an Intent extra, as VideoActivity expects. Every
 * non-transient field is written with it, so ImageAsset must implement Serializable too, or
 * writing fails with NotSerializableException.
 */
public class Video implements Serializable {

    //////////////////////////////////////////////////////////////////////
    //JSON FIELDS
    //////////////////////////////////////////////////////////////////////
    private Boolean showPostDate;
    /**
     * Numeric fields are Double because they are read with optDouble. A JSON value of 42 is stored
     * as 42.0, and a missing or unparsable key gives NaN rather than null.
     */
    private Double viewCount;
    private Double sortOrder;
    private Date postDate;
    private Double parentId;
    private Double videoId;
    private String fileURL;
    private Date createDate;
    private ImageAsset image;
    private String videoTime;
    private Boolean enableHTML5;
    private String videoSummary;
    private String videoTitle;
    private String xML;
    private Date archiveDate;
    private String listTeaser;
    private String customURL;
    private String listHeadline;
    private String youTubeCode;
    private Boolean disablePostroll;
    private Boolean isActive;
    private Double showYear;
    private Date modifyDate;
    private String fileURLHTML5;
    private Boolean disablePreload;
    private Double videoType;
    private Double version;
    private Double viewCountHTML5;

    /**
     * Leaves every field null, unlike the JSON constructor, so code reading such an instance must
     * handle null from any getter.
     */
    public Video() {
    }

    /**
     * Fixed serialization id; changing it makes instances written under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2576758699612744358L;

    /**
     * Uses the org.json opt methods, so absent keys never throw: a missing boolean becomes false,
     * a missing number NaN and a missing string the empty string. For example,
     * {"VideoId":7,"VideoTitle":"Test"} yields videoId 7.0, videoTitle "Test", showPostDate false
     * and viewCount NaN.
     */
    public Video(JSONObject JSONobject) {

        showPostDate = JSONobject.optBoolean("ShowPostDate");
        viewCount = JSONobject.optDouble("ViewCount");
        sortOrder = JSONobject.optDouble("SortOrder");
        // Date keys are read as strings first, so a missing key hands the empty string to
        // DateTime.DateFromService, which alone decides the resulting Date.
        postDate = DateTime.DateFromService(JSONobject.optString("PostDate"));
        parentId = JSONobject.optDouble("ParentId");
        videoId = JSONobject.optDouble("VideoId");
        fileURL = JSONobject.optString("FileURL");
        createDate = DateTime.DateFromService(JSONobject.optString("CreateDate"));
        // optJSONObject gives null when "Image" is absent or not an object, and that null goes to
        // the ImageAsset constructor. Since new never yields null, image is always set after this
        // constructor, which VideoAdapter relies on when it calls getImage().getThumbnailURL().
        image = new ImageAsset(JSONobject.optJSONObject("Image"));
        videoTime = JSONobject.optString("VideoTime");
        enableHTML5 = JSONobject.optBoolean("EnableHTML5");
        videoSummary = JSONobject.optString("VideoSummary");
        videoTitle = JSONobject.optString("VideoTitle");
        xML = JSONobject.optString("XML");
        archiveDate = DateTime.DateFromService(JSONobject.optString("ArchiveDate"));
        listTeaser = JSONobject.optString("ListTeaser");
        customURL = JSONobject.optString("CustomURL");
        listHeadline = JSONobject.optString("ListHeadline");
        youTubeCode = JSONobject.optString("YouTubeCode");
        disablePostroll = JSONobject.optBoolean("DisablePostroll");
        isActive = JSONobject.optBoolean("IsActive");
        showYear = JSONobject.optDouble("ShowYear");
        modifyDate = DateTime.DateFromService(JSONobject.optString("ModifyDate"));
        fileURLHTML5 = JSONobject.optString("FileURLHTML5");
        disablePreload = JSONobject.optBoolean("DisablePreload");
        videoType = JSONobject.optDouble("VideoType");
        version = JSONobject.optDouble("Version");
        viewCountHTML5 = JSONobject.optDouble("ViewCountHTML5");
    }

    public Boolean getShowPostDate() {
        return showPostDate;
    }

    public void setShowPostDate(Boolean showPostDate) {
        this.showPostDate = showPostDate;
    }

    public Double getViewCount() {
        return viewCount;
    }

    public void setViewCount(Double viewCount) {
        this.viewCount = viewCount;
    }

    public Double getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Double sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Date getPostDate() {
        return postDate;
    }

    public void setPostDate(Date postDate) {
        this.postDate = postDate;
    }

    public Double getParentId() {
        return parentId;
    }

    public void setParentId(Double parentId) {
        this.parentId = parentId;
    }

    public Double getVideoId() {
        return videoId;
    }

    public void setVideoId(Double videoId) {
        this.videoId = videoId;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * VideoAdapter dereferences the returned asset directly, so instances built with the
     * no-argument constructor need setImage before they reach that adapter.
     */
    public ImageAsset getImage() {
        return image;
    }

    public void setImage(ImageAsset image) {
        this.image = image;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public Boolean getEnableHTML5() {
        return enableHTML5;
    }

    public void setEnableHTML5(Boolean enableHTML5) {
        this.enableHTML5 = enableHTML5;
    }

    public String getVideoSummary() {
        return videoSummary;
    }

    public void setVideoSummary(String videoSummary) {
        this.videoSummary = videoSummary;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getXML() {
        return xML;
    }

    public void setXML(String xML) {
        this.xML = xML;
    }

    public Date getArchiveDate() {
        return archiveDate;
    }

    public void setArchiveDate(Date archiveDate) {
        this.archiveDate = archiveDate;
    }

    public String getListTeaser() {
        return listTeaser;
    }

    public void setListTeaser(String listTeaser) {
        this.listTeaser = listTeaser;
    }

    public String getCustomURL() {
        return customURL;
    }

    public void setCustomURL(String customURL) {
        this.customURL = customURL;
    }

    public String getListHeadline() {
        return listHeadline;
    }

    public void setListHeadline(String listHeadline) {
        this.listHeadline = listHeadline;
    }

    /**
     * VideoActivity builds both the thumbnail URL and the watch URL from this value, stripping '/'
     * characters only for the watch URL.
     */
    public String getYouTubeCode() {
        return youTubeCode;
    }

    public void setYouTubeCode(String youTubeCode) {
        this.youTubeCode = youTubeCode;
    }

    public Boolean getDisablePostroll() {
        return disablePostroll;
    }

    public void setDisablePostroll(Boolean disablePostroll) {
        this.disablePostroll = disablePostroll;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Double getShowYear() {
        return showYear;
    }

    public void setShowYear(Double showYear) {
        this.showYear = showYear;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getFileURLHTML5() {
        return fileURLHTML5;
    }

    public void setFileURLHTML5(String fileURLHTML5) {
        this.fileURLHTML5 = fileURLHTML5;
    }

    public Boolean getDisablePreload() {
        return disablePreload;
    }

    public void setDisablePreload(Boolean disablePreload) {
        this.disablePreload = disablePreload;
    }

    public Double getVideoType() {
        return videoType;
    }

    public void setVideoType(Double videoType) {
        this.videoType = videoType;
    }

    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }

    public Double getViewCountHTML5() {
        return viewCountHTML5;
    }

    public void setViewCountHTML5(Double viewCountHTML5) {
        this.viewCountHTML5 = viewCountHTML5;
    }
}
