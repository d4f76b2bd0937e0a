/*
 * Opens and checks the SQLite file behind FileSectionsDb through Room's RoomOpenHelper, and hands
 * out its single DAO. createOpenHelper supplies callbacks that create or drop the FileSections
 * table, record the schema identity string and start the invalidation tracker on open. After a
 * migration, they also compare the real table with the expected layout. The DAO is built on first
 * request and reused afterwards, while clearAllTables empties the table and compacts the file.
 */
package com.torrifen.torrifen.domain.local.db.dao.localFile;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database with the single FileSections table, at schema version 2.
 */
public final class FileSectionsDb_Impl extends FileSectionsDb {
   private volatile FileDao _fileDao;
 
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 2 given to the delegate is the schema version. The first string after the delegate is
      // the same value written into room_master_table below, and RoomOpenHelper uses these strings
      // to check an opened file against this schema.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         public void createAllTables(SupportSQLiteDatabase _db) {
            // week is the primary key and every column is nullable. The TEXT columns hold the
            // strings produced by the DAO's type converter.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `FileSections` (`expectedDueDate` TEXT, `childBirthDate` TEXT, `weightGrams` INTEGER, `day` INTEGER, `currentWeek` INTEGER, `week` INTEGER, `currentTrimester` INTEGER, `reminder` INTEGER, `development` TEXT, `babySize` TEXT, `video` TEXT, `tips` TEXT, `t` TEXT, PRIMARY KEY(`week`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"abafcea816f5efe996a4d606cfebda54\")");
         }
 
         // Drops only the data table. room_master_table is left to be rewritten by the INSERT OR
         // REPLACE in createAllTables.
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `FileSections`");
         }
 
         protected void onCreate(SupportSQLiteDatabase _db) {
            if (mCallbacks != null) {
              final int _size = mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(_db);
              }
            }
         }
 
         public void onOpen(SupportSQLiteDatabase _db) {
            // The handle is stored and the invalidation tracker set up before the registered
            // callbacks run, so they are called with the tracker already initialised.
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
              final int _size = mCallbacks.size();
              for (int _i = 0; _i < _size; _i++) {
                mCallbacks.get(_i).onOpen(_db);
              }
            }
         }
 
         // Describes the expected FileSections layout column by column. Opening fails with
         // IllegalStateException if the table left by a migration differs in any column, type,
         // nullability or primary-key position.
         protected void validateMigration(SupportSQLiteDatabase _db) {
            final HashMap<String, TableInfo.Column> _columnsFileSections = new HashMap<String, TableInfo.Column>(13);
            _columnsFileSections.put("expectedDueDate", new TableInfo.Column("expectedDueDate", "TEXT", false, 0));
            _columnsFileSections.put("childBirthDate", new TableInfo.Column("childBirthDate", "TEXT", false, 0));
            _columnsFileSections.put("weightGrams", new TableInfo.Column("weightGrams", "INTEGER", false, 0));
            _columnsFileSections.put("day", new TableInfo.Column("day", "INTEGER", false, 0));
            _columnsFileSections.put("currentWeek", new TableInfo.Column("currentWeek", "INTEGER", false, 0));
            // The last argument is the column's position in the primary key: 1 for week and 0 for
            // every column outside it.
            _columnsFileSections.put("week", new TableInfo.Column("week", "INTEGER", false, 1));
            _columnsFileSections.put("currentTrimester", new TableInfo.Column("currentTrimester", "INTEGER", false, 0));
            _columnsFileSections.put("reminder", new TableInfo.Column("reminder", "INTEGER", false, 0));
            _columnsFileSections.put("development", new TableInfo.Column("development", "TEXT", false, 0));
            _columnsFileSections.put("babySize", new TableInfo.Column("babySize", "TEXT", false, 0));
            _columnsFileSections.put("video", new TableInfo.Column("video", "TEXT", false, 0));
            _columnsFileSections.put("tips", new TableInfo.Column("tips", "TEXT", false, 0));
            _columnsFileSections.put("t", new TableInfo.Column("t", "TEXT", false, 0));
            final HashSet<TableInfo.ForeignKey> _foreignKeysFileSections = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesFileSections = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoFileSections = new TableInfo("FileSections", _columnsFileSections, _foreignKeysFileSections, _indicesFileSections);
            final TableInfo _existingFileSections = TableInfo.read(_db, "FileSections");
            if (! _infoFileSections.equals(_existingFileSections)) {
              throw new IllegalStateException("Migration didn't properly handle FileSections(com.torrifen.torrifen.domain.local.db.model.FileResponseElement).\n"
                      + " Expected:\n" + _infoFileSections + "\n"
                      + " Found:\n" + _existingFileSections);
            }
         }
      }, "abafcea816f5efe996a4d606cfebda54", "5993faa9c185540140375d17fc00a46b");
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name)
          .callback(_openCallback)
          .build();
      final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }
 
   protected InvalidationTracker createInvalidationTracker() {
      return new InvalidationTracker(this, "FileSections");
   }
 
   public void clearAllTables() {
      // Throws if called on the main thread, since the delete, checkpoint and VACUUM all block.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
        super.beginTransaction();
        _db.execSQL("DELETE FROM `FileSections`");
        super.setTransactionSuccessful();
      } finally {
        super.endTransaction();
        // After the delete commits, the write-ahead log is checkpointed and the file vacuumed to
        // give back freed space. VACUUM is skipped while an outer transaction is still open,
        // because SQLite refuses it inside a transaction.
        _db.query("PRAGMA wal_checkpoint(FULL)").close();
        if (!_db.inTransaction()) {
          _db.execSQL("VACUUM");
        }
      }
   }
 
   /**
    * Double-checked locking: the volatile read skips the lock once the DAO exists. The second
    * check under the lock stops two threads from each building a DAO.
    */
   public FileDao fileSectionsDao() {
      if (_fileDao != null) {
        return _fileDao;
      } else {
        synchronized(this) {
          if(_fileDao == null) {
            _fileDao = new FileDao_Impl(this);
          }
          return _fileDao;
        }
      }
   }
}
