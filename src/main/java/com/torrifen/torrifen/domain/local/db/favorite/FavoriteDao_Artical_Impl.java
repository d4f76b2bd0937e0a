/*
 * Saves, deletes and reads favorite news feed items in the favorite_articals SQLite table through
 * Room. The constructor builds one insertion adapter and two reusable delete statements, all bound
 * to the same database. Each write runs inside its own transaction, and every shared statement is
 * released in a finally block. Reads return RxJava Single values that run their query only when
 * subscribed. Each query maps cursor rows into NewsFeedItem objects and releases the pooled query
 * object from the callable's finalize.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Artical_Impl implements FavoriteDao_Artical {
  private final RoomDatabase __db;

  // Turns a NewsFeedItem into one INSERT OR REPLACE row. The column list in createQuery and the
  // bind indexes 1 to 12 in bind must stay in the same order, or values land in the wrong columns.
  private final EntityInsertionAdapter __insertionAdapterOfNewsFeedItem;

  // A SharedSQLiteStatement hands out one compiled statement for reuse. Every acquire must be
  // paired with a release, or later callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete_favorite_articals;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDao_Artical_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsFeedItem = new EntityInsertionAdapter<NewsFeedItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an item that was never saved goes in without
        // an explicit key. OR REPLACE overwrites any existing row that clashes on a unique or
        // primary key instead of failing.
        return "INSERT OR REPLACE INTO `favorite_articals`(`fav_artical_Id`,`nid`,`title`,`description`,`image`,`url`,`embedded_video`,`type`,`isFavorite`,`adMed`,`adLarge`,`addType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsFeedItem value) {
        stmt.bindLong(1, value.getFav_artical_Id());
        // Each nullable string is bound with bindNull when it is null, rather than being passed to
        // bindString.
        if (value.getNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getEmbeddedVideo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmbeddedVideo());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0. The readers turn any
        // non-zero value back into true.
        final int _tmp;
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
    this.__preparedStmtOfDelete_favorite_articals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no wildcards in the argument, LIKE behaves as an equality test that ignores ASCII
        // case. A nid containing % or _ matches more rows.
        final String _query = "DELETE FROM favorite_articals where nid LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_articals";
        return _query;
      }
    };
  }

  @Override
  public void insertAll_favorite_articals(List<NewsFeedItem> favorite_articals) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsFeedItem.insert(favorite_articals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll_favorite_articals(NewsFeedItem favorite_articals) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsFeedItem.insert(favorite_articals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete_favorite_articals(String nid) {
    // The statement is acquired before the transaction starts. It is released in finally, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_favorite_articals.acquire();
    __db.beginTransaction();
    try {
      // A null nid is bound as SQL NULL. Because `nid LIKE NULL` is never true, no row is deleted.
      if (nid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, nid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_favorite_articals.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Empties the table in one statement and one transaction. An empty table is not an error.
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
  public Single<List<NewsFeedItem>> getAll_favorite_articals() {
    final String _sql = "SELECT * FROM favorite_articals";
    // Takes a pooled query object sized for zero bind arguments. It is returned to the pool only
    // by finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable defers the work. The query runs on the subscribing thread, once per
    // subscription.
    return Single.fromCallable(new Callable<List<NewsFeedItem>>() {
      @Override
      public List<NewsFeedItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfFavArticalId = _cursor.getColumnIndexOrThrow("fav_artical_Id");
          final int _cursorIndexOfNid = _cursor.getColumnIndexOrThrow("nid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfEmbeddedVideo = _cursor.getColumnIndexOrThrow("embedded_video");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfAdMed = _cursor.getColumnIndexOrThrow("adMed");
          final int _cursorIndexOfAdLarge = _cursor.getColumnIndexOrThrow("adLarge");
          final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
          // The list is presized to the row count to avoid regrowing while rows are added.
          final List<NewsFeedItem> _result = new ArrayList<NewsFeedItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsFeedItem _item;
            _item = new NewsFeedItem();
            // getInt returns 0 for a NULL column, so a missing id reads back as 0.
            _item.setFav_artical_Id(_cursor.getInt(_cursorIndexOfFavArticalId));
            _item.setNid(_cursor.getString(_cursorIndexOfNid));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setImage(_cursor.getString(_cursorIndexOfImage));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setEmbeddedVideo(_cursor.getString(_cursorIndexOfEmbeddedVideo));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero stored value reads as true. For example, 1 becomes true and 0 becomes
            // false.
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
            _item.setAddType(_cursor.getInt(_cursorIndexOfAddType));
            _result.add(_item);
          }
          // An empty table yields an empty list rather than an error.
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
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
  public Single<NewsFeedItem> findById_favorite_articals(String nid) {
    final String _sql = "SELECT * FROM favorite_articals where nid LIKE ? ";
    // Pooled query object with one bind slot, filled right away with the nid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null nid binds NULL, which matches nothing. The Single then fails with
    // EmptyResultSetException.
    if (nid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nid);
    }
    return Single.fromCallable(new Callable<NewsFeedItem>() {
      @Override
      public NewsFeedItem call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFavArticalId = _cursor.getColumnIndexOrThrow("fav_artical_Id");
          final int _cursorIndexOfNid = _cursor.getColumnIndexOrThrow("nid");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfEmbeddedVideo = _cursor.getColumnIndexOrThrow("embedded_video");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfAdMed = _cursor.getColumnIndexOrThrow("adMed");
          final int _cursorIndexOfAdLarge = _cursor.getColumnIndexOrThrow("adLarge");
          final int _cursorIndexOfAddType = _cursor.getColumnIndexOrThrow("addType");
          final NewsFeedItem _result;
          // Only the first matching row is mapped. Any further matches from LIKE are ignored.
          if(_cursor.moveToFirst()) {
            _result = new NewsFeedItem();
            _result.setFav_artical_Id(_cursor.getInt(_cursorIndexOfFavArticalId));
            _result.setNid(_cursor.getString(_cursorIndexOfNid));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setImage(_cursor.getString(_cursorIndexOfImage));
            _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _result.setEmbeddedVideo(_cursor.getString(_cursorIndexOfEmbeddedVideo));
            _result.setType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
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
            _result.setAddType(_cursor.getInt(_cursorIndexOfAddType));
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an EmptyResultSetException
          // delivered through onError. The message includes the SQL text.
          if (_result == null) {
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
