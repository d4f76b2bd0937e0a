package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Session and user from login or a profile update; the app adds the password before storing it.
 */
public class LoginResponse {

    @SerializedName("sessid")
    @Expose
    private String sessid;
    @SerializedName("session_name")
    @Expose
    private String sessionName;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("password")
    @Expose
    private String password;

    public String getSessid() {
        return sessid;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public static class User {

        @SerializedName("uid")
        @Expose
        private String uid;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("mail")
        @Expose
        private String mail;
        @SerializedName("picture")
        @Expose
        private String picture;
        @SerializedName("field_last_menstrual_period")
        @Expose
        private FieldLastMenstrualPeriod2 fieldLastMenstrualPeriod;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getMail() {
            return mail;
        }

        public String getPicture() {
            return picture;
        }

        public FieldLastMenstrualPeriod2 getFieldLastMenstrualPeriod() {
            return fieldLastMenstrualPeriod;
        }

    }

}
