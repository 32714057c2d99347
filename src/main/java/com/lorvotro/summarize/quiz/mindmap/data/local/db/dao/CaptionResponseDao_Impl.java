/*
 * Stores captions for YouTube videos in SQLite through Room. CaptionsResponse objects become rows
 * of the caption table, and Caption objects become rows of the segment table; the two are linked
 * only by the caption_id value that each segment carries. The constructor builds two insert
 * adapters and two reusable delete statements, and every method runs them against the shared __db
 * handle. insertSegment, removeCaption and removeSegment write synchronously inside a transaction.
 * insertCaption and the three lookups return an RxJava Single that does its work only when
 * subscribed. The SQL in removeCaption touches only the caption table, so a caption's segments
 * need a separate removeSegment call.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Caption;
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CaptionResponseDao_Impl implements CaptionResponseDao {
  /**
   * Every adapter and statement in this class is bound to this database, and every transaction is
   * opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insertCaption call to write a caption row.
   */
  private final EntityInsertionAdapter<CaptionsResponse> __insertionAdapterOfCaptionsResponse;

  /**
   * Built once and reused by insertSegment to write each segment row.
   */
  private final EntityInsertionAdapter<Caption> __insertionAdapterOfCaption;

  /**
   * One compiled DELETE statement shared across calls; each use acquires it and then releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveCaption;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSegment;

  public CaptionResponseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaptionsResponse = new EntityInsertionAdapter<CaptionsResponse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif stores a captionId of 0 as NULL, which an integer primary key column replaces
        // with a new row id; any other value, say 7, is stored as 7. OR REPLACE overwrites a row
        // that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `caption` (`caption_id`,`video_youtube_id`,`video_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CaptionsResponse entity) {
        // Bind positions 1 to 3 must follow the column order in the query above, so changing one
        // means changing the other.
        statement.bindLong(1, entity.getCaptionId());
        statement.bindString(2, entity.getVideoYoutubeId());
        statement.bindLong(3, entity.getVideoId());
      }
    };
    this.__insertionAdapterOfCaption = new EntityInsertionAdapter<Caption>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // As for captions, an id of 0 becomes NULL and any non-zero id is written as given.
        return "INSERT OR REPLACE INTO `segment` (`id`,`start`,`caption_id`,`dur`,`text`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Caption entity) {
        // Positions 1 to 5 match the column list id, start, caption_id, dur, text.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getStart());
        statement.bindLong(3, entity.getCaptionId());
        statement.bindString(4, entity.getDur());
        statement.bindString(5, entity.getText());
      }
    };
    this.__preparedStmtOfRemoveCaption = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The ? is bound with the caller's id on each use, after the statement is acquired.
        final String _query = "DELETE FROM caption WHERE caption_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSegment = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM segment WHERE caption_id =?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Needs no type converters because every bound or read column is an int, long or String.
    return Collections.emptyList();
  }

  @Override
  public Single<Long> insertCaption(final CaptionsResponse captionsResponse) {
    // fromCallable defers the insert until subscription, so it runs on the subscribing scheduler
    // and runs again on each new subscription.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted or replacing row; with a captionId of 0,
          // this is the id that SQLite chose.
          final Long _result = __insertionAdapterOfCaptionsResponse.insertAndReturnId(captionsResponse);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending without setTransactionSuccessful, as happens when the insert throws, rolls the
          // insert back.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertSegment(final List<Caption> listSegment) {
    // Runs and blocks on the calling thread; the assert throws if the call is made from inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any element leaves none
      // of the list committed; an empty list commits nothing.
      __insertionAdapterOfCaption.insert(listSegment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is matched against caption_id, so this deletes that one caption row.
   */
  @Override
  public void removeCaption(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, or a new one if it is already in use; the outer
    // finally returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCaption.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // An id with no matching row deletes zero rows without error; segment rows with this
        // caption_id stay in place.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveCaption.release(_stmt);
    }
  }

  /**
   * The argument is matched against the caption_id column of the segment table.
   */
  @Override
  public void removeSegment(final int captionId) {
    __db.assertNotSuspendingTransaction();
    // Uses its own shared statement, separate from removeCaption, with the same acquire and
    // release pairing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSegment.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, captionId);
    try {
      __db.beginTransaction();
      try {
        // Removes all segments of the caption in a single statement; if none match, it deletes
        // zero rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveSegment.release(_stmt);
    }
  }

  @Override
  public Single<CaptionsResponse> getCaptionByVideoId(final int videoId) {
    final String _sql = "SELECT * FROM caption WHERE video_id = ?";
    // The SQL and its argument are fixed when this method is called, but the query runs only when
    // the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<CaptionsResponse>() {
      @Override
      @NonNull
      public CaptionsResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCaptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "caption_id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final CaptionsResponse _result;
          // Only the first matching row is read; if several caption rows share this video_id, the
          // rest are ignored.
          if (_cursor.moveToFirst()) {
            _result = new CaptionsResponse();
            final int _tmpCaptionId;
            _tmpCaptionId = _cursor.getInt(_cursorIndexOfCaptionId);
            _result.setCaptionId(_tmpCaptionId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _result.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
          } else {
            _result = null;
          }
          // When no row is found, an EmptyResultSetException reaches subscribers as the Single's
          // error, never as a null value.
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
        // The pooled query is released only when this callable is garbage-collected, so the same
        // Single can be subscribed more than once.
        _statement.release();
      }
    });
  }

  @Override
  public Single<CaptionsResponse> getCaptionByVideoYoutubeId(final String videoYoutubeId) {
    // Works like getCaptionByVideoId but matches on the string id, bound with bindString.
    final String _sql = "SELECT * FROM caption WHERE video_youtube_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, videoYoutubeId);
    return RxRoom.createSingle(new Callable<CaptionsResponse>() {
      @Override
      @NonNull
      public CaptionsResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCaptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "caption_id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final CaptionsResponse _result;
          if (_cursor.moveToFirst()) {
            _result = new CaptionsResponse();
            final int _tmpCaptionId;
            _tmpCaptionId = _cursor.getInt(_cursorIndexOfCaptionId);
            _result.setCaptionId(_tmpCaptionId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _result.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
          } else {
            _result = null;
          }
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

  @Override
  public Single<List<Caption>> getSegmentByCaptionId(final int captionId) {
    final String _sql = "SELECT * FROM segment WHERE caption_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, captionId);
    return RxRoom.createSingle(new Callable<List<Caption>>() {
      @Override
      @NonNull
      public List<Caption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfCaptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "caption_id");
          final int _cursorIndexOfDur = CursorUtil.getColumnIndexOrThrow(_cursor, "dur");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          // Capacity is taken from the row count. No rows give an empty list rather than an error,
          // and with no ORDER BY the rows come in whatever order SQLite returns them.
          final List<Caption> _result = new ArrayList<Caption>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Caption _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStart;
            _tmpStart = _cursor.getString(_cursorIndexOfStart);
            final int _tmpCaptionId;
            _tmpCaptionId = _cursor.getInt(_cursorIndexOfCaptionId);
            final String _tmpDur;
            _tmpDur = _cursor.getString(_cursorIndexOfDur);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            // Constructor arguments follow the column order id, start, caption_id, dur, text.
            _item = new Caption(_tmpId,_tmpStart,_tmpCaptionId,_tmpDur,_tmpText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query on garbage collection, as in the two caption lookups.
        _statement.release();
      }
    });
  }
}
