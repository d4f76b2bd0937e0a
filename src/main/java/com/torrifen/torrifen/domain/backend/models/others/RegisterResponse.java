package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a registration: the new user's id.
 */
public class RegisterResponse {

    @SerializedName("uid")
    @Expose
    private String uid;

}
