/*
 * Holds one video's title, description, video link, thumbnail and page url; Gson maps the JSON
 * keys video_url and video_thumbnail onto videoURL and videoThumbnail.
 */
package com.torrifen.torrifen.domain.local.db.model

import com.google.gson.annotations.SerializedName

data class Video(
    var title: String? = null,
    var description: String? = null,
    @SerializedName("video_url") var videoURL: String? = null,
    @SerializedName("video_thumbnail") var videoThumbnail: String? = null,
    var url: String? = null
)
