/*
 * Gson reads uid, nid, created, title, body, author, author_picture and number_of_answers from
 * JSON. The members without annotations (the favourite id, addType and the ad and favourite flags)
 * are left alone by a Gson that honours @Expose and change only through their setters; a default
 * Gson also reads and writes them under their Java names.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionResponse {

    @SerializedName("uid")
    @Expose
    private String uid;
    private int fav_question_Id;
    @SerializedName("nid")
    @Expose
    private String nid;
    private int addType;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private Object body;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("author_picture")
    @Expose
    private String authorPicture;

    /**
     * This is a primitive int, so an absent key reads as 0, the same as a real count of zero.
     */
    @SerializedName("number_of_answers")
    @Expose
    private int numberOfAnswers;
    private boolean adLarge;
    private boolean adMed;

    private boolean isAdView;
    private boolean isFavorite = false;



    public int getFav_question_Id() {
        return fav_question_Id;
    }

    public void setFav_question_Id(int fav_question_Id) {
        this.fav_question_Id = fav_question_Id;
    }

    public boolean isFavorite(){
        return isFavorite;
    }

    public void setFavorite(boolean favorite){
        this.isFavorite = favorite;
    }

    public void setAdMed(boolean adMed) {
        this.adMed = adMed;
    }

    public void setAdLarge(boolean adLarge) {
        this.adLarge = adLarge;
    }

    public boolean isAdMed() {
        return adMed;
    }

    /**
     * The no-argument setAdMed and setAdLarge only ever turn their flag on. Clearing a flag needs
     * the boolean overload, as in setAdMed(false).
     */
    public void setAdMed() {
        this.adMed = true;
    }

    public boolean isAdLarge() {
        return adLarge;
    }

    public void setAdLarge() {
        this.adLarge = true;
    }



    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorPicture() {
        return authorPicture;
    }

    public void setAuthorPicture(String authorPicture) {
        this.authorPicture = authorPicture;
    }

    public int getNumberOfAnswers() {
        return numberOfAnswers;
    }

    public void setNumberOfAnswers(int numberOfAnswers) {
        this.numberOfAnswers = numberOfAnswers;
    }


    public boolean isAdView() {
        return isAdView;
    }

    public void setAsAdView(boolean isDFPAdView) {
        this.isAdView = isDFPAdView;
    }

    /**
     * setAsAdView() only marks the flag true, and setAsAdView(false) resets it. This flag,
     * isFavorite and the two ad-size flags are independent, and nothing here keeps them
     * consistent.
     */
    public void setAsAdView() {
        this.isAdView = true;
    }
}
