package com.torrifen.torrifen.domain.local.db.favorite_articals;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteDao_Questions;

import io.reactivex.Observable;

import java.util.List;

/**
 * Room database for favorite questions; getAppDatabase keeps one cached instance per process.
 */
public abstract class AppDatabase_FavoriteQuestions extends RoomDatabase {

    private static AppDatabase_FavoriteQuestions INSTANCE;

    public static AppDatabase_FavoriteQuestions getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // Built once from the application context so the cached instance holds no Activity. Its
            // own file keeps it apart from the other favorite databases.
            // Main-thread queries are allowed so the wrappers below run on the caller's thread; a
            // version change without a migration drops and recreates the table, losing saved
            // questions.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase_FavoriteQuestions.class, "favoriteQuestionsDataBase")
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
    public Observable<List<QuestionResponse>> getAllFavoriteList() {
        return favoriteDao().getAll_favorite_questions().toObservable();
    }

    /**
     * return  object from database
     **/
    public Observable<QuestionResponse> getFavoriteRow(int id) {
        return favoriteDao().findById_favorite_questions(id).toObservable();
    }

    /**
     * insert  list to favorite
     **/
    public void insertAll(List<QuestionResponse> favoriteList) {
        favoriteDao().insertAll_favorite_questions(favoriteList);
    }

    /**
     * insert object to favorite
     **/
    public void insertAll(QuestionResponse favorite) {
        favoriteDao().insertAll_favorite_questions(favorite);
    }

    /**
     * delete from database
     **/
    public void delete(int id) {
        favoriteDao().delete_favorite_questions(id);
    }

    /**
     * clear the cached instance
     **/
    public static void destroyInstance() {
        // Only drops the reference; the next getAppDatabase call builds a new instance.
        INSTANCE = null;
    }

    abstract FavoriteDao_Questions favoriteDao();
}
