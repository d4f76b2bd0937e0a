/*
 * Room database holding only the fileResponse table at schema version 2, with RoomTypeConverter
 * registered for the nested columns.
 */
package com.torrifen.torrifen.domain.local.db.dao.localFile

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.torrifen.torrifen.domain.local.db.model.FileResponseElement
import com.torrifen.torrifen.domain.local.db.model.RoomTypeConverter

@Database(entities = [FileResponseElement::class], version = 2)
@TypeConverters(RoomTypeConverter::class)
abstract class FileSectionsDb : RoomDatabase() {
        abstract fun fileSectionsDao(): FileDao
}
