/*
 * Room DAO for the fileResponse table; both inserts overwrite an existing row with the same week
 * key, and the queries return Singles that run when subscribed.
 */
package com.torrifen.torrifen.domain.local.db.dao.localFile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.torrifen.torrifen.domain.local.db.model.FileResponseElement

import io.reactivex.Single

@Dao
interface FileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(elements: List<FileResponseElement>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(element: FileResponseElement)

    /**
     * With no wildcards, week 5 matches only week 5, never 15; a null search matches nothing.
     */
    @Query("SELECT * FROM fileResponse WHERE fileResponse.week LIKE :search")
    fun getElementByWeek(search: Int?): Single<FileResponseElement>

    @Query("SELECT * FROM fileResponse")
    fun getAllElementsDao(): Single<List<FileResponseElement>>

    @Query("DELETE FROM fileResponse")
    fun deleteAll()

}
