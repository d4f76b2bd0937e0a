/*
 * Gson model holding URL strings for several renditions of one image, one field per rendition.
 * Each hyphenated JSON key is mapped onto a camel-case field by @SerializedName, and the getters
 * and setters only read and write these fields.
 */
package com.torrifen.torrifen.domain.backend.models.article;

import com.google.gson.annotations.SerializedName;

public class ImageVersionsLinks {

    /**
     * A hyphenated key cannot be a Java field name, so without this annotation Gson would look for
     * "webLarge" and leave the field null.
     */
    @SerializedName("web-large")
    private String webLarge;

    @SerializedName("mobile-large-card")
    private String mobileLargeCard;

    @SerializedName("original")
    private String original;

    @SerializedName("mobile-medium-card")
    private String mobileMediumCard;

    @SerializedName("web-slider")
    private String webSlider;

    /**
     * Any rendition missing from the reply stays null, so callers should check before loading the
     * URL.
     */
    @SerializedName("json-ld")
    private String jsonLd;

    public void setWebLarge(String webLarge) {
        this.webLarge = webLarge;
    }

    public String getWebLarge() {
        return webLarge;
    }

    public void setMobileLargeCard(String mobileLargeCard) {
        this.mobileLargeCard = mobileLargeCard;
    }

    public String getMobileLargeCard() {
        return mobileLargeCard;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getOriginal() {
        return original;
    }

    public void setMobileMediumCard(String mobileMediumCard) {
        this.mobileMediumCard = mobileMediumCard;
    }

    public String getMobileMediumCard() {
        return mobileMediumCard;
    }

    public void setWebSlider(String webSlider) {
        this.webSlider = webSlider;
    }

    public String getWebSlider() {
        return webSlider;
    }

    public void setJsonLd(String jsonLd) {
        this.jsonLd = jsonLd;
    }

    public String getJsonLd() {
        return jsonLd;
    }
}
