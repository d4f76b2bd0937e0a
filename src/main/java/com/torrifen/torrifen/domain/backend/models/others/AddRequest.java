package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Gson body carrying title, type and field_tags.
 */
public class AddRequest {

    /**
     * Holds an org.json JSONObject, which is a different type from Gson's JsonObject; the two are
     * not interchangeable, so Gson writes it through JSONObjectAsJson.
     */
    @SerializedName("field_tags")
    @Expose
    @JsonAdapter(JSONObjectAsJson.class)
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

    /** Writes the JSON that the JSONObject holds, not its internal fields. */
    static class JSONObjectAsJson implements JsonSerializer<JSONObject> {
        @Override
        public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
            return JsonParser.parseString(src.toString());
        }
    }

}
