package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The node id of the question an answer belongs to.
 */
public class UndNID {

    @SerializedName("nid")
    @Expose
    private String nid;

    public void setNid(String nid) {
        this.nid = nid;
    }

}
