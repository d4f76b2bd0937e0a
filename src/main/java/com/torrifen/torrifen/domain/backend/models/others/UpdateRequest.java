/*
 * Carries the fields of a profile update as a Gson-mapped object. Each field is bound to a
 * snake_case JSON key by @SerializedName, and @Expose keeps it when Gson is built to skip
 * unexposed fields. The name and period fields hold nested objects, while uid and picture are
 * plain strings. No member checks or changes its value.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRequest {

    @SerializedName("field_firstname")
    @Expose
    private FieldFirstname fieldFirstName;

    @SerializedName("field_familyname")
    @Expose
    private FieldFamilyname fieldFamilyName;


    /**
     * The JSON key "field_last_menstrual_period" maps to lastPeriod, so the Java field and its
     * accessors do not follow the key's spelling.
     */
    @SerializedName("field_last_menstrual_period")
    @Expose
    private FieldLastMenstrualPeriod lastPeriod;

    @SerializedName("uid")
    @Expose
    private String uid;

    @SerializedName("picture")
    @Expose
    private String picture;

    public FieldFirstname getFieldFirstName() {
        return fieldFirstName;
    }

    public void setFieldFirstName(FieldFirstname firstName) {
        this.fieldFirstName = firstName;
    }

    public FieldFamilyname getFieldFamilyName() {
        return fieldFamilyName;
    }

    public void setFieldFamilyname(FieldFamilyname familyName) {
        this.fieldFamilyName = familyName;
    }


    public FieldLastMenstrualPeriod   getLastPeriod() { return  lastPeriod; }

    public void setLastPeriod(FieldLastMenstrualPeriod last_period) { this.lastPeriod = last_period; }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
