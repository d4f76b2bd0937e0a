/*
 * Saves, looks up and removes QuestionResponse rows in the favorite_questions table of a Room
 * database. Inserts and deletes run synchronously, each inside its own transaction on the shared
 * database. Inserts go through one adapter that binds twelve columns in order, and deletes reuse
 * pooled statements that are acquired and released around each call. Reads return RxJava Singles
 * that run no query until subscription, copy each cursor row onto a new QuestionResponse through
 * its setters, and then close the cursor. The two single-row lookups fail with
 * EmptyResultSetException when nothing matches, instead of emitting null.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Questions_AppDatabase_FavoriteQuestions_Impl implements FavoriteDao_Questions {
  // Every statement below is compiled against this database, and every write opens and ends its
  // transaction on it.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by both insert overloads, so the INSERT text and the
  // binding order live in one place.
  private final EntityInsertionAdapter __insertionAdapterOfQuestionResponse;

  // A pooled compiled DELETE: acquire hands out the statement and release hands it back, so each
  // acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfDelete_favorite_questions;

  // Pooled like the statement above, but with no placeholder, because it empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDao_Questions_AppDatabase_FavoriteQuestions_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionResponse = new EntityInsertionAdapter<QuestionResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of an id of 0, so a record whose id is still 0 never
        // stores 0 in fav_question_Id. OR REPLACE replaces a row that clashes on a unique
        // constraint instead of failing the insert.
        return "INSERT OR REPLACE INTO `favorite_questions`(`fav_question_Id`,`uid`,`nid`,`created`,`title`,`author`,`author_picture`,`number_of_answers`,`isFavorite`,`adMed`,`adLarge`,`addType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionResponse value) {
        // Bind positions 1 to 12 must follow the column list in the INSERT text exactly, because a
        // shifted index would store values in the wrong columns.
        stmt.bindLong(1, value.getFav_question_Id());
        // Each nullable string column is bound as SQL NULL when its getter returns null, instead
        // of passing null to bindString.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getNid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNid());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreated());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        if (value.getAuthorPicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthorPicture());
        }
        stmt.bindLong(8, value.getNumberOfAnswers());
        final int _tmp;
        // Booleans are stored as integers, so true becomes 1 and false becomes 0. The readers turn
        // them back with != 0.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAdMed() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAdLarge() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // The int getter is widened to long for bindLong, so the value is stored unchanged.
        stmt.bindLong(12, value.getAddType());
      }
    };
    this.__preparedStmtOfDelete_favorite_questions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound value is an integer with no % or _, so LIKE compares the text forms and acts
        // as equality: binding 7 matches an id of 7 but not 17.
        final String _query = "DELETE FROM favorite_questions where fav_question_Id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_questions";
        return _query;
      }
    };
  }

  // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls every row back, so none of the list is stored.
  @Override
  public void insertAll_favorite_questions(List<QuestionResponse> tasks) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionResponse.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll_favorite_questions(QuestionResponse tasks) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionResponse.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete_favorite_questions(int favQuestionId) {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_favorite_questions.acquire();
    __db.beginTransaction();
    try {
      // SQLite placeholders are numbered from 1, not 0.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, favQuestionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_favorite_questions.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row. On an empty table it changes nothing and does not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<QuestionResponse>> getAll_favorite_questions() {
    final String _sql = "SELECT * FROM favorite_questions";
    // The query is acquired and bound once for each call of this method, not for each
    // subscription. Every subscriber to the returned Single reuses the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs call on whichever thread subscribes, once per subscription, so nothing
    // touches the database until then.
    return Single.fromCallable(new Callable<List<QuestionResponse>>() {
      @Override
      public List<QuestionResponse> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each column index is looked up by name once, before the loop. If the table lacks a
          // column, getColumnIndexOrThrow throws and the Single errors.
          final int _cursorIndexOfFavQuestionId = _cursor.getColumnIndexOrThrow("fav_question_Id");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfNid = _cursor.getColumnIndexOrThrow("nid");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfAuthorPicture = _cursor.getColumnIndexOrThrow("author_picture");
          final int _cursorIndexOfNumberOfAnswers = _cursor.getColumnIndexOrThrow("number_of_answers");
          final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfAdMed = _cursor.getColumnIndexOrThrow("adMed");
          final int _cursorIndexOfAdLarge = _cursor.getColumnIndexOrThrow("adLarge");
          final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
          // The list is presized to the row count. An empty table gives an empty list, not an
          // error.
          final List<QuestionResponse> _result = new ArrayList<QuestionResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionResponse _item;
            _item = new QuestionResponse();
            final int _tmpFav_question_Id;
            _tmpFav_question_Id = _cursor.getInt(_cursorIndexOfFavQuestionId);
            _item.setFav_question_Id(_tmpFav_question_Id);
            final String _tmpUid;
            // getString returns null for a NULL column, so a field bound as NULL on insert reads
            // back as null.
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _item.setNid(_tmpNid);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.setCreated(_tmpCreated);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpAuthorPicture;
            _tmpAuthorPicture = _cursor.getString(_cursorIndexOfAuthorPicture);
            _item.setAuthorPicture(_tmpAuthorPicture);
            final int _tmpNumberOfAnswers;
            _tmpNumberOfAnswers = _cursor.getInt(_cursorIndexOfNumberOfAnswers);
            _item.setNumberOfAnswers(_tmpNumberOfAnswers);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any non-zero value reads as true: 1 gives true and 0 gives false.
            _tmpIsFavorite = _tmp != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpAdMed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdMed);
            _tmpAdMed = _tmp_1 != 0;
            _item.setAdMed(_tmpAdMed);
            final boolean _tmpAdLarge;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdLarge);
            _tmpAdLarge = _tmp_2 != 0;
            _item.setAdLarge(_tmpAdLarge);
            final int _tmpAddType;
            _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
            _item.setAddType(_tmpAddType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on success and also when a column lookup or
          // conversion throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized by the garbage
      // collector, not when a subscription ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<QuestionResponse> findById_favorite_questions(int id) {
    // Same LIKE-as-equality match on the id as the delete above. It is bound now and run on each
    // subscription.
    final String _sql = "SELECT * FROM favorite_questions where fav_question_Id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<QuestionResponse>() {
      @Override
      public QuestionResponse call() throws Exception {
        // Unlike the writes, this read runs without opening a transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFavQuestionId = _cursor.getColumnIndexOrThrow("fav_question_Id");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfNid = _cursor.getColumnIndexOrThrow("nid");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfAuthorPicture = _cursor.getColumnIndexOrThrow("author_picture");
          final int _cursorIndexOfNumberOfAnswers = _cursor.getColumnIndexOrThrow("number_of_answers");
          final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfAdMed = _cursor.getColumnIndexOrThrow("adMed");
          final int _cursorIndexOfAdLarge = _cursor.getColumnIndexOrThrow("adLarge");
          final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
          final QuestionResponse _result;
          // Only the first row is read. Any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new QuestionResponse();
            final int _tmpFav_question_Id;
            _tmpFav_question_Id = _cursor.getInt(_cursorIndexOfFavQuestionId);
            _result.setFav_question_Id(_tmpFav_question_Id);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _result.setNid(_tmpNid);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _result.setCreated(_tmpCreated);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _result.setAuthor(_tmpAuthor);
            final String _tmpAuthorPicture;
            _tmpAuthorPicture = _cursor.getString(_cursorIndexOfAuthorPicture);
            _result.setAuthorPicture(_tmpAuthorPicture);
            final int _tmpNumberOfAnswers;
            _tmpNumberOfAnswers = _cursor.getInt(_cursorIndexOfNumberOfAnswers);
            _result.setNumberOfAnswers(_tmpNumberOfAnswers);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpAdMed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdMed);
            _tmpAdMed = _tmp_1 != 0;
            _result.setAdMed(_tmpAdMed);
            final boolean _tmpAdLarge;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdLarge);
            _tmpAdLarge = _tmp_2 != 0;
            _result.setAdLarge(_tmpAdLarge);
            final int _tmpAddType;
            _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
            _result.setAddType(_tmpAddType);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes EmptyResultSetException, delivered
          // to onError with the SQL text in its message.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether a row was found, the exception above was thrown, or a
          // column lookup failed.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<QuestionResponse> findById_favorite_questions_ui(String id) {
    // Here the bound value is free text, so % and _ in id act as wildcards: "a%" matches any nid
    // starting with a, and only the first of those rows is returned.
    final String _sql = "SELECT * FROM favorite_questions where nid LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and nid LIKE NULL matches no row, so the Single then fails with
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<QuestionResponse>() {
      @Override
      public QuestionResponse call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFavQuestionId = _cursor.getColumnIndexOrThrow("fav_question_Id");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfNid = _cursor.getColumnIndexOrThrow("nid");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfAuthorPicture = _cursor.getColumnIndexOrThrow("author_picture");
          final int _cursorIndexOfNumberOfAnswers = _cursor.getColumnIndexOrThrow("number_of_answers");
          final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfAdMed = _cursor.getColumnIndexOrThrow("adMed");
          final int _cursorIndexOfAdLarge = _cursor.getColumnIndexOrThrow("adLarge");
          final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
          final QuestionResponse _result;
          // The row is copied column by column, in the same order and with the same conversions as
          // the id lookup.
          if(_cursor.moveToFirst()) {
            _result = new QuestionResponse();
            final int _tmpFav_question_Id;
            _tmpFav_question_Id = _cursor.getInt(_cursorIndexOfFavQuestionId);
            _result.setFav_question_Id(_tmpFav_question_Id);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _result.setNid(_tmpNid);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _result.setCreated(_tmpCreated);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _result.setAuthor(_tmpAuthor);
            final String _tmpAuthorPicture;
            _tmpAuthorPicture = _cursor.getString(_cursorIndexOfAuthorPicture);
            _result.setAuthorPicture(_tmpAuthorPicture);
            final int _tmpNumberOfAnswers;
            _tmpNumberOfAnswers = _cursor.getInt(_cursorIndexOfNumberOfAnswers);
            _result.setNumberOfAnswers(_tmpNumberOfAnswers);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpAdMed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdMed);
            _tmpAdMed = _tmp_1 != 0;
            _result.setAdMed(_tmpAdMed);
            final boolean _tmpAdLarge;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdLarge);
            _tmpAdLarge = _tmp_2 != 0;
            _result.setAdLarge(_tmpAdLarge);
            final int _tmpAddType;
            _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
            _result.setAddType(_tmpAddType);
          } else {
            _result = null;
          }
          // With no matching nid, the error path is the same as the id lookup:
          // EmptyResultSetException goes to onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed on both the found and the not-found path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
