package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo of a gallery node.
 */
public class Items {

    @SerializedName("url")
    @Expose
    private String url;

}
