/*
 * Stores quiz attempt records in the quiz_learning_history table through Room. Writes and deletes
 * run synchronously inside transactions, while reads return RxJava Singles that run their query
 * only when subscribed. The answers list passes through a Converters instance: it is flattened to
 * one text column on insert and parsed back on every read, so both directions must stay in step.
 * The DELETE statement is held by the DAO and reused, and each read returns its pooled query to
 * Room once its Callable is finalized.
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

import com.lorvotro.summarize.quiz.mindmap.data.local.db.Converters;
import com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuizLearningHistoryDao_Impl implements QuizLearningHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuizLearningHistory> __insertionAdapterOfQuizLearningHistory;

  /**
   * Shared by the insert binding and both readers; fromIntList and toIntList must be exact
   * inverses, or a saved answers list reads back differently.
   */
  private final Converters __converters = new Converters();

  /**
   * One compiled DELETE reused across calls; every acquire must be paired with a release so the
   * next caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveLearningHistory;

  public QuizLearningHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizLearningHistory = new EntityInsertionAdapter<QuizLearningHistory>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes any stored row that clashes with the new one on a unique or primary
        // key constraint and then inserts, so a clashing save overwrites rather than failing.
        return "INSERT OR REPLACE INTO `quiz_learning_history` (`quiz_id`,`time_used`,`date_update`,`num_of_correct`,`answers`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QuizLearningHistory value) {
        // Positions 1 to 5 follow the column order in the INSERT text; reordering either side
        // files values under the wrong column.
        stmt.bindLong(1, value.getQuizId());
        stmt.bindString(2, value.getTimeUsed());
        stmt.bindString(3, value.getDateUpdate());
        stmt.bindLong(4, value.getNumOfCorrect());
        final String _tmp;
        // The answers list becomes a single string for the answers column; toIntList in the
        // readers performs the reverse step.
        _tmp = __converters.fromIntList(value.getAnswers());
        stmt.bindString(5, _tmp);
      }
    };
    this.__preparedStmtOfRemoveLearningHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quiz_learning_history WHERE quiz_id =?";
        return _query;
      }
    };
  }

  @Override
  public void saveLearningHistory(final QuizLearningHistory learningHistory) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizLearningHistory.insert(learningHistory);
      // Reached only if insert returns normally; an exception skips it, so endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeLearningHistory(final int quizId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the outer finally returns the statement to the shared slot even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLearningHistory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, quizId);
    try {
      __db.beginTransaction();
      try {
        // A quiz id with no stored row deletes zero rows and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveLearningHistory.release(_stmt);
    }
  }

  @Override
  public Single<List<QuizLearningHistory>> getAllHistoryDesc() {
    // The query has no tie-break, so rows with equal date_update values come back in no fixed
    // order relative to each other.
    final String _sql = "SELECT * FROM quiz_learning_history ORDER BY date_update DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs once per subscription, so each subscriber re-reads the table and nothing
    // is cached between them.
    return RxRoom.createSingle(new Callable<List<QuizLearningHistory>>() {
      @Override
      public List<QuizLearningHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
          final int _cursorIndexOfTimeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "time_used");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfNumOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "num_of_correct");
          final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
          // Presized to the row count. An empty table yields an empty list and the Single
          // succeeds, unlike getLearningHistory.
          final List<QuizLearningHistory> _result = new ArrayList<QuizLearningHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuizLearningHistory _item;
            final int _tmpQuizId;
            _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
            final String _tmpTimeUsed;
            _tmpTimeUsed = _cursor.getString(_cursorIndexOfTimeUsed);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final int _tmpNumOfCorrect;
            _tmpNumOfCorrect = _cursor.getInt(_cursorIndexOfNumOfCorrect);
            final List<Integer> _tmpAnswers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAnswers);
            _tmpAnswers = __converters.toIntList(_tmp);
            _item = new QuizLearningHistory(_tmpQuizId,_tmpTimeUsed,_tmpDateUpdate,_tmpNumOfCorrect,_tmpAnswers);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the Callable is garbage collected, because the
        // Single may be subscribed again and still needs the bound statement until then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<QuizLearningHistory> getLearningHistory(final int quizId) {
    final String _sql = "SELECT * FROM quiz_learning_history WHERE quiz_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every subscription to the returned Single looks up the same quizId.
    _statement.bindLong(_argIndex, quizId);
    return RxRoom.createSingle(new Callable<QuizLearningHistory>() {
      @Override
      public QuizLearningHistory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
          final int _cursorIndexOfTimeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "time_used");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfNumOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "num_of_correct");
          final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
          final QuizLearningHistory _result;
          // Only the first row is mapped; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpQuizId;
            _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
            final String _tmpTimeUsed;
            _tmpTimeUsed = _cursor.getString(_cursorIndexOfTimeUsed);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final int _tmpNumOfCorrect;
            _tmpNumOfCorrect = _cursor.getInt(_cursorIndexOfNumOfCorrect);
            final List<Integer> _tmpAnswers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAnswers);
            _tmpAnswers = __converters.toIntList(_tmp);
            _result = new QuizLearningHistory(_tmpQuizId,_tmpTimeUsed,_tmpDateUpdate,_tmpNumOfCorrect,_tmpAnswers);
          } else {
            _result = null;
          }
          // No match throws EmptyResultSetException, which RxRoom delivers to the subscriber as
          // onError, so callers detect a missing record by handling that error.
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

  /**
   * Empty because Converters is instantiated directly in this class rather than supplied through
   * the database builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
