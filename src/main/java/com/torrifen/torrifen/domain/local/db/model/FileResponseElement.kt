/*
 * Serves both as the Room row type and as the Gson target for the bundled JSON, so property names
 * are JSON keys unless SerializedName overrides them.
 */
package com.torrifen.torrifen.domain.local.db.model

import androidx.room.Entity

import com.google.gson.annotations.SerializedName

/**
 * week is the only primary key, so REPLACE inserts keep one row per week; nested fields are stored
 * through RoomTypeConverter.
 */
@Entity(tableName = "fileResponse", primaryKeys = ["week"])
open class FileResponseElement(
    var expectedDueDate: String? = null,

    var childBirthDate: String? = null,

    var weightGrams: Long? = null,

    var day: Long? = null,

    @SerializedName("current_week")
    var currentWeek: Long? = null,

    var week: Long? = null,

    @SerializedName("current_trimester")
    var currentTrimester: Long? = null,

    var reminder: Long? = null,

    var development: Development? = null,

    @SerializedName("baby size")
    var babySize: BabySize? = null,

    var video: Video? = null,

    var tips: List<Tip>? = null,

    var t: T? = null
)
