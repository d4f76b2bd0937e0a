/*
 * Gson model for an object with a single "itemscope" string, which Microdata reads from its
 * "#attributes" key. The value stays null until JSON or setItemscope supplies it.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes {

    @SerializedName("itemscope")
    @Expose
    private String itemscope;

    /**
     * 
     * @return
     *     The itemscope
     */
    public String getItemscope() {
        return itemscope;
    }

    /**
     * 
     * @param itemscope
     *     The itemscope
     */
    public void setItemscope(String itemscope) {
        this.itemscope = itemscope;
    }

}
