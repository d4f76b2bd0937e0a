package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a new node: its id.
 */
public class AddResponse {

    @SerializedName("nid")
    @Expose
    private String nid;

}
