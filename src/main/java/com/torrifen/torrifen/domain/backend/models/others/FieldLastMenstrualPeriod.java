package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The period as sent: {"und": [{"value": {"date": "yyyy-M-d"}}]}.
 */
public class FieldLastMenstrualPeriod {

    @SerializedName("und")
    @Expose
    private List<Und______> und;

    public void setUnd(List<Und______> und) {
        this.und = und;
    }

}
