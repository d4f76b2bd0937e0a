/*
 * Backs the favorite-questions database with the single table favorite_questions, whose rows map
 * to QuestionResponse. The open helper built in createOpenHelper calls the delegate:
 * createAllTables for a new file, dropAllTables and then createAllTables when the destructive
 * fallback handles a version change, validateMigration after a real migration, and onOpen on every
 * open. favoriteDao hands out one lazily built DAO, and clearAllTables deletes every row in a
 * transaction, then checkpoints and vacuums the file.
 */
package com.torrifen.torrifen.domain.local.db.favorite_articals;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torrifen.torrifen.domain.local.db.favorite.FavoriteDao_Questions;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteDao_Questions_AppDatabase_FavoriteQuestions_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_FavoriteQuestions_Impl extends AppDatabase_FavoriteQuestions {
  // Volatile so the lock-free read in favoriteDao never sees a half-built DAO.
  private volatile FavoriteDao_Questions _favoriteDaoQuestions;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 and the two hashes after the delegate are what RoomOpenHelper compares with
    // the stored file to decide between creating, migrating, rebuilding or failing.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // fav_question_Id is the autoincrement key and no unique index is declared, so the table
        // accepts rows with the same uid or nid; number_of_answers, isFavorite, adMed, adLarge and
        // addType are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_questions` (`fav_question_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `nid` TEXT, `created` TEXT, `title` TEXT, `author` TEXT, `author_picture` TEXT, `number_of_answers` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `adMed` INTEGER NOT NULL, `adLarge` INTEGER NOT NULL, `addType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash row is what later opens compare against; a changed column list needs a
        // matching hash here, or the open throws.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"40cda8a24d79515247809618dbfb9e2a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table loses every saved question until createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `favorite_questions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs any builder callbacks after the table is created; getAppDatabase adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before change tracking starts, so reactive queries on favorite_questions can hear
        // about writes.
        mDatabase = _db;
        AppDatabase_FavoriteQuestions_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Twelve expected columns; fav_question_Id alone has primary-key position 1, and each
        // other column has 0.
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
        // Any column added, dropped or retyped by a migration without a matching entity change
        // fails the comparison below.
        final TableInfo _existingFavoriteQuestions = TableInfo.read(_db, "favorite_questions");
        if (! _infoFavoriteQuestions.equals(_existingFavoriteQuestions)) {
          // The message holds the expected and the found schema, side by side.
          throw new IllegalStateException("Migration didn't properly handle favorite_questions(com.torrifen.torrifen.domain.backend.models.others.QuestionResponse).\n"
                  + " Expected:\n" + _infoFavoriteQuestions + "\n"
                  + " Found:\n" + _existingFavoriteQuestions);
        }
      }
    }, "40cda8a24d79515247809618dbfb9e2a", "2af992bb2a6ccad79c76f241091fd379");
    // Uses the name given to the builder, favoriteQuestionsDataBase, so this table stays in its
    // own file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only favorite_questions is watched for changes.
    return new InvalidationTracker(this, "favorite_questions");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted but the table and its hash row remain, so the schema checks still pass
      // afterwards.
      _db.execSQL("DELETE FROM `favorite_questions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL contents into the main file first; VACUUM runs only when no outer
      // transaction is open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  FavoriteDao_Questions favoriteDao() {
    // A non-null field is returned without locking; otherwise the null check is repeated under the
    // lock so only one DAO is ever built and shared.
    if (_favoriteDaoQuestions != null) {
      return _favoriteDaoQuestions;
    } else {
      synchronized(this) {
        if(_favoriteDaoQuestions == null) {
          _favoriteDaoQuestions = new FavoriteDao_Questions_AppDatabase_FavoriteQuestions_Impl(this);
        }
        return _favoriteDaoQuestions;
      }
    }
  }
}
