/*
 * Stores favorite BabyNamesSearchResponse records in the favorite_names SQLite table through a
 * shared RoomDatabase handle. Writes go through one insertion adapter and two reusable delete
 * statements, and each write runs in its own transaction. Reads return RxJava Singles whose query
 * runs only when the Single is subscribed. Objects are mapped to and from rows column by column,
 * with the two boolean flags stored as 1/0 integers. The constructor builds the adapter and
 * statements, so they exist before any DAO method can use them.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_AppDatabase_Impl implements FavoriteDao {
  // Single database handle shared by the adapter, both delete statements and both queries; every
  // transaction and cursor in this class goes through it.
  private final RoomDatabase __db;

  // Converts each BabyNamesSearchResponse into one INSERT OR REPLACE row, using the bind order
  // defined in its bind method below.
  private final EntityInsertionAdapter __insertionAdapterOfBabyNamesSearchResponse;

  // Compiled once and reused: each call must acquire it before use and release it afterwards,
  // which delete does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement for clearing the table, with the same acquire/release pairing as the
  // single-row delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBabyNamesSearchResponse = new EntityInsertionAdapter<BabyNamesSearchResponse>(__db) {
      @Override
      public String createQuery() {
        // The 17 placeholders must line up with the bind indices 1 to 17 in bind. nullif(?, 0)
        // sends a favId of 0 to the database as NULL rather than the value 0. OR REPLACE means a
        // row that clashes with an existing key overwrites it instead of failing the insert.
        return "INSERT OR REPLACE INTO `favorite_names`(`favId`,`id`,`slug`,`name`,`gender`,`description`,`first_letter`,`letters_number`,`is_featured`,`origin`,`meaning`,`name_in_english`,`number_views`,`created_at`,`updated_at`,`isFavorite`,`hideDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyNamesSearchResponse value) {
        // favId is bound without a null check, and a value of 0 reaches the table as NULL because
        // of the nullif in the query.
        stmt.bindLong(1, value.getFavId());
        // Each nullable string column is bound with bindNull when its value is null, because
        // bindString is only used for non-null values. The same pattern repeats for columns 2
        // through 15.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getFirstLetter() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstLetter());
        }
        if (value.getLettersNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLettersNumber());
        }
        if (value.getIsFeatured() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIsFeatured());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrigin());
        }
        if (value.getMeaning() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMeaning());
        }
        if (value.getNameInEnglish() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNameInEnglish());
        }
        if (value.getNumberViews() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNumberViews());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUpdatedAt());
        }
        // Booleans are stored as 1 for true and 0 for false. getAll and findById read them back as
        // true for any value other than 0.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHideDescription() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the id as wildcards and matches ASCII letters case-insensitively.
        // For example, an id of "1%" removes rows whose id is 1, 10, 12 and so on.
        final String _query = "DELETE FROM favorite_names where id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_names";
        return _query;
      }
    };
  }

  // The whole list is inserted inside one transaction. If any row throws, endTransaction runs
  // without setTransactionSuccessful, so none of the rows are kept. An empty list commits nothing.
  @Override
  public void insertAll(List<BabyNamesSearchResponse> babyNamesSearchResponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBabyNamesSearchResponse.insert(babyNamesSearchResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-object overload with the same transaction handling as the list version.
  @Override
  public void insertAll(BabyNamesSearchResponse babyNamesSearchResponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBabyNamesSearchResponse.insert(babyNamesSearchResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction begins. It is released in finally after
  // endTransaction, so it goes back to the pool even when the delete throws.
  @Override
  public void delete(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as NULL. The condition id LIKE NULL is never true, so in that case no
      // rows are deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes every row in favorite_names inside one transaction, with the same acquire, run and
  // release order as delete.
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

  // The query object is created when getAll is called, but the SELECT runs only on subscription.
  // Every subscription runs it again, so each subscriber sees the table as it is at that moment.
  @Override
  public Single<List<BabyNamesSearchResponse>> getAll() {
    final String _sql = "SELECT * FROM favorite_names";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<BabyNamesSearchResponse>>() {
      @Override
      public List<BabyNamesSearchResponse> call() throws Exception {
        // The query runs on whatever thread subscribes to the Single.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow fails if the table lacks any of these columns.
          final int _cursorIndexOfFavId = _cursor.getColumnIndexOrThrow("favId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFirstLetter = _cursor.getColumnIndexOrThrow("first_letter");
          final int _cursorIndexOfLettersNumber = _cursor.getColumnIndexOrThrow("letters_number");
          final int _cursorIndexOfIsFeatured = _cursor.getColumnIndexOrThrow("is_featured");
          final int _cursorIndexOfOrigin = _cursor.getColumnIndexOrThrow("origin");
          final int _cursorIndexOfMeaning = _cursor.getColumnIndexOrThrow("meaning");
          final int _cursorIndexOfNameInEnglish = _cursor.getColumnIndexOrThrow("name_in_english");
          final int _cursorIndexOfNumberViews = _cursor.getColumnIndexOrThrow("number_views");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfHideDescription = _cursor.getColumnIndexOrThrow("hideDescription");
          // The list is sized from the row count. An empty table produces an empty list rather
          // than an error, unlike findById.
          final List<BabyNamesSearchResponse> _result = new ArrayList<BabyNamesSearchResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BabyNamesSearchResponse _item;
            _item = new BabyNamesSearchResponse();
            final int _tmpFavId;
            _tmpFavId = _cursor.getInt(_cursorIndexOfFavId);
            _item.setFavId(_tmpFavId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            _item.setGender(_tmpGender);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpFirstLetter;
            _tmpFirstLetter = _cursor.getString(_cursorIndexOfFirstLetter);
            _item.setFirstLetter(_tmpFirstLetter);
            final String _tmpLettersNumber;
            _tmpLettersNumber = _cursor.getString(_cursorIndexOfLettersNumber);
            _item.setLettersNumber(_tmpLettersNumber);
            final String _tmpIsFeatured;
            _tmpIsFeatured = _cursor.getString(_cursorIndexOfIsFeatured);
            _item.setIsFeatured(_tmpIsFeatured);
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            _item.setOrigin(_tmpOrigin);
            final String _tmpMeaning;
            _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
            _item.setMeaning(_tmpMeaning);
            final String _tmpNameInEnglish;
            _tmpNameInEnglish = _cursor.getString(_cursorIndexOfNameInEnglish);
            _item.setNameInEnglish(_tmpNameInEnglish);
            final String _tmpNumberViews;
            _tmpNumberViews = _cursor.getString(_cursorIndexOfNumberViews);
            _item.setNumberViews(_tmpNumberViews);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any stored value other than 0 reads as true; for example, 1 becomes true and 0
            // becomes false.
            _tmpIsFavorite = _tmp != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpHideDescription;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHideDescription);
            _tmpHideDescription = _tmp_1 != 0;
            _item.setHideDescription(_tmpHideDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws partway through the loop.
          _cursor.close();
        }
      }

      // The pooled query object is released only when this callable is finalized, so it can be
      // reused by every subscription to the same Single until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The id is bound when findById is called, not at subscription time. Every subscription to the
  // returned Single therefore queries that same id.
  @Override
  public Single<BabyNamesSearchResponse> findById(String id) {
    // Uses LIKE, so wildcards in id can match several rows. Only the first row the cursor returns
    // is mapped.
    final String _sql = "SELECT * FROM favorite_names where id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return Single.fromCallable(new Callable<BabyNamesSearchResponse>() {
      @Override
      public BabyNamesSearchResponse call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFavId = _cursor.getColumnIndexOrThrow("favId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFirstLetter = _cursor.getColumnIndexOrThrow("first_letter");
          final int _cursorIndexOfLettersNumber = _cursor.getColumnIndexOrThrow("letters_number");
          final int _cursorIndexOfIsFeatured = _cursor.getColumnIndexOrThrow("is_featured");
          final int _cursorIndexOfOrigin = _cursor.getColumnIndexOrThrow("origin");
          final int _cursorIndexOfMeaning = _cursor.getColumnIndexOrThrow("meaning");
          final int _cursorIndexOfNameInEnglish = _cursor.getColumnIndexOrThrow("name_in_english");
          final int _cursorIndexOfNumberViews = _cursor.getColumnIndexOrThrow("number_views");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfHideDescription = _cursor.getColumnIndexOrThrow("hideDescription");
          final BabyNamesSearchResponse _result;
          // Only the first row is read; when there is no row, _result is null and the check below
          // handles it.
          if(_cursor.moveToFirst()) {
            _result = new BabyNamesSearchResponse();
            final int _tmpFavId;
            _tmpFavId = _cursor.getInt(_cursorIndexOfFavId);
            _result.setFavId(_tmpFavId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _result.setSlug(_tmpSlug);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            _result.setGender(_tmpGender);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpFirstLetter;
            _tmpFirstLetter = _cursor.getString(_cursorIndexOfFirstLetter);
            _result.setFirstLetter(_tmpFirstLetter);
            final String _tmpLettersNumber;
            _tmpLettersNumber = _cursor.getString(_cursorIndexOfLettersNumber);
            _result.setLettersNumber(_tmpLettersNumber);
            final String _tmpIsFeatured;
            _tmpIsFeatured = _cursor.getString(_cursorIndexOfIsFeatured);
            _result.setIsFeatured(_tmpIsFeatured);
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            _result.setOrigin(_tmpOrigin);
            final String _tmpMeaning;
            _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
            _result.setMeaning(_tmpMeaning);
            final String _tmpNameInEnglish;
            _tmpNameInEnglish = _cursor.getString(_cursorIndexOfNameInEnglish);
            _result.setNameInEnglish(_tmpNameInEnglish);
            final String _tmpNumberViews;
            _tmpNumberViews = _cursor.getString(_cursorIndexOfNumberViews);
            _result.setNumberViews(_tmpNumberViews);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp != 0;
            _result.setFavorite(_tmpIsFavorite);
            final boolean _tmpHideDescription;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHideDescription);
            _tmpHideDescription = _tmp_1 != 0;
            _result.setHideDescription(_tmpHideDescription);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row is reported as an EmptyResultSetException
          // through the Single's error path. For example, findById("abc") with no matching row
          // ends in onError rather than onSuccess.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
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
