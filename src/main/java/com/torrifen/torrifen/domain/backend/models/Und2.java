package com.torrifen.torrifen.domain.backend.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Und2 {

    @SerializedName("value")
    @Expose
    private String value;

}
