/*
 * Gson model holding an En object under the "en" key, which in turn holds Robots under "robots".
 * Each level is null until supplied.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metatags {

    @SerializedName("en")
    @Expose
    private En en;

    /**
     * 
     * @return
     *     The en
     */
    public En getEn() {
        return en;
    }

    /**
     * 
     * @param en
     *     The en
     */
    public void setEn(En en) {
        this.en = en;
    }

}
