package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One article of a week's feed, also a row of the favorite_articals table; or an ad row.
 */
public class NewsFeedItem {

    private int fav_artical_Id;
    @SerializedName("nid")
    @Expose
    private String nid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("brief")
    @Expose
    private String brief;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("embedded_video")
    @Expose
    private String embeddedVideo;
    @SerializedName("type")
    @Expose
    private String type;
    private boolean isFavorite = false;
    private boolean adMed;
    private boolean adLarge;
    private int addType;
    private boolean isAdView;

    public int getFav_artical_Id() {
        return fav_artical_Id;
    }

    public void setFav_artical_Id(int fav_artical_Id) {
        this.fav_artical_Id = fav_artical_Id;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmbeddedVideo() {
        return embeddedVideo;
    }

    public void setEmbeddedVideo(String embeddedVideo) {
        this.embeddedVideo = embeddedVideo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public boolean isAdMed() {
        return adMed;
    }

    public void setAdMed(boolean adMed) {
        this.adMed = adMed;
    }

    public boolean isAdLarge() {
        return adLarge;
    }

    public void setAdLarge(boolean adLarge) {
        this.adLarge = adLarge;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public boolean isAdView() {
        return isAdView;
    }

    public void setAsAdView() {
        this.isAdView = true;
    }

}
