package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Gson body carrying title, type and field_tags.
 */
public class AddRequest {

    /**
     * Holds an org.json JSONObject, which is a different type from Gson's JsonObject; the two are
     * not interchangeable.
     */
    @SerializedName("field_tags")
    @Expose
    private JSONObject fieldTags;
    @SerializedName("title")
    @Expose
    private String title;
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
     * The fieldTags
     */
    public JSONObject getFieldTags() {
        return fieldTags;
    }

    /**
     *
     * @param field_tags
     * The field_tags
     */
    public void setFieldTags(JSONObject field_tags) {
        this.fieldTags = field_tags;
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
