package com.lorveren.chicagoauto.nbcarticle;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import utils.DateTime;

/**
 * One NBC Chicago article from the "/api/nbc/" feed. Serializable so ApiFragment can pass it to
 * NBCArticleActivity as the "object" extra.
 */
public class NBCArticle implements Serializable {

    /**
     * Keep unchanged while the field layout stays compatible, or serialized extras stop reading.
     */
    private static final long serialVersionUID = 4630715094470186211L;

    private String title;
    /**
     * Null when the feed's date matches none of the formats DateTime.DateFromService knows.
     */
    private Date pubDate;
    /**
     * HTML body of the article. A JSON null arrives as the text "null", which the activity skips.
     */
    private String description;

    /**
     * ApiFragment builds every item through this constructor by reflection. Missing keys never
     * throw: strings become "".
     */
    public NBCArticle(JSONObject object) {
        title = object.optString("Title");
        pubDate = DateTime.DateFromService(object.optString("PubDate"));
        description = object.optString("Description");
    }

    public String getTitle() {
        return title;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }
}
