/*
 * Gives the app one shared Room database holding saved baby names, news feed items and questions
 * in three tables, and wraps each table's DAO behind plain methods. Reads turn the DAO's Single
 * into an Observable that emits once and completes, while inserts and deletes run synchronously on
 * the caller's thread. Callers obtain the instance through getAppDatabase; destroyInstance only
 * drops the reference, so the next call builds a new one.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem;
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;

import io.reactivex.Observable;

import java.util.List;

@Database(entities = {BabyNamesSearchResponse.class, NewsFeedItem.class, QuestionResponse.class}, version = 2, exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {


    // Shared by all callers; set lazily in getAppDatabase and reset to null by destroyInstance.
    private static AppDatabase INSTANCE;

    abstract FavoriteDao favoriteDao();

    abstract FavoriteDao_Artical favoriteDao_artical();

    abstract FavoriteDao_Questions FavoriteDao_Questions();

    // Creates one shared instance on first use, once across threads. The application context
    // keeps the database from holding on to an activity or service.
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // allowMainThreadQueries lets the synchronous insert and delete wrappers run on the UI
            // thread without Room throwing; fallbackToDestructiveMigration drops and recreates
            // every table, losing saved favorites, when the stored version differs from 2 and no
            // migration is supplied.
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "favoriteDataBase")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
        }
        return INSTANCE;
    }

    // The list is read once, so the Observable does not re-emit when favorites change later; when
    // the table is empty it emits an empty list.
    public Observable<List<BabyNamesSearchResponse>> getAllFavoriteList() {
        return favoriteDao().getAll().toObservable();
    }

    public Observable<BabyNamesSearchResponse> getFavoriteRow(String id) {
        return favoriteDao().findById(id).toObservable();
    }

    // Unlike the single-item overload, the list insert keeps Room's default abort strategy, so a
    // primary-key conflict fails the whole call.
    public void insertAll(List<BabyNamesSearchResponse> favorite) {
        favoriteDao().insertAll(favorite);
    }

    public void insertAll(BabyNamesSearchResponse favorite) {
        favoriteDao().insertAll(favorite);
    }

    // Matches the text id column rather than the favId key, so every row saved with that id is
    // removed.
    public void delete(String id) {
        favoriteDao().delete(id);
    }


    /**
     * Favorite Artical Methods
     **/

    public Observable<List<NewsFeedItem>> getAllFavoriteList_FavArtical() {
        return favoriteDao_artical().getAll_favorite_articals().toObservable();
    }

    public Observable<NewsFeedItem> getFavoriteRow_FavArtical(String id) {
        return favoriteDao_artical().findById_favorite_articals(id).toObservable();
    }

    public void insertAll_FavArtical(List<NewsFeedItem> favorite) {
        favoriteDao_artical().insertAll_favorite_articals(favorite);
    }

    public void insertAll_FavArtical(NewsFeedItem favorite) {
        favoriteDao_artical().insertAll_favorite_articals(favorite);
    }

    public void delete_FavArtical(String id) {
        favoriteDao_artical().delete_favorite_articals(id);
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }


    /**
     * Favorite Question Methods
     **/

    public Observable<List<QuestionResponse>> getAllFavoriteList_FavQuestions() {
        return FavoriteDao_Questions().getAll_favorite_questions().toObservable();
    }

    public Observable<QuestionResponse> getFavoriteRow_FavQuestions(int id) {
        return FavoriteDao_Questions().findById_favorite_questions(id).toObservable();
    }

    public Observable<QuestionResponse> findById_favorite_questions_ui(String id) {
        return FavoriteDao_Questions().findById_favorite_questions_ui(id).toObservable();
    }

    public void insertAll_FavQuestions(List<QuestionResponse> favorite) {
        FavoriteDao_Questions().insertAll_favorite_questions(favorite);
    }

    public void insertAll_FavQuestions(QuestionResponse favorite) {
        FavoriteDao_Questions().insertAll_favorite_questions(favorite);
    }

    public void delete_FavQuestions(int id) {
        FavoriteDao_Questions().delete_favorite_questions(id);
    }

    // For Deleting All 3 Tables
    public void deleteAll(){
        // No transaction spans these three calls, so an exception from a later one leaves the
        // earlier tables already emptied.
        favoriteDao().deleteAll();
        favoriteDao_artical().deleteAll();
        FavoriteDao_Questions().deleteAll();
    }
}
