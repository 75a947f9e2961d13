/*
 * Opens, creates, checks and clears the SQLite database behind MainDb through Room. The database
 * has two tables, message and message_v2. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks do four jobs: create the tables on a new file, drop them on destructive migration,
 * compare the on-disk layout with the expected columns, and store the opened database for change
 * tracking. clearAllTables empties both tables in one transaction. The two DAO getters each lazily
 * build one DAO per database instance and pass it this database.
 */
package cn.garbevel.shmapp.main.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MainDb_Impl extends MainDb {
  /**
   * Filled lazily by messageDao(). It is volatile so that a thread reading it on the unlocked fast
   * path sees a fully built DAO published by another thread.
   */
  private volatile MessageDao _messageDao;

  /**
   * Filled lazily by messageV2Dao(), with the same volatile fast-path rule as _messageDao.
   */
  private volatile MessageV2Dao _messageV2Dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version handed to RoomOpenHelper. If it changes, an existing file stored
    // at another version goes through Room's migration handling when it is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must agree with the Column entries built in
        // onValidateSchema, or validation fails on the next open. IF NOT EXISTS leaves an existing
        // table untouched rather than reshaping it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `ct` INTEGER NOT NULL, `fromUid` INTEGER NOT NULL, `fromUserHurl` TEXT NOT NULL, `fromUserName` TEXT NOT NULL, `img` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `msgType` INTEGER NOT NULL, `op` INTEGER NOT NULL, `reId` TEXT NOT NULL, `srcId` TEXT NOT NULL, `srcImg` TEXT NOT NULL, `srcImgUrl` TEXT NOT NULL, `srcText` TEXT NOT NULL, `srcType` INTEGER NOT NULL, `text` TEXT NOT NULL, `title` TEXT NOT NULL, `toUid` INTEGER NOT NULL, `toUserHurl` TEXT NOT NULL, `toUserName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Every column is NOT NULL with no default, so each insert must supply all fifteen values;
        // id is the sole primary key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_v2` (`id` TEXT NOT NULL, `CreateTime` INTEGER NOT NULL, `FromUserHurl` TEXT NOT NULL, `FromUserId` TEXT NOT NULL, `FromUserName` TEXT NOT NULL, `ToUserHurl` TEXT NOT NULL, `ToUserId` TEXT NOT NULL, `ToUserName` TEXT NOT NULL, `IsRead` INTEGER NOT NULL, `SeqId` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `ResURLs` TEXT NOT NULL, `ResIds` TEXT NOT NULL, `Content` TEXT NOT NULL, `Version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this stored hash on later opens and compares it with the first hash argument
        // given to RoomOpenHelper below, so both strings must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5418fa2589b20aa74adf4d9fbd28b57')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to destroying the schema, and all stored messages are lost.
        // RoomOpenHelper then calls createAllTables to rebuild both tables empty.
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `message_v2`");
        // Registered callbacks are told after the drops, in list order. A null list simply skips
        // notification, here and in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new file, so callbacks see the empty tables
        // already in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle on the RoomDatabase before the tracker is set up and the
        // callbacks fire.
        mDatabase = _db;
        // Sets up change tracking for the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected message layout has 20 columns, all NOT NULL with no default. id is at
        // primary-key position 1 and every other column is at 0. No foreign keys or indices are
        // expected.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(20);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("ct", new TableInfo.Column("ct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("fromUid", new TableInfo.Column("fromUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("fromUserHurl", new TableInfo.Column("fromUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("fromUserName", new TableInfo.Column("fromUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("op", new TableInfo.Column("op", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("reId", new TableInfo.Column("reId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("srcId", new TableInfo.Column("srcId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("srcImg", new TableInfo.Column("srcImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("srcImgUrl", new TableInfo.Column("srcImgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("srcText", new TableInfo.Column("srcText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("srcType", new TableInfo.Column("srcType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("toUid", new TableInfo.Column("toUid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("toUserHurl", new TableInfo.Column("toUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("toUserName", new TableInfo.Column("toUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        // Reads the real table from the open file. Any renamed, retyped, nullable, missing or
        // extra column makes equals fail.
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          // Returning here means message_v2 is not checked once message already differs. The text
          // lists the expected and found layouts for the error Room raises.
          return new RoomOpenHelper.ValidationResult(false, "message(cn.garbevel.shmapp.main.data.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // The same check for message_v2 and its 15 columns, after message has passed.
        final HashMap<String, TableInfo.Column> _columnsMessageV2 = new HashMap<String, TableInfo.Column>(15);
        _columnsMessageV2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("CreateTime", new TableInfo.Column("CreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("FromUserHurl", new TableInfo.Column("FromUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("FromUserId", new TableInfo.Column("FromUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("FromUserName", new TableInfo.Column("FromUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("ToUserHurl", new TableInfo.Column("ToUserHurl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("ToUserId", new TableInfo.Column("ToUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("ToUserName", new TableInfo.Column("ToUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("IsRead", new TableInfo.Column("IsRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("SeqId", new TableInfo.Column("SeqId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("ResURLs", new TableInfo.Column("ResURLs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("ResIds", new TableInfo.Column("ResIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("Content", new TableInfo.Column("Content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageV2.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageV2 = new TableInfo("message_v2", _columnsMessageV2, _foreignKeysMessageV2, _indicesMessageV2);
        final TableInfo _existingMessageV2 = TableInfo.read(_db, "message_v2");
        if (! _infoMessageV2.equals(_existingMessageV2)) {
          return new RoomOpenHelper.ValidationResult(false, "message_v2(cn.garbevel.shmapp.main.data.MessageV2).\n"
                  + " Expected:\n" + _infoMessageV2 + "\n"
                  + " Found:\n" + _existingMessageV2);
        }
        // Reached only when both tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5418fa2589b20aa74adf4d9fbd28b57", "9615fc9a96fedc31f67587f9f8f36fb5");
    // Puts the delegate into a helper configuration under Room's database name. The factory from
    // Room's configuration then builds the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. Only message and message_v2
    // are watched; a table left off this list would not notify observers when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message","message_v2");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `message_v2`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block closes the transaction even when a delete throws, then runs the cleanup
      // below.
      super.endTransaction();
      // Forces a full WAL checkpoint so freed pages leave the write-ahead log before VACUUM. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open, for example when this call is nested in one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from both building a DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public MessageV2Dao messageV2Dao() {
    // The same lazy double-checked creation as messageDao(), locking on the same object.
    if (_messageV2Dao != null) {
      return _messageV2Dao;
    } else {
      synchronized(this) {
        if(_messageV2Dao == null) {
          _messageV2Dao = new MessageV2Dao_Impl(this);
        }
        return _messageV2Dao;
      }
    }
  }
}
