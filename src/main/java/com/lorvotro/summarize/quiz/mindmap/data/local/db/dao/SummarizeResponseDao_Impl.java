/*
 * Saves, deletes and looks up text summaries in the summary table, where a lookup can match either
 * a numeric video id or a YouTube id string. Inserts and deletes run synchronously in
 * transactions. The two lookups return RxJava Singles that query on subscription and fail with
 * EmptyResultSetException when nothing matches. Both lookups map a row the same way: they fill a
 * fresh SummarizeResponse through its setters and keep NULL text columns as null.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummarizeResponse;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SummarizeResponseDao_Impl implements SummarizeResponseDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT and the per-field binding; insertSummary only wraps it in a
   * transaction.
   */
  private final EntityInsertionAdapter<SummarizeResponse> __insertionAdapterOfSummarizeResponse;

  /**
   * Reused DELETE statement; removeSummary must release it after every acquire, including on
   * failure.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveSummary;

  public SummarizeResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSummarizeResponse = new EntityInsertionAdapter<SummarizeResponse>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in id, so an object whose id was left at 0 never
        // writes a literal 0 key. An id of 5 is written as 5, and OR REPLACE then overwrites any
        // row clashing with it on a unique or primary key.
        return "INSERT OR REPLACE INTO `summary` (`id`,`video_youtube_id`,`video_id`,`summarize`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SummarizeResponse value) {
        stmt.bindLong(1, value.getId());
        // Both text fields may be null and are bound as SQL NULL rather than passed to bindString.
        if (value.getVideoYoutubeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoYoutubeId());
        }
        stmt.bindLong(3, value.getVideoId());
        if (value.getSummarize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummarize());
        }
      }
    };
    this.__preparedStmtOfRemoveSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on video_id, so removeSummary's argument is compared with that column, not with
        // id, and every row carrying that video_id is deleted.
        final String _query = "DELETE FROM summary WHERE video_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertSummary(final SummarizeResponse summary) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSummarizeResponse.insert(summary);
      // Skipped if insert throws, so endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSummary(final int id) {
    __db.assertNotSuspendingTransaction();
    // The outer finally below returns this statement to its slot even when the delete or the
    // transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSummary.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // An id with no matching rows deletes nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveSummary.release(_stmt);
    }
  }

  @Override
  public Single<SummarizeResponse> getSummaryByVideoId(final int videoId) {
    final String _sql = "SELECT * FROM summary WHERE video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so every subscription to the returned Single reads the same videoId.
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<SummarizeResponse>() {
      @Override
      public SummarizeResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfSummarize = CursorUtil.getColumnIndexOrThrow(_cursor, "summarize");
          final SummarizeResponse _result;
          // Only the first row is used. Without ORDER BY, which row comes first is not fixed when
          // several rows share a video_id.
          if (_cursor.moveToFirst()) {
            _result = new SummarizeResponse();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            // Nullable text column: NULL is checked explicitly so the field becomes null rather
            // than depending on how getString treats NULL.
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            _result.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
            final String _tmpSummarize;
            if (_cursor.isNull(_cursorIndexOfSummarize)) {
              _tmpSummarize = null;
            } else {
              _tmpSummarize = _cursor.getString(_cursorIndexOfSummarize);
            }
            _result.setSummarize(_tmpSummarize);
          } else {
            _result = null;
          }
          // No matching row surfaces as EmptyResultSetException through the Single's onError,
          // never as a null value.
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
        // Releases the pooled query only when the Callable is collected, because resubscribing
        // reuses the bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Single<SummarizeResponse> getSummaryByVideoYoutubeId(final String videoYoutubeId) {
    // SQL equality never matches NULL, so rows stored with a null video_youtube_id cannot be found
    // by this lookup.
    final String _sql = "SELECT * FROM summary WHERE video_youtube_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, videoYoutubeId);
    return RxRoom.createSingle(new Callable<SummarizeResponse>() {
      @Override
      public SummarizeResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfSummarize = CursorUtil.getColumnIndexOrThrow(_cursor, "summarize");
          final SummarizeResponse _result;
          // Maps the row exactly as getSummaryByVideoId does, so the two lookups must be changed
          // together.
          if (_cursor.moveToFirst()) {
            _result = new SummarizeResponse();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            _result.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
            final String _tmpSummarize;
            if (_cursor.isNull(_cursorIndexOfSummarize)) {
              _tmpSummarize = null;
            } else {
              _tmpSummarize = _cursor.getString(_cursorIndexOfSummarize);
            }
            _result.setSummarize(_tmpSummarize);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty result raises the same error as the numeric lookup, so callers can handle
            // both paths alike.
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

  /**
   * Empty because this DAO reads and writes only plain columns and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
