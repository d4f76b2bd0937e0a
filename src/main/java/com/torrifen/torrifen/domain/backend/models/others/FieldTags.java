/*
 * Gson model in which "und" is a plain string, so a JSON object or array under that key makes
 * Gson's parse throw instead of filling the field.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldTags {

    @SerializedName("und")
    @Expose
    private String und;

    /**
     * 
     * @return
     *     The und
     */
    public String getUnd() {
        return und;
    }

    /**
     * 
     * @param und
     *     The und
     */
    public void setUnd(String und) {
        this.und = und;
    }

}
