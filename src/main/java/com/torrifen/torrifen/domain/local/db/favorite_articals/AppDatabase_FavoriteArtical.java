package com.torrifen.torrifen.domain.local.db.favorite_articals;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * Room database for favorite baby names; getAppDatabase keeps one cached instance per process.
 */
public abstract class AppDatabase_FavoriteArtical extends RoomDatabase {

    private static AppDatabase_FavoriteArtical INSTANCE;

    public static AppDatabase_FavoriteArtical getAppDatabase(Context context) {

        if (INSTANCE == null) {
            // Built once from the application context so the cached instance holds no Activity. Its
            // own file keeps it apart from the other favorite databases.
            // Main-thread queries are allowed so the wrappers below run on the caller's thread; a
            // version change without a migration drops and recreates the table, losing saved
            // favorites.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase_FavoriteArtical.class, "favoriteNamesDataBase")
                    // allow queries on the main thread.
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return INSTANCE;
    }


    /**
     * return  list from database
     **/
    public Observable<List<BabyNamesSearchResponse>> getAllFavoriteList() {
        return favoriteDao().getAll().toObservable();
    }

    /**
     * return  object from database
     **/
    public Observable<BabyNamesSearchResponse> getFavoriteRow(String id) {
        return favoriteDao().findById(id).toObservable();
    }

    /**
     * insert  list to favorite
     **/
    public void insertAll(List<BabyNamesSearchResponse> favoriteList) {
        favoriteDao().insertAll(favoriteList);
    }

    /**
     * insert object to favorite
     **/
    public void insertAll(BabyNamesSearchResponse favorite) {
        favoriteDao().insertAll(favorite);
    }

    /**
     * delete from database
     **/
    public void delete(String id) {
        favoriteDao().delete(id);
    }

    /**
     * clear the cached instance
     **/
    public static void destroyInstance() {
        // Only drops the reference; the next getAppDatabase call builds a new instance.
        INSTANCE = null;
    }

    abstract FavoriteDao favoriteDao();
}
