/*
 * Saves a mind map string for each video in the mind_map table and reads and deletes it by
 * video_id, through Room. insertMindMap and removeMindMap run synchronously in a transaction on
 * the caller's thread. getMindMapVideoId returns an RxJava Single that queries only when
 * subscribed and reports a missing row as an error. Because inserts use OR REPLACE, saving a row
 * that clashes on a unique key overwrites the earlier row.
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

import com.lorvotro.summarize.quiz.mindmap.data.model.db.MindMapEntity;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MindMapDao_Impl implements MindMapDao {
  /**
   * Every adapter, statement and transaction in this class uses this single database handle.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MindMapEntity> __insertionAdapterOfMindMapEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMindMap;

  public MindMapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMindMapEntity = new EntityInsertionAdapter<MindMapEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the caption inserts, there is no nullif here: video_id is written exactly as
        // given, so 0 is stored as 0.
        return "INSERT OR REPLACE INTO `mind_map` (`video_id`,`mind_map`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MindMapEntity entity) {
        statement.bindLong(1, entity.getVideoId());
        statement.bindString(2, entity.getMindMap());
      }
    };
    this.__preparedStmtOfRemoveMindMap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM mind_map WHERE video_id =?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed because the only columns are an int and a String.
    return Collections.emptyList();
  }

  @Override
  public void insertMindMap(final MindMapEntity mindMap) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfMindMapEntity.insert(mindMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeMindMap(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned in the outer finally even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMindMap.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deleting a video that has no mind map changes zero rows and is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveMindMap.release(_stmt);
    }
  }

  @Override
  public Single<MindMapEntity> getMindMapVideoId(final int videoId) {
    final String _sql = "SELECT * FROM mind_map WHERE video_id = ?";
    // The argument is bound now, but the query runs only on subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<MindMapEntity>() {
      @Override
      @NonNull
      public MindMapEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfMindMap = CursorUtil.getColumnIndexOrThrow(_cursor, "mind_map");
          final MindMapEntity _result;
          // Only the first row is read; no rows lead to an EmptyResultSetException delivered as
          // the Single's error.
          if (_cursor.moveToFirst()) {
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpMindMap;
            _tmpMindMap = _cursor.getString(_cursorIndexOfMindMap);
            _result = new MindMapEntity(_tmpVideoId,_tmpMindMap);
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
        // Releasing on garbage collection keeps the query usable for repeated subscriptions.
        _statement.release();
      }
    });
  }
}
