/*
 * Gson model reading the "und" key as a list of Und______2. The list starts empty, so a missing
 * key yields an empty list, while JSON null sets it to null and getUnd then returns null.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FieldLastMenstrualPeriod2 {

    @SerializedName("und")
    @Expose
    private List<Und______2> und = new ArrayList<Und______2>();

    /**
     * 
     * @return
     *     The und
     */
    public List<Und______2> getUnd() {
        return und;
    }

    /**
     * 
     * @param und
     *     The und
     */
    public void setUnd(List<Und______2> und) {
        this.und = und;
    }

}
