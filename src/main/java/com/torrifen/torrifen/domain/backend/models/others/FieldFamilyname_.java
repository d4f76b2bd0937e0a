/*
 * Reads the "und" key as a list of Und_ into a field named attributes, which is why the accessor
 * is getAttributes. The list starts empty, so an absent key gives an empty list, while JSON null
 * gives null.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FieldFamilyname_ {

    @SerializedName("und")
    @Expose
    private List<Und_> attributes = new ArrayList<Und_>();

    /**
     * 
     * @return
     *     The und
     */
    public List<Und_> getAttributes() {
        return attributes;
    }

    /**
     * 
     * @param attributes
     *     The und
     */
    public void setAttributes(List<Und_> attributes) {
        this.attributes = attributes;
    }

}
