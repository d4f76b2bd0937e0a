/*
 * Gson model wrapping one "date" string, kept as text with no parsing. Its setter is spelled
 * setdate with a lower-case d, and callers must match that spelling.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Date {

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * 
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The date
     */
    public void setdate(String date) {
        this.date = date;
    }

}
