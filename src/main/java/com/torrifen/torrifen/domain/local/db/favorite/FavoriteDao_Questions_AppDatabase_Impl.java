/*
 * Stores and reads favorite questions in the favorite_questions table through Room, mapping each
 * QuestionResponse field to a column and back. The constructor builds three reusable SQL pieces on
 * the shared RoomDatabase: an insert-or-replace adapter and two delete statements. The write
 * methods borrow these and run them inside a transaction that commits only if no exception is
 * thrown. Reads return RxJava Singles whose query runs only when subscribed, on whatever thread
 * the subscriber chooses. Each read turns cursor rows into QuestionResponse objects, and the two
 * single-row lookups signal EmptyResultSetException when nothing matches.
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

/**
 * Implements FavoriteDao_Questions over one RoomDatabase; every statement and query here targets
 * the favorite_questions table and no other.
 */
public final class FavoriteDao_Questions_AppDatabase_Impl implements FavoriteDao_Questions {
  /**
   * Database that every statement and query runs against; each transaction begun on it here is
   * ended in a finally block, so a failure never leaves one open.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once in the constructor; it binds the twelve columns of a
   * QuestionResponse in a fixed order and replaces any conflicting row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQuestionResponse;

  /**
   * Shared delete-by-id statement; each use must pair acquire with release, as
   * delete_favorite_questions does, so the statement is handed back after every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_favorite_questions;

  /**
   * Shared statement for emptying the table, acquired and released the same way as the
   * delete-by-id statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates the adapter and statements once; their SQL comes from createQuery when they are first
   * used, not here.
   */
  public FavoriteDao_Questions_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionResponse = new EntityInsertionAdapter<QuestionResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets an INTEGER PRIMARY KEY column pick a
        // fresh value, while any other id is kept; for example id 0 binds NULL and id 7 binds 7,
        // so saving an object with id 7 again replaces that row.
        return "INSERT OR REPLACE INTO `favorite_questions`(`fav_question_Id`,`uid`,`nid`,`created`,`title`,`author`,`author_picture`,`number_of_answers`,`isFavorite`,`adMed`,`adLarge`,`addType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionResponse value) {
        // Placeholder indexes are 1-based and must follow the column order in createQuery; moving
        // a column there without moving its bind here would write values into the wrong columns.
        stmt.bindLong(1, value.getFav_question_Id());
        // Nullable text fields bind SQL NULL because bindString does not accept null; the same
        // pattern repeats for nid, created, title, author and author_picture.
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
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAdMed() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAdLarge() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getAddType());
      }
    };
    this.__preparedStmtOfDelete_favorite_questions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id is matched with LIKE; a bound number has no wildcard, so 12 matches only a row
        // whose id reads as 12, not 120.
        final String _query = "DELETE FROM favorite_questions where fav_question_Id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every favorite question row is removed.
        final String _query = "DELETE FROM favorite_questions";
        return _query;
      }
    };
  }

  @Override
  public void insertAll_favorite_questions(List<QuestionResponse> favoriteModelArrayList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionResponse.insert(favoriteModelArrayList);
      // Marking success before the finally block is what makes endTransaction commit; an exception
      // skips this line and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll_favorite_questions(QuestionResponse favoriteModelArrayList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionResponse.insert(favoriteModelArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete_favorite_questions(int mid) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_favorite_questions.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // mid is bound as a long; an int widens to a long without loss.
      _stmt.bindLong(_argIndex, mid);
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
    // The query has zero arguments and is released from finalize when the Callable is collected,
    // not after each call, so it stays usable if the Single is subscribed more than once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<QuestionResponse>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<QuestionResponse> call() throws Exception {
        // Runs synchronously on the subscribing thread, so subscribing on the main thread would
        // block it for the whole read.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if a column is absent, and that exception fails the Single.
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
          // getCount sizes the list to the number of rows up front.
          final List<QuestionResponse> _result = new ArrayList<QuestionResponse>(_cursor.getCount());
          // Builds one QuestionResponse per row in cursor order; SELECT * has no ORDER BY, so the
          // order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final QuestionResponse _item;
            _item = new QuestionResponse();
            final int _tmpFav_question_Id;
            _tmpFav_question_Id = _cursor.getInt(_cursorIndexOfFavQuestionId);
            _item.setFav_question_Id(_tmpFav_question_Id);
            final String _tmpUid;
            // getString returns null for a NULL column, matching the null binds in the insert
            // adapter.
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
            // Any nonzero stored value reads back as true, matching the 1 or 0 written by bind.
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
          // Closed in finally so the cursor is freed even when a column lookup or setter throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<QuestionResponse> findById_favorite_questions(int mid) {
    final String _sql = "SELECT * FROM favorite_questions where fav_question_Id LIKE ? ";
    // The argument is bound when this method is called, so mid is fixed into the query before any
    // subscription happens.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mid);
    return Single.fromCallable(new Callable<QuestionResponse>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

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
          // moveToFirst maps only the first row; any further matches are ignored.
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
          if (_result == null) {
            // The message includes the SQL text, which shows which lookup came back empty.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<QuestionResponse> findById_favorite_questions_ui(String mid) {
    final String _sql = "SELECT * FROM favorite_questions where nid LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
    }
    return Single.fromCallable(new Callable<QuestionResponse>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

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
          // Only the first matching row is mapped, which matters when a wildcard or case
          // difference matches several nids.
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
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
