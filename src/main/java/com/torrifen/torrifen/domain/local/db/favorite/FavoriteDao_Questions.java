/*
 * Declares Room access to the favorite_questions table. Reads return RxJava Single values, inserts
 * replace rows on key conflict, and deletes run as soon as they are called.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface FavoriteDao_Questions {

    @Query("SELECT * FROM favorite_questions")
    Single<List<QuestionResponse>> getAll_favorite_questions();

    /**
     * IN with a single value acts as equality on questionId. If nothing matches, the Single fails
     * instead of emitting null.
     */
    @Query("SELECT * FROM favorite_questions where questionId IN (:questionId)")
    Single<QuestionResponse> findById_favorite_questions(int questionId);

    @Query("SELECT * FROM favorite_questions where uniqueId LIKE :uiId")
    Single<QuestionResponse> findById_favorite_questions_ui(String uiId);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll_favorite_questions(List<QuestionResponse> favorite_questions);


    /**
     * OnConflictStrategy.REPLACE overwrites any stored question whose key clashes with the new
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll_favorite_questions(QuestionResponse favorite_questions);

    /**
     * LIKE compares the integer's text form. With no wildcards, 5 matches only 5, not 15.
     */
    @Query("DELETE FROM favorite_questions where questionId LIKE :questionId")
    void delete_favorite_questions(int questionId);

    @Query("DELETE FROM favorite_questions")
    void deleteAll();
}
