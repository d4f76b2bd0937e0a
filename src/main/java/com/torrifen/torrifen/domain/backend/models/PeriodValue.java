package com.torrifen.torrifen.domain.backend.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PeriodValue {

    @SerializedName("date")
    @Expose
    private String date;

    public void setDate(String date) {
        this.date = date;
    }

}
