/*
 * Wraps a Room database of FileResponseElement rows keyed by week, built once in the constructor,
 * and forwards reads, inserts and deletes to its FileDao. Reads turn the DAO's Singles into
 * Observables. Each emits one value, or an error when a week has no row, and then completes. An
 * empty table gives an empty list. Writes run synchronously on the calling thread, which the
 * builder allows even on the main thread. loadFromFile only parses the bundled JSON asset and
 * never touches the database.
 */
package com.torrifen.torrifen.domain.local.db

import androidx.room.Room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrifen.torrifen.NineMonthsApplication
import com.torrifen.torrifen.domain.local.db.dao.localFile.FileDao
import com.torrifen.torrifen.domain.local.db.dao.localFile.FileSectionsDb
import com.torrifen.torrifen.domain.local.db.model.FileResponseElement

import io.reactivex.Observable

class RoomManager(val myApplication: NineMonthsApplication) {

    var fileDao: FileDao

    init {
        // No migrations are supplied, so any schema version change drops the tables and every
        // stored row with them.
        val sectionsDb = Room.databaseBuilder(myApplication, FileSectionsDb::class.java, "fileDataBase")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()

        fileDao = sectionsDb.fileSectionsDao()
    }

    fun getAllElements(): Observable<List<FileResponseElement>> {
        return fileDao.getAllElementsDao().toObservable()
    }

    fun getElementByWeek(week: Int): Observable<FileResponseElement> {
        return fileDao.getElementByWeek(week).toObservable()
    }

    fun insertAll(list: List<FileResponseElement>) {
        fileDao.insertAll(list)
    }

    fun insert(row: FileResponseElement) {
        fileDao.insert(row)
    }

    fun deleteAll() {
        fileDao.deleteAll()
    }

    fun loadFromFile(): List<FileResponseElement> {
        val inputStream = myApplication.assets.open("SMLF-DailyMotion.json")
        val responseString = inputStream.bufferedReader().use { it.readText() }
            // The TypeToken keeps the List element type at runtime, so Gson builds
            // FileResponseElement objects rather than maps.
            return Gson().fromJson(responseString, object : TypeToken<List<FileResponseElement>>() {}.type)
    }
}
