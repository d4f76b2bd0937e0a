package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldUserProvince {

    @SerializedName("#attributes")
    @Expose
    private Attributes attributes;

}
