package com.lorveren.chicagoauto.news;

import com.lorveren.chicagoauto.objects.ImageAsset;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

/**
 * Data holder for one news article, built from a JSON object and passed between screens as
 * Serializable.
 */
public class NewsArticle implements Serializable {

    /**
     * Fixed so serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = -7794099324845774989L;

    private Boolean IsOnlineNewsroom;
    private String MainImageCaption;
    private Boolean ShowPostDate;
    /**
     * Numeric JSON values are stored as Double; a missing key yields NaN, not null.
     */
    private Double Version;
    private String Status;
    private String Headline;
    private String videoEmbedCode;
    private String CustomUrl;
    private String PhotoBody;
    private String VideoWYSIWYG;
    private String ThumbnailCaption;
    private ImageAsset mainImage;
    /**
     * PostDate is the only date parsed into a Date; the other dates stay as the raw service
     * strings.
     */
    private Date PostDate;
    private String ModifyDate;
    private String PublishDate;
    private Double EmbeddedVideoId;
    private String Summary;
    private String MainImageCredit;
    private Boolean NewWindow;
    private String Body;
    private String CreateDate;
    private Boolean IsFeatured;
    private ImageAsset ThumbnailImage;
    private String FullTextStamp;
    private String DisplayMode;
    private Boolean IsEmergency;
    private String ArchiveDate;
    private Double ShowYear;
    private String ListHeadline;
    private String StatusDate;
    private Double EmbeddedGalleryId;
    private String ListTeaser;
    private Boolean ShowPending;
    private String URL;
    private Boolean IsAlert;
    private Boolean IsDigital;
    private Double ArticleId;

    public NewsArticle() {
        //Default constructor
    }

    /**
     * The json must not be null; every field is read from it without a check.
     */
    public NewsArticle(JSONObject json) {

        // optString gives an empty string for a missing key, so these string fields are never null
        // after this constructor.
        Summary = json.optString("Summary");
        // optBoolean gives false for a missing key or a value that is not a boolean.
        NewWindow = json.optBoolean("NewWindow");
        IsOnlineNewsroom = json.optBoolean("IsOnlineNewsroom");
        ShowPostDate = json.optBoolean("ShowPostDate");
        StatusDate = json.optString("StatusDate");
        MainImageCaption = json.optString("MainImageCaption");
        Headline = json.optString("Headline");
        IsFeatured = json.optBoolean("IsFeatured");
        // optDouble gives NaN for a missing or non-numeric key, so check with isNaN rather than
        // against null.
        Version = json.optDouble("Version");
        ListHeadline = json.optString("ListHeadline");
        // The JSON key is "VideoEmbedCode" even though the field name starts in lower case.
        videoEmbedCode = json.optString("VideoEmbedCode");
        ThumbnailCaption = json.optString("ThumbnailCaption");
        ListTeaser = json.optString("ListTeaser");
        FullTextStamp = json.optString("FullTextStamp");
        PhotoBody = json.optString("PhotoBody");
        DisplayMode = json.optString("DisplayMode");
        Status = json.optString("Status");
        PublishDate = json.optString("PublishDate");
        // An ImageAsset is always created, even when the key is missing, so getThumbnailImage is
        // never null straight after parsing.
        ThumbnailImage = new ImageAsset(json.optJSONObject("ThumbnailImage"));
        CreateDate = json.optString("CreateDate");
        IsEmergency = json.optBoolean("IsEmergency");
        URL = json.optString("URL");
        EmbeddedGalleryId = json.optDouble("EmbeddedGalleryId");
        MainImageCredit = json.optString("MainImageCredit");
        IsDigital = json.optBoolean("IsDigital");
        // ArticleId is read as a double; an integer id of 42 becomes 42.0.
        ArticleId = json.optDouble("ArticleId");
        Body = json.optString("Body");
        ArchiveDate = json.optString("ArchiveDate");
        // The post date string is turned into a Date by DateTime.DateFromService.
        PostDate = DateTime.DateFromService(json.optString("PostDate"));
        ShowYear = json.optDouble("ShowYear");
        IsAlert = json.optBoolean("IsAlert");
        ShowPending = json.optBoolean("ShowPending");
        ModifyDate = json.optString("ModifyDate");
        EmbeddedVideoId = json.optDouble("EmbeddedVideoId");
        // As with the thumbnail, the main image object always exists, so callers test its URL
        // instead of the object.
        mainImage = new ImageAsset(json.optJSONObject("MainImage"));
        CustomUrl = json.optString("CustomUrl");
        VideoWYSIWYG = json.optString("VideoWYSIWYG");

    }

    /**
     * @return the Summary
     */
    public String getSummary() {
        return Summary;
    }

    /**
     * @param Summary the Summary to set
     */
    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    /**
     * @return the NewWindow
     */
    public Boolean getNewWindow() {
        return NewWindow;
    }

    /**
     * @param NewWindow the NewWindow to set
     */
    public void setNewWindow(Boolean NewWindow) {
        this.NewWindow = NewWindow;
    }

    /**
     * @return the IsOnlineNewsroom
     */
    public Boolean getIsOnlineNewsroom() {
        return IsOnlineNewsroom;
    }

    /**
     * @param IsOnlineNewsroom the IsOnlineNewsroom to set
     */
    public void setIsOnlineNewsroom(Boolean IsOnlineNewsroom) {
        this.IsOnlineNewsroom = IsOnlineNewsroom;
    }

    /**
     * @return the ShowPostDate
     */
    public Boolean getShowPostDate() {
        return ShowPostDate;
    }

    /**
     * @param ShowPostDate the ShowPostDate to set
     */
    public void setShowPostDate(Boolean ShowPostDate) {
        this.ShowPostDate = ShowPostDate;
    }

    /**
     * @return the StatusDate
     */
    public String getStatusDate() {
        return StatusDate;
    }

    /**
     * @param StatusDate the StatusDate to set
     */
    public void setStatusDate(String StatusDate) {
        this.StatusDate = StatusDate;
    }

    /**
     * @return the MainImageCaption
     */
    public String getMainImageCaption() {
        return MainImageCaption;
    }

    /**
     * @param MainImageCaption the MainImageCaption to set
     */
    public void setMainImageCaption(String MainImageCaption) {
        this.MainImageCaption = MainImageCaption;
    }

    /**
     * @return the Headline
     */
    public String getHeadline() {
        return Headline;
    }

    /**
     * @param Headline the Headline to set
     */
    public void setHeadline(String Headline) {
        this.Headline = Headline;
    }

    /**
     * @return the IsFeatured
     */
    public Boolean getIsFeatured() {
        return IsFeatured;
    }

    /**
     * @param IsFeatured the IsFeatured to set
     */
    public void setIsFeatured(Boolean IsFeatured) {
        this.IsFeatured = IsFeatured;
    }

    /**
     * @return the Version
     */
    public Double getVersion() {
        return Version;
    }

    /**
     * @param Version the Version to set
     */
    public void setVersion(Double Version) {
        this.Version = Version;
    }

    /**
     * @return the ListHeadline
     */
    public String getListHeadline() {
        return ListHeadline;
    }

    /**
     * @param ListHeadline the ListHeadline to set
     */
    public void setListHeadline(String ListHeadline) {
        this.ListHeadline = ListHeadline;
    }

    /**
     * @return the VideoEmbedCode
     */
    public String getVideoEmbedCode() {
        return videoEmbedCode;
    }

    /**
     * @param VideoEmbedCode the VideoEmbedCode to set
     */
    public void setVideoEmbedCode(String VideoEmbedCode) {
        this.videoEmbedCode = VideoEmbedCode;
    }

    /**
     * @return the ThumbnailCaption
     */
    public String getThumbnailCaption() {
        return ThumbnailCaption;
    }

    /**
     * @param ThumbnailCaption the ThumbnailCaption to set
     */
    public void setThumbnailCaption(String ThumbnailCaption) {
        this.ThumbnailCaption = ThumbnailCaption;
    }

    /**
     * @return the ListTeaser
     */
    public String getListTeaser() {
        return ListTeaser;
    }

    /**
     * @param ListTeaser the ListTeaser to set
     */
    public void setListTeaser(String ListTeaser) {
        this.ListTeaser = ListTeaser;
    }

    /**
     * @return the FullTextStamp
     */
    public String getFullTextStamp() {
        return FullTextStamp;
    }

    /**
     * @param FullTextStamp the FullTextStamp to set
     */
    public void setFullTextStamp(String FullTextStamp) {
        this.FullTextStamp = FullTextStamp;
    }

    /**
     * @return the PhotoBody
     */
    public String getPhotoBody() {
        return PhotoBody;
    }

    /**
     * @param PhotoBody the PhotoBody to set
     */
    public void setPhotoBody(String PhotoBody) {
        this.PhotoBody = PhotoBody;
    }

    /**
     * @return the DisplayMode
     */
    public String getDisplayMode() {
        return DisplayMode;
    }

    /**
     * @param DisplayMode the DisplayMode to set
     */
    public void setDisplayMode(String DisplayMode) {
        this.DisplayMode = DisplayMode;
    }

    /**
     * @return the Status
     */
    public String getStatus() {
        return Status;
    }

    /**
     * @param Status the Status to set
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * @return the PublishDate
     */
    public String getPublishDate() {
        return PublishDate;
    }

    /**
     * @param PublishDate the PublishDate to set
     */
    public void setPublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    /**
     * @return the ThumbnailImage
     */
    public ImageAsset getThumbnailImage() {
        return ThumbnailImage;
    }

    /**
     * @param ThumbnailImage the ThumbnailImage to set
     */
    public void setThumbnailImage(ImageAsset ThumbnailImage) {
        this.ThumbnailImage = ThumbnailImage;
    }

    /**
     * @return the CreateDate
     */
    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * @param CreateDate the CreateDate to set
     */
    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    /**
     * @return the IsEmergency
     */
    public Boolean getIsEmergency() {
        return IsEmergency;
    }

    /**
     * @param IsEmergency the IsEmergency to set
     */
    public void setIsEmergency(Boolean IsEmergency) {
        this.IsEmergency = IsEmergency;
    }

    /**
     * @return the URL
     */
    public String getURL() {
        return URL;
    }

    /**
     * @param URL the URL to set
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * @return the EmbeddedGalleryId
     */
    public Double getEmbeddedGalleryId() {
        return EmbeddedGalleryId;
    }

    /**
     * @param EmbeddedGalleryId the EmbeddedGalleryId to set
     */
    public void setEmbeddedGalleryId(Double EmbeddedGalleryId) {
        this.EmbeddedGalleryId = EmbeddedGalleryId;
    }

    /**
     * @return the MainImageCredit
     */
    public String getMainImageCredit() {
        return MainImageCredit;
    }

    /**
     * @param MainImageCredit the MainImageCredit to set
     */
    public void setMainImageCredit(String MainImageCredit) {
        this.MainImageCredit = MainImageCredit;
    }

    /**
     * @return the IsDigital
     */
    public Boolean getIsDigital() {
        return IsDigital;
    }

    /**
     * @param IsDigital the IsDigital to set
     */
    public void setIsDigital(Boolean IsDigital) {
        this.IsDigital = IsDigital;
    }

    /**
     * @return the ArticleId
     */
    public Double getArticleId() {
        return ArticleId;
    }

    /**
     * @param ArticleId the ArticleId to set
     */
    public void setArticleId(Double ArticleId) {
        this.ArticleId = ArticleId;
    }

    /**
     * @return the Body
     */
    public String getBody() {
        return Body;
    }

    /**
     * @param Body the Body to set
     */
    public void setBody(String Body) {
        this.Body = Body;
    }

    /**
     * @return the ArchiveDate
     */
    public String getArchiveDate() {
        return ArchiveDate;
    }

    /**
     * @param ArchiveDate the ArchiveDate to set
     */
    public void setArchiveDate(String ArchiveDate) {
        this.ArchiveDate = ArchiveDate;
    }

    /**
     * @return the PostDate
     */
    public Date getPostDate() {
        return PostDate;
    }

    /**
     * @param PostDate the PostDate to set
     */
    public void setPostDate(Date PostDate) {
        this.PostDate = PostDate;
    }

    /**
     * @return the ShowYear
     */
    public Double getShowYear() {
        return ShowYear;
    }

    /**
     * @param ShowYear the ShowYear to set
     */
    public void setShowYear(Double ShowYear) {
        this.ShowYear = ShowYear;
    }

    /**
     * @return the IsAlert
     */
    public Boolean getIsAlert() {
        return IsAlert;
    }

    /**
     * @param IsAlert the IsAlert to set
     */
    public void setIsAlert(Boolean IsAlert) {
        this.IsAlert = IsAlert;
    }

    /**
     * @return the ShowPending
     */
    public Boolean getShowPending() {
        return ShowPending;
    }

    /**
     * @param ShowPending the ShowPending to set
     */
    public void setShowPending(Boolean ShowPending) {
        this.ShowPending = ShowPending;
    }

    /**
     * @return the ModifyDate
     */
    public String getModifyDate() {
        return ModifyDate;
    }

    /**
     * @param ModifyDate the ModifyDate to set
     */
    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    /**
     * @return the EmbeddedVideoId
     */
    public Double getEmbeddedVideoId() {
        return EmbeddedVideoId;
    }

    /**
     * @param EmbeddedVideoId the EmbeddedVideoId to set
     */
    public void setEmbeddedVideoId(Double EmbeddedVideoId) {
        this.EmbeddedVideoId = EmbeddedVideoId;
    }

    /**
     * @return the MainImage
     */
    public ImageAsset getMainImage() {
        return mainImage;
    }

    /**
     * @param MainImage the MainImage to set
     */
    public void setMainImage(ImageAsset MainImage) {
        this.mainImage = MainImage;
    }

    /**
     * @return the CustomUrl
     */
    public String getCustomUrl() {
        return CustomUrl;
    }

    /**
     * @param CustomUrl the CustomUrl to set
     */
    public void setCustomUrl(String CustomUrl) {
        this.CustomUrl = CustomUrl;
    }

    /**
     * @return the VideoWYSIWYG
     */
    public String getVideoWYSIWYG() {
        return VideoWYSIWYG;
    }

    /**
     * @param VideoWYSIWYG the VideoWYSIWYG to set
     */
    public void setVideoWYSIWYG(String VideoWYSIWYG) {
        this.VideoWYSIWYG = VideoWYSIWYG;
    }

}
