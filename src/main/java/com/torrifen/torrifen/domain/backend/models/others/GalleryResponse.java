package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A node read for its numbered photos.
 */
public class GalleryResponse {

    @SerializedName("photos")
    @Expose
    private Photos photos;

}
