/*
 * Supplies the concrete Room database behind AppDatabase: it tells SQLite how to create, drop and
 * check the three favorite tables, registers them with the invalidation tracker, clears them
 * together, and hands out one DAO of each kind. On open, Room's RoomOpenHelper drives the delegate
 * built in createOpenHelper: createAllTables for a new file, validateMigration after a migration,
 * and onOpen each time the file is opened. The table names and columns here must stay in step with
 * the entity classes and with the stored identity string, or opening fails.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the lock-free first check in favoriteDao see a fully built object written by
   * another thread.
   */
  private volatile FavoriteDao _favoriteDao;

  private volatile FavoriteDao_Artical _favoriteDaoArtical;

  private volatile FavoriteDao_Questions _favoriteDaoQuestions;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 2 given here must match @Database on AppDatabase. RoomOpenHelper compares the
    // identity string stored in room_master_table with the strings passed at the end of this call
    // and throws when neither matches, so a schema change needs the tables and the stored string
    // updated together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // favId is the autoincrement key, so the text id column has no uniqueness and the same
        // name can be saved more than once; isFavorite and hideDescription are INTEGER NOT NULL,
        // so every row must carry a value for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_names` (`favId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `slug` TEXT, `name` TEXT, `gender` TEXT, `description` TEXT, `first_letter` TEXT, `letters_number` TEXT, `is_featured` TEXT, `origin` TEXT, `meaning` TEXT, `name_in_english` TEXT, `number_views` TEXT, `created_at` TEXT, `updated_at` TEXT, `isFavorite` INTEGER NOT NULL, `hideDescription` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_articals` (`fav_artical_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nid` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `url` TEXT, `embedded_video` TEXT, `type` TEXT, `isFavorite` INTEGER NOT NULL, `adMed` INTEGER NOT NULL, `adLarge` INTEGER NOT NULL, `addType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_questions` (`fav_question_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `nid` TEXT, `created` TEXT, `title` TEXT, `author` TEXT, `author_picture` TEXT, `number_of_answers` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `adMed` INTEGER NOT NULL, `adLarge` INTEGER NOT NULL, `addType` INTEGER NOT NULL)");
        // The master table keeps one row under a fixed key; INSERT OR REPLACE overwrites it rather
        // than adding a second row when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dcefa9c0d514d2500043b67a88ea86f1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays, and its row is
        // replaced when createAllTables runs next, as happens under the destructive fallback set
        // in AppDatabase.
        _db.execSQL("DROP TABLE IF EXISTS `favorite_names`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_articals`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_questions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null unless a callback was added to the builder, and AppDatabase's
        // builder adds none, so this loop is skipped there.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before the callbacks run, so each callback
        // sees an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes the name, the declared type, whether it is NOT NULL and its position
        // in the primary key (1 for the key column, 0 otherwise); the map size 17 matches the
        // column count of favorite_names.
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
        // TableInfo.read loads the schema actually on disk; equals compares columns, foreign keys
        // and indices, so, for example, a column added to the entity but not by a migration makes
        // the check below throw.
        final TableInfo _existingFavoriteNames = TableInfo.read(_db, "favorite_names");
        if (! _infoFavoriteNames.equals(_existingFavoriteNames)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_names(com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse).\n"
                  + " Expected:\n" + _infoFavoriteNames + "\n"
                  + " Found:\n" + _existingFavoriteNames);
        }
        // The same check repeats for favorite_articals and then favorite_questions, each with 12
        // columns; the first table that differs stops the check.
        final HashMap<String, TableInfo.Column> _columnsFavoriteArticals = new HashMap<String, TableInfo.Column>(12);
        _columnsFavoriteArticals.put("fav_artical_Id", new TableInfo.Column("fav_artical_Id", "INTEGER", true, 1));
        _columnsFavoriteArticals.put("nid", new TableInfo.Column("nid", "TEXT", false, 0));
        _columnsFavoriteArticals.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFavoriteArticals.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsFavoriteArticals.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsFavoriteArticals.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsFavoriteArticals.put("embedded_video", new TableInfo.Column("embedded_video", "TEXT", false, 0));
        _columnsFavoriteArticals.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsFavoriteArticals.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
        _columnsFavoriteArticals.put("adMed", new TableInfo.Column("adMed", "INTEGER", true, 0));
        _columnsFavoriteArticals.put("adLarge", new TableInfo.Column("adLarge", "INTEGER", true, 0));
        _columnsFavoriteArticals.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteArticals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteArticals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteArticals = new TableInfo("favorite_articals", _columnsFavoriteArticals, _foreignKeysFavoriteArticals, _indicesFavoriteArticals);
        final TableInfo _existingFavoriteArticals = TableInfo.read(_db, "favorite_articals");
        if (! _infoFavoriteArticals.equals(_existingFavoriteArticals)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_articals(com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem).\n"
                  + " Expected:\n" + _infoFavoriteArticals + "\n"
                  + " Found:\n" + _existingFavoriteArticals);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteQuestions = new HashMap<String, TableInfo.Column>(12);
        _columnsFavoriteQuestions.put("fav_question_Id", new TableInfo.Column("fav_question_Id", "INTEGER", true, 1));
        _columnsFavoriteQuestions.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsFavoriteQuestions.put("nid", new TableInfo.Column("nid", "TEXT", false, 0));
        _columnsFavoriteQuestions.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        _columnsFavoriteQuestions.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFavoriteQuestions.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsFavoriteQuestions.put("author_picture", new TableInfo.Column("author_picture", "TEXT", false, 0));
        _columnsFavoriteQuestions.put("number_of_answers", new TableInfo.Column("number_of_answers", "INTEGER", true, 0));
        _columnsFavoriteQuestions.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
        _columnsFavoriteQuestions.put("adMed", new TableInfo.Column("adMed", "INTEGER", true, 0));
        _columnsFavoriteQuestions.put("adLarge", new TableInfo.Column("adLarge", "INTEGER", true, 0));
        _columnsFavoriteQuestions.put("addType", new TableInfo.Column("addType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteQuestions = new TableInfo("favorite_questions", _columnsFavoriteQuestions, _foreignKeysFavoriteQuestions, _indicesFavoriteQuestions);
        final TableInfo _existingFavoriteQuestions = TableInfo.read(_db, "favorite_questions");
        if (! _infoFavoriteQuestions.equals(_existingFavoriteQuestions)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_questions(com.torrifen.torrifen.domain.backend.models.others.QuestionResponse).\n"
                  + " Expected:\n" + _infoFavoriteQuestions + "\n"
                  + " Found:\n" + _existingFavoriteQuestions);
        }
      }
    }, "dcefa9c0d514d2500043b67a88ea86f1", "689f91268a1f06441afa07252d9f4d43");
    // The file name comes from the configuration, which AppDatabase's builder sets to
    // favoriteDataBase, and the callback wires in the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names listed must match the tables created above; Room reports writes on them to any
    // registered observers.
    return new InvalidationTracker(this, "favorite_names","favorite_articals","favorite_questions");
  }

  @Override
  public void clearAllTables() {
    // This check passes on the main thread here only because AppDatabase's builder calls
    // allowMainThreadQueries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_names`");
      _db.execSQL("DELETE FROM `favorite_articals`");
      _db.execSQL("DELETE FROM `favorite_questions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the checkpoint moves changes out of the write-ahead log, and
      // VACUUM, which SQLite refuses inside a transaction, reclaims the freed space; when this
      // call runs inside an outer transaction, endTransaction leaves it open and VACUUM is
      // skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  FavoriteDao favoriteDao() {
    // Double-checked lazy creation: the first check avoids locking once the DAO exists, and the
    // second, under the lock, keeps two racing threads from each building one, so each database
    // holds a single FavoriteDao.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_AppDatabase_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  FavoriteDao_Artical favoriteDao_artical() {
    // Same double-checked pattern as favoriteDao, guarded by the same monitor on this database.
    if (_favoriteDaoArtical != null) {
      return _favoriteDaoArtical;
    } else {
      synchronized(this) {
        if(_favoriteDaoArtical == null) {
          _favoriteDaoArtical = new FavoriteDao_Artical_Impl(this);
        }
        return _favoriteDaoArtical;
      }
    }
  }

  @Override
  FavoriteDao_Questions FavoriteDao_Questions() {
    // Same pattern again; this method shares its name with the type it returns, and the override
    // must keep that exact name to match AppDatabase.
    if (_favoriteDaoQuestions != null) {
      return _favoriteDaoQuestions;
    } else {
      synchronized(this) {
        if(_favoriteDaoQuestions == null) {
          _favoriteDaoQuestions = new FavoriteDao_Questions_AppDatabase_Impl(this);
        }
        return _favoriteDaoQuestions;
      }
    }
  }
}
