package com.torrifen.torrifen.domain.backend.models.babyNames;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One baby name of a search, also a row of the favorite_names table.
 */
public class BabyNamesSearchResponse {

    private int favId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("first_letter")
    @Expose
    private String firstLetter;
    @SerializedName("letters_number")
    @Expose
    private String lettersNumber;
    @SerializedName("is_featured")
    @Expose
    private String isFeatured;
    @SerializedName("origin")
    @Expose
    private String origin;
    @SerializedName("meaning")
    @Expose
    private String meaning;
    @SerializedName("name_in_english")
    @Expose
    private String nameInEnglish;
    @SerializedName("number_views")
    @Expose
    private String numberViews;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    private boolean isFavorite = false;
    private boolean hideDescription = true;

    public int getFavId() {
        return favId;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getLettersNumber() {
        return lettersNumber;
    }

    public void setLettersNumber(String lettersNumber) {
        this.lettersNumber = lettersNumber;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getNameInEnglish() {
        return nameInEnglish;
    }

    public void setNameInEnglish(String nameInEnglish) {
        this.nameInEnglish = nameInEnglish;
    }

    public String getNumberViews() {
        return numberViews;
    }

    public void setNumberViews(String numberViews) {
        this.numberViews = numberViews;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public boolean isHideDescription() {
        return hideDescription;
    }

    public void setHideDescription(boolean hideDescription) {
        this.hideDescription = hideDescription;
    }

}
