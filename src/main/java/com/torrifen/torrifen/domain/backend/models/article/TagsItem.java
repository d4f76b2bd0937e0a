package com.torrifen.torrifen.domain.backend.models.article;

import com.google.gson.annotations.SerializedName;

public class TagsItem {

    @SerializedName("name")
    private String name;

    @SerializedName("pivot")
    private Pivot pivot;
}
