/*
 * Gives Room paired converters that turn the nested Development, Video, BabySize and T objects and
 * the Tip list into JSON text for storage, and back again when rows are read. Room picks which
 * method to use by matching parameter and return types. Every method maps null to null, so an
 * absent section stays a SQL NULL rather than the text null. Each call builds a fresh Gson with
 * default settings.
 */
package com.torrifen.torrifen.domain.local.db.model

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RoomTypeConverter {

    @TypeConverter
    fun fromDevelopmentSection(development: Development?): String? {
        if (development == null) {
            return null
        }
        val gson = Gson()
        // Default Gson skips null fields, so a Development with only baby.title set to x becomes
        // {"baby":{"title":"x"}}.
        return gson.toJson(development, Development::class.java)
    }

    @TypeConverter
    fun toDevelopmentSection(developmentString: String?): Development? {
        if (developmentString == null) {
            return null
        }
        val gson = Gson()
        // Malformed stored text makes fromJson throw JsonSyntaxException, which surfaces while
        // Room reads the row.
        return gson.fromJson(developmentString, Development::class.java)
    }

    @TypeConverter
    fun fromVideoSection(video: Video?): String? {
        if (video == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(video, Video::class.java)
    }

    @TypeConverter
    fun toVideoSection(videoString: String?): Video? {
        if (videoString == null) {
            return null
        }
        val gson = Gson()
        return gson.fromJson(videoString, Video::class.java)
    }

    @TypeConverter
    fun fromBabySizeSection(babySize: BabySize?): String? {
        if (babySize == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(babySize, BabySize::class.java)
    }

    @TypeConverter
    fun toBabySizeSection(babySizeString: String?): BabySize? {
        if (babySizeString == null) {
            return null
        }
        val gson = Gson()
        return gson.fromJson(babySizeString, BabySize::class.java)
    }


    @TypeConverter
    fun fromTSection(t: T?): String? {
        if (t == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(t, T::class.java)
    }

    @TypeConverter
    fun toTSection(tString: String?): T? {
        if (tString == null) {
            return null
        }
        val gson = Gson()
        return gson.fromJson(tString, T::class.java)
    }

    @TypeConverter
    fun fromTipsList(tips: List<Tip>?): String? {
        if (tips == null) {
            return null
        }
        val gson = Gson()
        // Erasure would hide the element type; the anonymous TypeToken subclass captures List<Tip>
        // so the elements are handled as Tip objects.
        val type = object : TypeToken<List<Tip>>() {}.type
        return gson.toJson(tips, type)
    }

    @TypeConverter
    fun toTipsList(tipsString: String?): List<Tip>? {
        if (tipsString == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<Tip>>() {}.type
        // An empty list is stored as [] and reads back as an empty list, staying distinct from a
        // null tips field.
        return gson.fromJson(tipsString, type)
    }
}
