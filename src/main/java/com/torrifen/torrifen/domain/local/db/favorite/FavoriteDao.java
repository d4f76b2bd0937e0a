/*
 * Declares Room queries and inserts over the favorite_names table, used through AppDatabase's
 * wrapper methods.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FavoriteDao {

    @Query("SELECT * FROM favorite_names")
    Single<List<BabyNamesSearchResponse>> getAll();

    /**
     * id is not the key, so several rows may match; when none match, Room's Single signals an
     * error instead of emitting.
     */
    @Query("SELECT * FROM favorite_names WHERE id = :id")
    Single<BabyNamesSearchResponse> findById(String id);

    @Insert
    void insertAll(List<BabyNamesSearchResponse> users);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(BabyNamesSearchResponse user);

    @Query("DELETE FROM favorite_names WHERE id = :id")
    public void delete(String id);

    @Query("DELETE FROM favorite_names")
    public void deleteAll();
}
