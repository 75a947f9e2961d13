/*
 * Stores and reads message_v2 rows through a Room database on behalf of MessageV2Dao.
 * insertMessages binds every MessageV2 through one shared insertion adapter inside a single
 * transaction, and a conflicting row is replaced rather than rejected. Both loaders run the same
 * seqId-descending select and map each cursor row back into a MessageV2 by column name. Two
 * converter instances are shared by the write and read paths; they turn the ResURLs map and the
 * ResIds list into text columns and back, so the two directions must stay symmetric. loadMessages
 * returns data that refreshes whenever message_v2 changes, while loadMessagesDirectly queries once
 * on the calling thread.
 */
package cn.garbevel.shmapp.main.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class MessageV2Dao_Impl implements MessageV2Dao {
  /**
   * Database that every query and transaction runs against, supplied once at construction.
   */
  private final RoomDatabase __db;

  /**
   * Builds and caches the insert statement; its bind() fills all fifteen placeholders for each
   * entity.
   */
  private final EntityInsertionAdapter<MessageV2> __insertionAdapterOfMessageV2;

  /**
   * Turns the ResURLs map into the text stored in its column and back; the same instance serves
   * the insert and both loaders.
   */
  private final StringMapConvert __stringMapConvert = new StringMapConvert();

  /**
   * Turns the ResIds list into its text column and back, shared by writes and reads like the map
   * converter.
   */
  private final StringListConvert __stringListConvert = new StringListConvert();

  public MessageV2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageV2 = new EntityInsertionAdapter<MessageV2>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind(): id is 1, CreateTime
        // is 2, and so on up to Version at 15. Adding or moving a column means renumbering every
        // bind call. OR REPLACE deletes a conflicting row and inserts the new one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `message_v2` (`id`,`CreateTime`,`FromUserHurl`,`FromUserId`,`FromUserName`,`ToUserHurl`,`ToUserId`,`ToUserName`,`IsRead`,`SeqId`,`Type`,`ResURLs`,`ResIds`,`Content`,`Version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageV2 value) {
        // Null strings must go through bindNull because bindString rejects null; the same check
        // repeats for each text column.
        if (value.getOId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOId());
        }
        // Primitive fields such as CreateTime, SeqId, Type and Version cannot be null, so they are
        // bound directly.
        stmt.bindLong(2, value.getCreateTime());
        if (value.getFromUserHurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromUserHurl());
        }
        if (value.getFromUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromUserId());
        }
        if (value.getFromUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromUserName());
        }
        if (value.getToUserHurl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToUserHurl());
        }
        if (value.getToUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToUserId());
        }
        if (value.getToUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToUserName());
        }
        final int _tmp;
        // SQLite has no boolean type, so IsRead is stored as 1 for true and 0 for false; the
        // loaders read any nonzero value back as true.
        _tmp = value.getIsRead() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getSeqId());
        stmt.bindLong(11, value.getType());
        final String _tmp_1;
        // The map is serialized first, and a null result from the converter is stored as SQL NULL
        // rather than passed to bindString.
        _tmp_1 = __stringMapConvert.listToString(value.getResURLs());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        // ResIds follows the same pattern: text if the converter returns a string, NULL otherwise.
        _tmp_2 = __stringListConvert.listToString(value.getResIds());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContent());
        }
        stmt.bindLong(15, value.getVersion());
      }
    };
  }

  @Override
  public void insertMessages(final List<MessageV2> list) {
    // Checks that no suspending transaction is active on this thread before starting blocking
    // work.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list makes the batch all-or-nothing: if any row throws,
    // endTransaction runs without the success mark and every row rolls back. An empty list commits
    // an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageV2.insert(list);
      // This only marks the transaction for commit; the commit or rollback itself happens in
      // endTransaction, which the finally block always reaches.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MessageV2>> loadMessages() {
    // Newest sequence first, as MessageV2Dao declares.
    final String _sql = "SELECT * FROM message_v2 order by seqId DESC";
    // No bind arguments, since the query has no placeholders. The statement is released only in
    // finalize below, because the observed query can rerun many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the message_v2 table. Each invalidation, such as a committed insertMessages, reruns
    // the callable and emits a fresh list. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message_v2"}, false, new Callable<List<MessageV2>>() {
      @Override
      public List<MessageV2> call() throws Exception {
        // The false argument uses the cursor directly instead of copying it first, and null means
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so the SELECT * column order does not matter;
          // a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
          final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
          final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
          final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
          final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
          final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
          final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
          final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
          final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
          final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageV2 _item;
            final String _tmpOId;
            // Nullable text columns come back as null from getString and are passed on unchanged.
            _tmpOId = _cursor.getString(_cursorIndexOfOId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final String _tmpFromUserHurl;
            _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
            final String _tmpFromUserId;
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
            final String _tmpFromUserName;
            _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
            final String _tmpToUserHurl;
            _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
            final String _tmpToUserId;
            _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
            final String _tmpToUserName;
            _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            // Reverses the 1/0 encoding in bind(): a stored 1 reads as true and 0 as false.
            _tmpIsRead = _tmp != 0;
            final int _tmpSeqId;
            _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Map<String, String> _tmpResURLs;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
            // Rebuilds the map with the same converter that wrote it; a NULL column reaches the
            // converter as null.
            _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
            final List<String> _tmpResIds;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
            _tmpResIds = __stringListConvert.stringToList(_tmp_2);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            // The argument order must match MessageV2's constructor; it follows the column order
            // of the insert statement.
            _item = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even if mapping throws, while the statement stays
          // acquired for the next invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement once the callable is garbage-collected, since every rerun
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<MessageV2> loadMessagesDirectly() {
    // Same query as loadMessages, but it runs once, synchronously, and returns a snapshot that
    // does not follow later table changes.
    final String _sql = "SELECT * FROM message_v2 order by seqId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateTime");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserHurl");
      final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserId");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "FromUserName");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserHurl");
      final int _cursorIndexOfToUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserId");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "ToUserName");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "SeqId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfResURLs = CursorUtil.getColumnIndexOrThrow(_cursor, "ResURLs");
      final int _cursorIndexOfResIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ResIds");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final List<MessageV2> _result = new ArrayList<MessageV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageV2 _item;
        final String _tmpOId;
        _tmpOId = _cursor.getString(_cursorIndexOfOId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpFromUserHurl;
        _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        final String _tmpFromUserId;
        _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
        final String _tmpFromUserName;
        _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        final String _tmpToUserHurl;
        _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        final String _tmpToUserId;
        _tmpToUserId = _cursor.getString(_cursorIndexOfToUserId);
        final String _tmpToUserName;
        _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        final int _tmpSeqId;
        _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Map<String, String> _tmpResURLs;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfResURLs);
        _tmpResURLs = __stringMapConvert.stringToList(_tmp_1);
        final List<String> _tmpResIds;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResIds);
        _tmpResIds = __stringListConvert.stringToList(_tmp_2);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item = new MessageV2(_tmpOId,_tmpCreateTime,_tmpFromUserHurl,_tmpFromUserId,_tmpFromUserName,_tmpToUserHurl,_tmpToUserId,_tmpToUserName,_tmpIsRead,_tmpSeqId,_tmpType,_tmpResURLs,_tmpResIds,_tmpContent,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Nothing reruns this query, so the cursor is closed and the statement released together
      // here, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
