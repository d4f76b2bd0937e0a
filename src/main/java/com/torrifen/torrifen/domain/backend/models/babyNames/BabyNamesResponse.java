package com.torrifen.torrifen.domain.backend.models.babyNames;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole list of baby names.
 */
public class BabyNamesResponse {

    @SerializedName("names")
    @Expose
    private List<BabyNamesSearchResponse> names;

}
