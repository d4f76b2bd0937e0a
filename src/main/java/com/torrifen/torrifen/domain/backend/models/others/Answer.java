package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer of a question node; an ad row carries only the ad flag.
 */
public class Answer {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("author_name")
    @Expose
    private String authorName;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("author_picture")
    @Expose
    private String authorPicture;
    private boolean isAdView;

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCreated() {
        return created;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public boolean isAdView() {
        return isAdView;
    }

    public void setAdView(boolean adView) {
        this.isAdView = adView;
    }

}
