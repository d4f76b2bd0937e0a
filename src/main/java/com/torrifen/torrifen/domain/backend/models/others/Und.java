/*
 * Gson model reading the JSON key "0" into field _0 of type zero, with get0 and set0 as its
 * accessors. Any other keys are ignored.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Und {

    @SerializedName("0")
    @Expose
    private zero _0;

    /**
     * 
     * @return
     *     The _0
     */
    public zero get0() {
        return _0;
    }

    /**
     * 
     * @param _0
     *     The 0
     */
    public void set0(zero _0) {
        this._0 = _0;
    }

}
