package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the registration: mail, password, names, last period and the device's push token.
 */
public class RegisterRequest {

    @SerializedName("mail")
    @Expose
    private String mail;
    @SerializedName("pass")
    @Expose
    private String pass;
    @SerializedName("field_firstname")
    @Expose
    private FieldFirstname fieldFirstname;
    @SerializedName("field_familyname")
    @Expose
    private FieldFamilyname fieldFamilyname;
    @SerializedName("field_last_menstrual_period")
    @Expose
    private FieldLastMenstrualPeriod lastPeriod;
    @SerializedName("device_token")
    @Expose
    private String token;

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setFieldFirstname(FieldFirstname fieldFirstname) {
        this.fieldFirstname = fieldFirstname;
    }

    public void setFieldFamilyname(FieldFamilyname fieldFamilyname) {
        this.fieldFamilyname = fieldFamilyname;
    }

    public void setLast_period(FieldLastMenstrualPeriod lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
