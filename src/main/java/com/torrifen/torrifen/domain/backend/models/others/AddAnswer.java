/*
 * Holds the three values of an answer object that Gson maps to and from the JSON keys "title",
 * "type" and "field_question". The last is a nested FieldQuestionNID, whose "und" member carries
 * an UndNID. Each getter returns the stored reference and each setter replaces it without checks
 * or copying.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAnswer {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("field_question")
    @Expose
    private FieldQuestionNID field_question;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The field_question
     */
    public FieldQuestionNID getQuestion() {
        // The getter is named getQuestion and the setter setFieldQuestion, but both use the same
        // field_question reference.
        return field_question;
    }

    /**
     *
     * @param fieldquestion
     * The field_question
     */
    public void setFieldQuestion(FieldQuestionNID fieldquestion) {
        this.field_question = fieldquestion;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

}
