/*
 * Reads "und" as a single Und object. FieldFamilyname_ reads the same key as a list, so use
 * whichever class matches the JSON's shape.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldFamilyname {

    @SerializedName("und")
    @Expose
    private Und und;

    /**
     * 
     * @return
     *     The und
     */
    public Und getUnd() {
        return und;
    }

    /**
     * 
     * @param und
     *     The und
     */
    public void setUnd(Und und) {
        this.und = und;
    }

}
