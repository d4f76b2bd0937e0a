package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrifen.torrifen.domain.backend.models.PeriodValue;

public class Und______ {

    @SerializedName("value")
    @Expose
    private PeriodValue value;

    public void setValue(PeriodValue value) {
        this.value = value;
    }

}
