/*
 * Backs the favorite-names database with one table, favorite_names, whose rows map to
 * BabyNamesSearchResponse. Room's open helper drives the delegate below: createAllTables builds
 * the table in a new file, validateMigration checks the live schema after a migration, and onOpen
 * hands the open connection to the base class and starts change tracking. favoriteDao lazily
 * builds one DAO bound to this database, and clearAllTables empties the table in a transaction
 * before shrinking the file.
 */
package com.torrifen.torrifen.domain.local.db.favorite_articals;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrifen.torrifen.domain.local.db.favorite.FavoriteDao;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteDao_AppDatabase_FavoriteArtical_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_FavoriteArtical_Impl extends AppDatabase_FavoriteArtical {
  // Volatile so that the unlocked first check in favoriteDao sees a DAO that another thread has
  // fully built.
  private volatile FavoriteDao _favoriteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2, and RoomOpenHelper compares it and the two hashes
    // passed after the delegate with what the file stores; on a version change with no migration,
    // the destructive fallback set in getAppDatabase calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // favId is the autoincrement key and no unique index is declared, so the text id column
        // can repeat across rows; isFavorite and hideDescription are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_names` (`favId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `slug` TEXT, `name` TEXT, `gender` TEXT, `description` TEXT, `first_letter` TEXT, `letters_number` TEXT, `is_featured` TEXT, `origin` TEXT, `meaning` TEXT, `name_in_english` TEXT, `number_views` TEXT, `created_at` TEXT, `updated_at` TEXT, `isFavorite` INTEGER NOT NULL, `hideDescription` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash that RoomOpenHelper checks on every later open; a file holding a
        // different hash fails to open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4f7d92f7e666395e3a75d2554e1de45c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only favorite_names is dropped, and every saved favorite is lost before createAllTables
        // rebuilds it.
        _db.execSQL("DROP TABLE IF EXISTS `favorite_names`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Builder callbacks, if any, run once the table exists; getAppDatabase registers none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is handed to the base class before change tracking starts, so reactive
        // queries on favorite_names can be notified after inserts or deletes.
        mDatabase = _db;
        AppDatabase_FavoriteArtical_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of favorite_names, with capacity 17 for its 17 columns; the last Column
        // argument is the primary-key position, which is 1 only for favId.
        final HashMap<String, TableInfo.Column> _columnsFavoriteNames = new HashMap<String, TableInfo.Column>(17);
        _columnsFavoriteNames.put("favId", new TableInfo.Column("favId", "INTEGER", true, 1));
        _columnsFavoriteNames.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsFavoriteNames.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsFavoriteNames.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFavoriteNames.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsFavoriteNames.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsFavoriteNames.put("first_letter", new TableInfo.Column("first_letter", "TEXT", false, 0));
        _columnsFavoriteNames.put("letters_number", new TableInfo.Column("letters_number", "TEXT", false, 0));
        _columnsFavoriteNames.put("is_featured", new TableInfo.Column("is_featured", "TEXT", false, 0));
        _columnsFavoriteNames.put("origin", new TableInfo.Column("origin", "TEXT", false, 0));
        _columnsFavoriteNames.put("meaning", new TableInfo.Column("meaning", "TEXT", false, 0));
        _columnsFavoriteNames.put("name_in_english", new TableInfo.Column("name_in_english", "TEXT", false, 0));
        _columnsFavoriteNames.put("number_views", new TableInfo.Column("number_views", "TEXT", false, 0));
        _columnsFavoriteNames.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsFavoriteNames.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsFavoriteNames.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
        _columnsFavoriteNames.put("hideDescription", new TableInfo.Column("hideDescription", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteNames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteNames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteNames = new TableInfo("favorite_names", _columnsFavoriteNames, _foreignKeysFavoriteNames, _indicesFavoriteNames);
        // Reads the table as it stands after a migration; a missing or extra column, or a changed
        // type, nullability or key position, makes the equals check fail.
        final TableInfo _existingFavoriteNames = TableInfo.read(_db, "favorite_names");
        if (! _infoFavoriteNames.equals(_existingFavoriteNames)) {
          // Aborts the open and puts both schemas in the message so the difference can be read off
          // directly.
          throw new IllegalStateException("Migration didn't properly handle favorite_names(com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse).\n"
                  + " Expected:\n" + _infoFavoriteNames + "\n"
                  + " Found:\n" + _existingFavoriteNames);
        }
      }
    }, "4f7d92f7e666395e3a75d2554e1de45c", "1787b25d4af1d380fe777e34c0f13977");
    // The file name comes from the builder configuration, favoriteNamesDataBase as set in
    // getAppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks favorite_names, the only table whose changes reactive queries can observe.
    return new InvalidationTracker(this, "favorite_names");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the table and the hash row, so the next open still passes its checks.
      _db.execSQL("DELETE FROM `favorite_names`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file
      // and VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is skipped while
      // an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  FavoriteDao favoriteDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without a lock, and the
    // second check under the lock stops two threads that both saw null from each building a DAO,
    // so every caller gets the same instance.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_AppDatabase_FavoriteArtical_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }
}
