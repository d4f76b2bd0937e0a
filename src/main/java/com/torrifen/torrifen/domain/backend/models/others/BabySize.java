/*
 * Gson model whose single "text" value is typed Object, so Gson stores whatever JSON shape arrives
 * there: a string, a Double for numbers, a map or a list. Callers must check its type.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BabySize {

    @SerializedName("text")
    @Expose
    private Object text;

    /**
     * 
     * @return
     *     The text
     */
    public Object getText() {
        return text;
    }

    /**
     * 
     * @param text
     *     The text
     */
    public void setText(Object text) {
        this.text = text;
    }

}
