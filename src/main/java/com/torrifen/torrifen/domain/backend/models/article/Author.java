package com.torrifen.torrifen.domain.backend.models.article;

import com.google.gson.annotations.SerializedName;

/**
 * The image is a link without its scheme; the reader puts "https://" before it.
 */
public class Author {

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
