package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The period as the server returns it: the date as a "yyyy-MM-dd" string.
 */
public class Und______2 {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

}
