/*
 * Implements MessageDao's two operations on the message table, working directly on the given
 * RoomDatabase. clearMessage deletes every row through one reusable prepared statement inside a
 * transaction. loadMessages reads all rows in descending ct order and maps each row to a Message.
 * Both calls refuse to run inside a suspending transaction and do their work on the calling
 * thread.
 */
package cn.garbevel.shmapp.main.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  /**
   * A shared prepared DELETE that is compiled once and reused. Every acquire must be matched by a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMessage;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL when SharedSQLiteStatement needs to compile the statement.
    this.__preparedStmtOfClearMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message";
        return _query;
      }
    };
  }

  @Override
  public void clearMessage() {
    // Throws if called inside a coroutine-based transaction, where this blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMessage.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of message; the returned count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the statement can be handed out
      // again.
      __preparedStmtOfClearMessage.release(_stmt);
    }
  }

  @Override
  public List<Message> loadMessages() {
    // Rows come back in descending ct order. Rows with equal ct have no defined order among
    // themselves.
    final String _sql = "SELECT * FROM message ORDER BY ct DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. Each lookup throws if its column is
      // absent, so a result lacking any of these names fails before a row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfFromUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserHurl");
      final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserName");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfReId = CursorUtil.getColumnIndexOrThrow(_cursor, "reId");
      final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcId");
      final int _cursorIndexOfSrcImg = CursorUtil.getColumnIndexOrThrow(_cursor, "srcImg");
      final int _cursorIndexOfSrcImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "srcImgUrl");
      final int _cursorIndexOfSrcText = CursorUtil.getColumnIndexOrThrow(_cursor, "srcText");
      final int _cursorIndexOfSrcType = CursorUtil.getColumnIndexOrThrow(_cursor, "srcType");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfToUserHurl = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserHurl");
      final int _cursorIndexOfToUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "toUserName");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpCt;
        _tmpCt = _cursor.getInt(_cursorIndexOfCt);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        final String _tmpFromUserHurl;
        _tmpFromUserHurl = _cursor.getString(_cursorIndexOfFromUserHurl);
        final String _tmpFromUserName;
        _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpOp;
        _tmpOp = _cursor.getInt(_cursorIndexOfOp);
        final String _tmpReId;
        _tmpReId = _cursor.getString(_cursorIndexOfReId);
        final String _tmpSrcId;
        _tmpSrcId = _cursor.getString(_cursorIndexOfSrcId);
        final String _tmpSrcImg;
        _tmpSrcImg = _cursor.getString(_cursorIndexOfSrcImg);
        final String _tmpSrcImgUrl;
        _tmpSrcImgUrl = _cursor.getString(_cursorIndexOfSrcImgUrl);
        final String _tmpSrcText;
        _tmpSrcText = _cursor.getString(_cursorIndexOfSrcText);
        final int _tmpSrcType;
        _tmpSrcType = _cursor.getInt(_cursorIndexOfSrcType);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        final String _tmpToUserHurl;
        _tmpToUserHurl = _cursor.getString(_cursorIndexOfToUserHurl);
        final String _tmpToUserName;
        _tmpToUserName = _cursor.getString(_cursorIndexOfToUserName);
        // Arguments are passed positionally and must follow Message's constructor order. Because
        // every column is NOT NULL in the schema, the strings read here are non-null for rows
        // stored under it.
        _item = new Message(_tmpId,_tmpCt,_tmpFromUid,_tmpFromUserHurl,_tmpFromUserName,_tmpImg,_tmpImgUrl,_tmpMsgType,_tmpOp,_tmpReId,_tmpSrcId,_tmpSrcImg,_tmpSrcImgUrl,_tmpSrcText,_tmpSrcType,_tmpText,_tmpTitle,_tmpToUid,_tmpToUserHurl,_tmpToUserName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query to Room whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
