/*
 * Writes and reads FileResponseElement rows of the FileSections table on a RoomDatabase. The
 * constructor prepares two reusable statements: an INSERT OR REPLACE adapter that binds thirteen
 * columns in a fixed order, and a shared DELETE. Scalar fields are bound directly, while the last
 * five columns pass through one RoomTypeConverter, which turns each value into a String on write
 * and back on read. Writes run at once inside a transaction. The two queries return RxJava Singles
 * whose SQL runs only when subscribed, and whose cursor is closed before the result is emitted.
 */
package com.torrifen.torrifen.domain.local.db.dao.localFile;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torrifen.torrifen.domain.local.db.model.FileResponseElement;
import com.torrifen.torrifen.domain.local.db.model.RoomTypeConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FileDao_Impl implements FileDao {
   /**
    * The database whose transactions and queries every method uses; both prepared statements are
    * built on this same instance.
    */
   private final RoomDatabase __db;
 
   /**
    * A raw-typed adapter built in the constructor. It holds the INSERT text and calls bind once
    * for each entity passed to insert.
    */
   private final EntityInsertionAdapter __insertionAdapterOfFileResponseElement;
 
   /**
    * One converter instance is shared by the insert binding and both read paths. A value written
    * by a fromX method is therefore read back by the matching toX method.
    */
   private final RoomTypeConverter __roomTypeConverter = new RoomTypeConverter();
 
   /**
    * A shared DELETE statement. deleteAll acquires it and hands it back with release after each
    * use.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
 
   public FileDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfFileResponseElement = new EntityInsertionAdapter<FileResponseElement>(__db) {
         public String createQuery() {
            // OR REPLACE overwrites a row whose primary key, the week column in this table's
            // schema, already exists, instead of failing on the constraint. For example, inserting
            // two elements with week 12 leaves only the second.
            return "INSERT OR REPLACE INTO `FileSections`(`expectedDueDate`,`childBirthDate`,`weightGrams`,`day`,`currentWeek`,`week`,`currentTrimester`,`reminder`,`development`,`babySize`,`video`,`tips`,`t`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
 
         // Placeholders are 1-based and follow the column list above, from 1 for expectedDueDate
         // to 13 for t. Reordering either the list or these binds would put values into the wrong
         // columns.
         public void bind(SupportSQLiteStatement stmt, FileResponseElement value) {
            if (value.getExpectedDueDate() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getExpectedDueDate());
            }
            if (value.getChildBirthDate() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getChildBirthDate());
            }
            // weightGrams and the numeric fields after it are boxed Longs. The null check comes
            // first because bindLong takes a primitive, and unboxing a null would throw.
            if (value.getWeightGrams() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, value.getWeightGrams());
            }
            if (value.getDay() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, value.getDay());
            }
            if (value.getCurrentWeek() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindLong(5, value.getCurrentWeek());
            }
            if (value.getWeek() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, value.getWeek());
            }
            if (value.getCurrentTrimester() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindLong(7, value.getCurrentTrimester());
            }
            if (value.getReminder() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindLong(8, value.getReminder());
            }
            final String _tmp;
            // The converter's output, not the object, decides whether NULL is stored. If it
            // returns null for a section, the column holds NULL and toDevelopmentSection later
            // receives null.
            _tmp = __roomTypeConverter.fromDevelopmentSection(value.getDevelopment());
            if (_tmp == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, _tmp);
            }
            final String _tmp_1;
            _tmp_1 = __roomTypeConverter.fromBabySizeSection(value.getBabySize());
            if (_tmp_1 == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, _tmp_1);
            }
            final String _tmp_2;
            _tmp_2 = __roomTypeConverter.fromVideoSection(value.getVideo());
            if (_tmp_2 == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, _tmp_2);
            }
            final String _tmp_3;
            // The whole tips list is stored as one TEXT value produced by the converter.
            _tmp_3 = __roomTypeConverter.fromTipsList(value.getTips());
            if (_tmp_3 == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, _tmp_3);
            }
            final String _tmp_4;
            _tmp_4 = __roomTypeConverter.fromTSection(value.getT());
            if (_tmp_4 == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, _tmp_4);
            }
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Has no WHERE clause, so it removes every row. The lower-case table name still
            // matches FileSections because SQLite compares identifiers case-insensitively.
            final String _query = "DELETE FROM filesections";
            return _query;
         }
      };
   }
 
   /**
    * Runs the single insert in its own transaction. If the adapter throws,
    * setTransactionSuccessful is skipped and endTransaction rolls the write back.
    */
   public void insert(FileResponseElement fileResponseElement) {
      __db.beginTransaction();
      try {
         __insertionAdapterOfFileResponseElement.insert(fileResponseElement);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }
 
   /**
    * All elements share one transaction, so either every row is written or, if any insert throws,
    * none is. An empty list commits without writing anything.
    */
   public void insertAll(List<? extends FileResponseElement> fileResponseElements) {
      __db.beginTransaction();
      try {
         __insertionAdapterOfFileResponseElement.insert(fileResponseElements);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }
 
   public void deleteAll() {
      // The statement is acquired before the transaction and released only in finally, after
      // endTransaction. It is therefore handed back even when the delete throws.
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
 
   public Single<List<FileResponseElement>> getAllElementsDao() {
      // The query is built now but runs only when the Single is subscribed, and each subscription
      // reads the table again.
      final String _sql = "SELECT * FROM filesections";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return Single.fromCallable(new Callable<List<FileResponseElement>>() {
         public List<FileResponseElement> call() throws Exception {
            // The query blocks the thread the Single is subscribed on, unless the caller moves it
            // with a scheduler.
            final Cursor _cursor = __db.query(_statement);
            try {
               // Column positions are looked up by name, so the order SELECT * returns does not
               // matter. A missing column throws IllegalArgumentException, and the Single fails
               // with it.
               final int _cursorIndexOfExpectedDueDate = _cursor.getColumnIndexOrThrow("expectedDueDate");
               final int _cursorIndexOfChildBirthDate = _cursor.getColumnIndexOrThrow("childBirthDate");
               final int _cursorIndexOfWeightGrams = _cursor.getColumnIndexOrThrow("weightGrams");
               final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
               final int _cursorIndexOfCurrentWeek = _cursor.getColumnIndexOrThrow("currentWeek");
               final int _cursorIndexOfWeek = _cursor.getColumnIndexOrThrow("week");
               final int _cursorIndexOfCurrentTrimester = _cursor.getColumnIndexOrThrow("currentTrimester");
               final int _cursorIndexOfReminder = _cursor.getColumnIndexOrThrow("reminder");
               final int _cursorIndexOfDevelopment = _cursor.getColumnIndexOrThrow("development");
               final int _cursorIndexOfBabySize = _cursor.getColumnIndexOrThrow("babySize");
               final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
               final int _cursorIndexOfTips = _cursor.getColumnIndexOrThrow("tips");
               final int _cursorIndexOfT = _cursor.getColumnIndexOrThrow("t");
               // The list is sized to the row count. An empty table yields an empty list, not an
               // error.
               final List<FileResponseElement> _result = new ArrayList<FileResponseElement>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final FileResponseElement _item;
                  _item = new FileResponseElement();
                  final String _tmpExpectedDueDate;
                  _tmpExpectedDueDate = _cursor.getString(_cursorIndexOfExpectedDueDate);
                  _item.setExpectedDueDate(_tmpExpectedDueDate);
                  final String _tmpChildBirthDate;
                  _tmpChildBirthDate = _cursor.getString(_cursorIndexOfChildBirthDate);
                  _item.setChildBirthDate(_tmpChildBirthDate);
                  final Long _tmpWeightGrams;
                  // Cursor.getLong cannot report NULL, so isNull is checked first. This keeps a
                  // stored NULL as null instead of turning it into a number.
                  if (_cursor.isNull(_cursorIndexOfWeightGrams)) {
                    _tmpWeightGrams = null;
                  } else {
                    _tmpWeightGrams = _cursor.getLong(_cursorIndexOfWeightGrams);
                  }
                  _item.setWeightGrams(_tmpWeightGrams);
                  final Long _tmpDay;
                  if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpDay = null;
                  } else {
                    _tmpDay = _cursor.getLong(_cursorIndexOfDay);
                  }
                  _item.setDay(_tmpDay);
                  final Long _tmpCurrentWeek;
                  if (_cursor.isNull(_cursorIndexOfCurrentWeek)) {
                    _tmpCurrentWeek = null;
                  } else {
                    _tmpCurrentWeek = _cursor.getLong(_cursorIndexOfCurrentWeek);
                  }
                  _item.setCurrentWeek(_tmpCurrentWeek);
                  final Long _tmpWeek;
                  if (_cursor.isNull(_cursorIndexOfWeek)) {
                    _tmpWeek = null;
                  } else {
                    _tmpWeek = _cursor.getLong(_cursorIndexOfWeek);
                  }
                  _item.setWeek(_tmpWeek);
                  final Long _tmpCurrentTrimester;
                  if (_cursor.isNull(_cursorIndexOfCurrentTrimester)) {
                    _tmpCurrentTrimester = null;
                  } else {
                    _tmpCurrentTrimester = _cursor.getLong(_cursorIndexOfCurrentTrimester);
                  }
                  _item.setCurrentTrimester(_tmpCurrentTrimester);
                  final Long _tmpReminder;
                  if (_cursor.isNull(_cursorIndexOfReminder)) {
                    _tmpReminder = null;
                  } else {
                    _tmpReminder = _cursor.getLong(_cursorIndexOfReminder);
                  }
                  _item.setReminder(_tmpReminder);
                  // The string read from the cursor, null included, goes straight to the
                  // converter, which rebuilds the nested object.
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfDevelopment);
                  _item.setDevelopment(__roomTypeConverter.toDevelopmentSection(_tmp));
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfBabySize);
                  _item.setBabySize(__roomTypeConverter.toBabySizeSection(_tmp_1));
                  final String _tmp_2;
                  _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
                  _item.setVideo(__roomTypeConverter.toVideoSection(_tmp_2));
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfTips);
                  _item.setTips(__roomTypeConverter.toTipsList(_tmp_3));
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfT);
                  _item.setT(__roomTypeConverter.toTSection(_tmp_4));
                  _result.add(_item);
               }
               return _result;
            } finally {
               // The cursor is closed whether mapping succeeds or throws, before the list reaches
               // the subscriber.
               _cursor.close();
            }
         }
         // The RoomSQLiteQuery goes back to its pool only when this Callable is garbage-collected.
         // Until then, repeated subscriptions reuse the same bound statement.
         protected void finalize() {
            _statement.release();
         }
      });
   }
 
   /**
    * Emits the row whose week matches the argument, or fails with EmptyResultSetException when no
    * row does.
    */
   public Single<FileResponseElement> getElementByWeek(Integer weeks) {
      // IS, rather than =, lets a null argument match rows whose week is NULL; with =, a null
      // would match nothing.
      final String _sql = "SELECT * FROM filesections WHERE week IS ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (weeks == null) {
         _statement.bindNull(_argIndex);
      } else {
         // The Integer is unboxed to long. Binding happens once here, so every subscription
         // queries the same week.
         _statement.bindLong(_argIndex, weeks);
      }
      return Single.fromCallable(new Callable<FileResponseElement>() {
         public FileResponseElement call() throws Exception {
            final Cursor _cursor = __db.query(_statement);
            try {
               final int _cursorIndexOfExpectedDueDate = _cursor.getColumnIndexOrThrow("expectedDueDate");
               final int _cursorIndexOfChildBirthDate = _cursor.getColumnIndexOrThrow("childBirthDate");
               final int _cursorIndexOfWeightGrams = _cursor.getColumnIndexOrThrow("weightGrams");
               final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
               final int _cursorIndexOfCurrentWeek = _cursor.getColumnIndexOrThrow("currentWeek");
               final int _cursorIndexOfWeek = _cursor.getColumnIndexOrThrow("week");
               final int _cursorIndexOfCurrentTrimester = _cursor.getColumnIndexOrThrow("currentTrimester");
               final int _cursorIndexOfReminder = _cursor.getColumnIndexOrThrow("reminder");
               final int _cursorIndexOfDevelopment = _cursor.getColumnIndexOrThrow("development");
               final int _cursorIndexOfBabySize = _cursor.getColumnIndexOrThrow("babySize");
               final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
               final int _cursorIndexOfTips = _cursor.getColumnIndexOrThrow("tips");
               final int _cursorIndexOfT = _cursor.getColumnIndexOrThrow("t");
               final FileResponseElement _result;
               // Only the first row is read. Since week is the table's primary key, at most one
               // row can match a given value.
               if(_cursor.moveToFirst()) {
                  _result = new FileResponseElement();
                  final String _tmpExpectedDueDate;
                  _tmpExpectedDueDate = _cursor.getString(_cursorIndexOfExpectedDueDate);
                  _result.setExpectedDueDate(_tmpExpectedDueDate);
                  final String _tmpChildBirthDate;
                  _tmpChildBirthDate = _cursor.getString(_cursorIndexOfChildBirthDate);
                  _result.setChildBirthDate(_tmpChildBirthDate);
                  final Long _tmpWeightGrams;
                  if (_cursor.isNull(_cursorIndexOfWeightGrams)) {
                    _tmpWeightGrams = null;
                  } else {
                    _tmpWeightGrams = _cursor.getLong(_cursorIndexOfWeightGrams);
                  }
                  _result.setWeightGrams(_tmpWeightGrams);
                  final Long _tmpDay;
                  if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpDay = null;
                  } else {
                    _tmpDay = _cursor.getLong(_cursorIndexOfDay);
                  }
                  _result.setDay(_tmpDay);
                  final Long _tmpCurrentWeek;
                  if (_cursor.isNull(_cursorIndexOfCurrentWeek)) {
                    _tmpCurrentWeek = null;
                  } else {
                    _tmpCurrentWeek = _cursor.getLong(_cursorIndexOfCurrentWeek);
                  }
                  _result.setCurrentWeek(_tmpCurrentWeek);
                  final Long _tmpWeek;
                  if (_cursor.isNull(_cursorIndexOfWeek)) {
                    _tmpWeek = null;
                  } else {
                    _tmpWeek = _cursor.getLong(_cursorIndexOfWeek);
                  }
                  _result.setWeek(_tmpWeek);
                  final Long _tmpCurrentTrimester;
                  if (_cursor.isNull(_cursorIndexOfCurrentTrimester)) {
                    _tmpCurrentTrimester = null;
                  } else {
                    _tmpCurrentTrimester = _cursor.getLong(_cursorIndexOfCurrentTrimester);
                  }
                  _result.setCurrentTrimester(_tmpCurrentTrimester);
                  final Long _tmpReminder;
                  if (_cursor.isNull(_cursorIndexOfReminder)) {
                    _tmpReminder = null;
                  } else {
                    _tmpReminder = _cursor.getLong(_cursorIndexOfReminder);
                  }
                  _result.setReminder(_tmpReminder);
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfDevelopment);
                  _result.setDevelopment(__roomTypeConverter.toDevelopmentSection(_tmp));
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfBabySize);
                  _result.setBabySize(__roomTypeConverter.toBabySizeSection(_tmp_1));
                  final String _tmp_2;
                  _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
                  _result.setVideo(__roomTypeConverter.toVideoSection(_tmp_2));
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfTips);
                  _result.setTips(__roomTypeConverter.toTipsList(_tmp_3));
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfT);
                  _result.setT(__roomTypeConverter.toTSection(_tmp_4));
               } else {
                  _result = null;
               }
               // A Single cannot emit null, so a missing row becomes an error carrying the SQL
               // text. For example, querying week 45 on a table holding only weeks 1 to 40 fails
               // this way.
               if (_result == null) {
                 throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }
         protected void finalize() {
            _statement.release();
         }
      });
   }
}
