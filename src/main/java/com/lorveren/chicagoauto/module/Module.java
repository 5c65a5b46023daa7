package com.lorveren.chicagoauto.module;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Plain data holder for one module, filled from a JSON object and passed around as Serializable.
 */
public class Module implements Serializable {

    /**
     * Fixed so serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 635249468584739602L;

    private String Code;
    private Integer ModuleId;
    private String Name;
    private String HTML;
    private String PreviewImage;

    public Module() {
        //Default constructor
    }

    public Module(JSONObject json) {
        // A null JSON leaves every field null, unlike a missing key, which gives an empty string
        // or zero.
        if (json == null) {
            return;
        }

        Code = json.optString("Code");
        // optInt returns 0 when the key is missing or not numeric, so ModuleId is never null after
        // this constructor.
        ModuleId = json.optInt("ModuleId");
        Name = json.optString("Name");
        HTML = json.optString("HTML");
        PreviewImage = json.optString("PreviewImage");

    }

    /**
     * @return the Code
     */
    public String getCode() {
        return Code;
    }

    /**
     * @param Code the Code to set
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * @return the ModuleId
     */
    public Integer getModuleId() {
        return ModuleId;
    }

    /**
     * @param ModuleId the ModuleId to set
     */
    public void setModuleId(Integer ModuleId) {
        this.ModuleId = ModuleId;
    }

    /**
     * @return the Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param Name the Name to set
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return the HTML
     */
    public String getHTML() {
        return HTML;
    }

    /**
     * @param HTML the HTML to set
     */
    public void setHTML(String HTML) {
        this.HTML = HTML;
    }

    /**
     * @return the PreviewImage
     */
    public String getPreviewImage() {
        return PreviewImage;
    }

    /**
     * @param PreviewImage the PreviewImage to set
     */
    public void setPreviewImage(String PreviewImage) {
        this.PreviewImage = PreviewImage;
    }


}
