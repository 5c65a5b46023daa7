/*
 * Holds one blog post read from a JSON service object, with a getter and a setter for each field.
 * The JSON constructor fills every field in one pass. Numbers come through optDouble, text through
 * optString and flags through optBoolean, and the four dates go through DateTime.DateFromService.
 * The image and the author are built as a nested ImageAsset and Blogger from their sub-objects.
 * The no-argument constructor leaves every field null for callers that fill it with setters.
 * Instances are Serializable so a post can travel in an Intent extra, which BlogPostActivity reads
 * back under the key "object".
 */
package com.lorveren.chicagoauto.blog;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

public class BlogPost implements Serializable {

    /**
     * Fixed so that a serialized post written by one build still reads back in another; change it
     * only when the stored field layout changes incompatibly.
     */
    private static final long serialVersionUID = -6120360615843511525L;

    public BlogPost() {

    }

    /**
     * Reads only through opt* calls, so a missing key never throws. optDouble yields NaN and
     * optBoolean yields false, and both are boxed, so number and flag fields are never null after
     * this constructor. Missing text keys give an empty string. Once this constructor returns,
     * image and blogger always hold newly built objects.
     */
    public BlogPost(JSONObject object) {

        postId = object.optDouble("PostId");
        viewCount = object.optDouble("ViewCount");
        // Dates arrive as service strings and are converted here, so the getters return Date
        // objects, which BlogPostAdapter and BlogPostActivity format with
        // DateTime.FormatShortDateAndTime.
        postDate = DateTime.DateFromService(object.optString("PostDate"));
        bloggerId = object.optDouble("BloggerId");
        image = new ImageAsset(object.optJSONObject("Image"));
        createDate = DateTime.DateFromService(object.optString("CreateDate"));
        postAlias = object.optString("PostAlias");
        getSelectedBlogs = object.optString("GetSelectedBlogs");
        customUrl = object.optString("CustomUrl");
        // Author details are copied into a nested Blogger from the "Blogger" sub-object;
        // BlogPostActivity reads its display name for the byline.
        blogger = new Blogger(object.optJSONObject("Blogger"));
        isAbusive = object.optBoolean("IsAbusive");
        postSummary = object.optString("PostSummary");
        postBody = object.optString("PostBody");
        postTitle = object.optString("PostTitle");
        commentCount = object.optDouble("CommentCount");
        archiveDate = DateTime.DateFromService(object.optString("ArchiveDate"));
        isActive = object.optBoolean("IsActive");
        showYear = object.optDouble("ShowYear");
        modifyDate = DateTime.DateFromService(object.optString("ModifyDate"));
        allowComments = object.optBoolean("AllowComments");
    }

    /**
     * Ids and counts are kept as Double because they come from optDouble, so a whole-number id
     * such as 42 is held as 42.0 and an absent one as NaN.
     */
    private Double postId;

    public Double getPostId() {
        return postId;
    }

    public void setPostId(Double postId) {
        this.postId = postId;
    }

    private Double viewCount;

    public Double getViewCount() {
        return viewCount;
    }

    public void setViewCount(Double viewCount) {
        this.viewCount = viewCount;
    }

    private Date postDate;

    public Date getPostDate() {
        return postDate;
    }

    public void setPostDate(Date postDate) {
        this.postDate = postDate;
    }

    private Double bloggerId;

    public Double getBloggerId() {
        return bloggerId;
    }

    public void setBloggerId(Double bloggerId) {
        this.bloggerId = bloggerId;
    }

    private ImageAsset image;

    public ImageAsset getImage() {
        return image;
    }

    public void setImage(ImageAsset image) {
        this.image = image;
    }

    private Date createDate;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    private String postAlias;

    public String getPostAlias() {
        return postAlias;
    }

    public void setPostAlias(String postAlias) {
        this.postAlias = postAlias;
    }

    private String getSelectedBlogs;

    public String getGetSelectedBlogs() {
        return getSelectedBlogs;
    }

    public void setGetSelectedBlogs(String getSelectedBlogs) {
        this.getSelectedBlogs = getSelectedBlogs;
    }

    private String customUrl;

    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    /**
     * The nested Blogger and ImageAsset objects must be serializable as well, because serializing
     * a post fails if any non-transient field holds an object that is not.
     */
    private Blogger blogger;

    public Blogger getBlogger() {
        return blogger;
    }

    public void setBlogger(Blogger blogger) {
        this.blogger = blogger;
    }

    private Boolean isAbusive;

    public Boolean getIsAbusive() {
        return isAbusive;
    }

    public void setIsAbusive(Boolean isAbusive) {
        this.isAbusive = isAbusive;
    }

    private String postSummary;

    public String getPostSummary() {
        return postSummary;
    }

    public void setPostSummary(String postSummary) {
        this.postSummary = postSummary;
    }

    /**
     * Raw body text that BlogPostActivity wraps in an HTML template before showing it in a
     * WebView.
     */
    private String postBody;

    public String getPostBody() {
        return postBody;
    }

    public void setPostBody(String postBody) {
        this.postBody = postBody;
    }

    private String postTitle;

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    private Double commentCount;

    public Double getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Double commentCount) {
        this.commentCount = commentCount;
    }

    private Date archiveDate;

    public Date getArchiveDate() {
        return archiveDate;
    }

    public void setArchiveDate(Date archiveDate) {
        this.archiveDate = archiveDate;
    }

    private Boolean isActive;

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    private Double showYear;

    public Double getShowYear() {
        return showYear;
    }

    public void setShowYear(Double showYear) {
        this.showYear = showYear;
    }

    private Date modifyDate;

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    private Boolean allowComments;

    public Boolean getAllowComments() {
        return allowComments;
    }

    public void setAllowComments(Boolean allowComments) {
        this.allowComments = allowComments;
    }
}
