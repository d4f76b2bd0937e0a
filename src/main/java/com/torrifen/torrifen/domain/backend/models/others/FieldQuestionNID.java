/*
 * Gson model holding one UndNID under the "und" key; AddAnswer nests it as its "field_question"
 * value. The value is null until JSON or setUnd supplies it.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldQuestionNID {

    @SerializedName("und")
    @Expose
    private UndNID und;

    /**
     *
     * @return
     * The und
     */
    public UndNID getUnd() {
        return und;
    }

    /**
     *
     * @param und
     * The und
     */
    public void setUnd(UndNID und) {
        this.und = und;
    }

}
