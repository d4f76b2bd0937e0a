package com.torrifen.torrifen.domain.backend.models.article;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("name")
    private String name;
}
