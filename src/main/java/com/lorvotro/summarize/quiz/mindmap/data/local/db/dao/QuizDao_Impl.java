/*
 * Runs the SQL for quizzes and their questions on one RoomDatabase. Writes go through cached
 * insertion adapters and shared delete statements, each wrapped in a transaction. Reads return
 * Singles whose callable builds Quiz or Question objects from a cursor when subscribed. Answers
 * pass through Converters between list and text. The single-quiz lookups fail with
 * EmptyResultSetException when no row matches, while the list lookups succeed with an empty list.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvotro.summarize.quiz.mindmap.data.local.db.Converters;
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question;
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz;

import io.reactivex.Single;

import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the quiz and question tables. A quiz row holds no questions; they are stored
 * separately in question, keyed by the same video ids.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class QuizDao_Impl implements QuizDao {
  // Every statement and transaction of this DAO runs on this database, and the adapters and shared
  // statements below are bound to it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every quiz insert.
  private final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz;

  // Reused for every question row, including each element of the list given to insertQuestion.
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  // Converts the answer list of a question to and from its JSON text column.
  private final Converters __converters = new Converters();

  // Compiled once and shared: each remove call acquires it, binds its argument and releases it in
  // a finally block.
  private final SharedSQLiteStatement __preparedStmtOfRemoveQuiz;

  // Follows the same acquire, bind and release pattern, for the question delete.
  private final SharedSQLiteStatement __preparedStmtOfRemoveQuestion;

  // Only sets up statements; nothing touches the database until a method runs.
  public QuizDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // listQuestion has no column, so it is not written; an id of 0 becomes NULL and gets a new key.
    this.__insertionAdapterOfQuiz = new EntityInsertionAdapter<Quiz>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert with an existing id overwrite that row instead of failing;
        // inserting id 5 twice leaves one row holding the second values.
        return "INSERT OR REPLACE INTO `quiz` (`id`,`video_youtube_id`,`video_id`,`date_update`,`title`,`content`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Quiz entity) {
        // Placeholders are bound in column order 1 to 7. Every text field goes to bindString
        // without a null check, so each of these getters is expected to return a value.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getVideoYoutubeId());
        statement.bindLong(3, entity.getVideoId());
        statement.bindString(4, entity.getDateUpdate());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getContent());
        statement.bindString(7, entity.getTime());
      }
    };
    // Writes one question row per element; insertQuestion feeds it the whole list inside one
    // transaction.
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same replace rule as for quiz, and an id of 0 again yields a new key.
        return "INSERT OR REPLACE INTO `question` (`id`,`video_youtube_id`,`video_id`,`question`,`key_answer`,`answer`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Question entity) {
        statement.bindLong(1, entity.getId());
        // video_youtube_id is the only column here that takes a null, which becomes SQL NULL.
        if (entity.getVideoYoutubeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVideoYoutubeId());
        }
        statement.bindLong(3, entity.getVideoId());
        statement.bindString(4, entity.getQuestion());
        // key_answer is stored as an integer column.
        statement.bindLong(5, entity.getKeyAnswer());
        // The answer list becomes one text value through Converters, and getQuestion reads it back
        // with fromStringToList.
        final String _tmp = __converters.fromListToString(entity.getAnswer());
        statement.bindString(6, _tmp);
      }
    };
    this.__preparedStmtOfRemoveQuiz = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches the primary key, so at most one quiz row is removed.
        final String _query = "DELETE FROM quiz WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveQuestion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The argument is compared with video_id, so removeQuestion(7) deletes every question
        // whose video_id is 7, whatever their own ids.
        final String _query = "DELETE FROM question WHERE video_id = ?";
        return _query;
      }
    };
  }

  /**
   * Nothing runs until the Single is subscribed. It then emits the row id of the inserted or
   * replaced quiz.
   */
  @Override
  public Single<Long> insertQuiz(final Quiz quiz) {
    // Each subscription runs the callable again. With id 0, two subscriptions add two rows with
    // new keys; with id 5, the second replaces the first.
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        // The transaction commits only if setTransactionSuccessful is reached; if the insert
        // throws, endTransaction rolls it back and the error goes to the subscriber.
        try {
          final Long _result = __insertionAdapterOfQuiz.insertAndReturnId(quiz);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * All questions are written in one transaction, so a failing row leaves none of them stored.
   */
  @Override
  public void insertQuestion(final List<Question> questions) {
    // Runs at once on the calling thread, unlike the methods that return a Single.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list binds nothing, and the transaction commits with no change.
      __insertionAdapterOfQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is matched against the quiz's own id, the key quiz_learning_history refers to.
   */
  @Override
  public void removeQuiz(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveQuiz.acquire();
    int _argIndex = 1;
    // The int id is widened to a long for binding.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is dropped; an id with no row deletes nothing and raises no
        // error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally hands the shared statement back even when beginTransaction
      // or the delete throws.
      __preparedStmtOfRemoveQuiz.release(_stmt);
    }
  }

  @Override
  public void removeQuestion(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveQuestion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // As in removeQuiz, deleting no rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveQuestion.release(_stmt);
    }
  }

  /**
   * videoId is bound twice, once per placeholder. Against the TEXT column video_youtube_id it is
   * compared as text, so 12 matches the string "12".
   */
  @Override
  public Single<Quiz> getQuizByVideoId(final int videoId) {
    // LIMIT 1 has no ORDER BY, so when several quizzes match on either column, SQLite decides
    // which one comes back.
    final String _sql = "SELECT * FROM quiz WHERE video_id = ? OR video_youtube_id = ? LIMIT 1";
    // The query is acquired and bound here, outside the callable, so every subscription reruns it
    // with the same argument; it returns to Room's pool only through finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<Quiz>() {
      @Override
      @NonNull
      public Quiz call() throws Exception {
        // The query runs inside the callable, so only when subscribed and on the subscribing
        // thread; the cursor is closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run; a missing column makes
          // getColumnIndexOrThrow throw, and the Single then fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final Quiz _result;
          // The quiz is built with the no-argument constructor, so listQuestion comes back empty.
          if (_cursor.moveToFirst()) {
            _result = new Quiz();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _result.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            _result.setDateUpdate(_tmpDateUpdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result reaches the subscriber as
          // EmptyResultSetException through onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the query back to Room's pool once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Quiz> getQuizByVideoYoutubeId(final String videoYoutubeId) {
    // Matches video_youtube_id alone, as exact text; unlike getQuizByVideoId, video_id is not
    // consulted.
    final String _sql = "SELECT * FROM quiz WHERE video_youtube_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The value is bound as text, so the comparison is plain string equality.
    _statement.bindString(_argIndex, videoYoutubeId);
    return RxRoom.createSingle(new Callable<Quiz>() {
      @Override
      @NonNull
      public Quiz call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final Quiz _result;
          if (_cursor.moveToFirst()) {
            _result = new Quiz();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _result.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            _result.setDateUpdate(_tmpDateUpdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
          } else {
            _result = null;
          }
          // No matching row again means onError with EmptyResultSetException rather than a value.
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
  public Single<List<Quiz>> getRecentQuiz() {
    // Returns the five largest ids, highest first: with ids 1 to 8 stored it returns 8, 7, 6, 5,
    // 4, and with fewer than five rows it returns them all.
    final String _sql = "SELECT * FROM quiz ORDER BY id DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Quiz>>() {
      @Override
      @NonNull
      public List<Quiz> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // getCount sizes the list up front; an empty table yields an empty list and success, not
          // an error.
          final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited once, in the query's
          // order.
          while (_cursor.moveToNext()) {
            final Quiz _item;
            _item = new Quiz();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _item.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            _item.setDateUpdate(_tmpDateUpdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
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
  public Single<List<Quiz>> getListQuiz() {
    // Every quiz row, in no stated order; the list may be empty.
    final String _sql = "SELECT * FROM quiz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Quiz>>() {
      @Override
      @NonNull
      public List<Quiz> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Quiz _item;
            _item = new Quiz();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _item.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            _item.setDateUpdate(_tmpDateUpdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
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
   * One placeholder is written per id; an empty list gives IN (), which matches no rows.
   */
  @Override
  public Single<List<Quiz>> getListQuizByListId(final List<Integer> listQuizId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM quiz WHERE id IN (");
    final int _inputSize = listQuizId.size();
    // Writes one ? per element joined by commas, so [3, 9] gives SELECT * FROM quiz WHERE id IN
    // (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : listQuizId) {
      // A null element is bound as NULL, which equals no id and adds no row, so [3, null] returns
      // at most quiz 3.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The SQL text and arguments were fixed when the method was called, so changing the list
    // afterwards does not change what a later subscription queries.
    return RxRoom.createSingle(new Callable<List<Quiz>>() {
      @Override
      @NonNull
      public List<Quiz> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Quiz _item_1;
            _item_1 = new Quiz();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _item_1.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item_1.setVideoId(_tmpVideoId);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            _item_1.setDateUpdate(_tmpDateUpdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item_1.setContent(_tmpContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item_1.setTime(_tmpTime);
            _result.add(_item_1);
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
  public Single<List<Question>> getQuestionByVideoId(final int videoId) {
    // Unlike getQuizByVideoId there is no LIMIT, so every question matching either column comes
    // back, and an empty match gives an empty list.
    final String _sql = "SELECT * FROM question WHERE video_id = ? OR video_youtube_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<List<Question>>() {
      @Override
      @NonNull
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfKeyAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "key_answer");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Question _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVideoYoutubeId;
            // video_youtube_id may be NULL for questions, so it is checked with isNull before
            // reading; the other columns are read directly.
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final int _tmpKeyAnswer;
            _tmpKeyAnswer = _cursor.getInt(_cursorIndexOfKeyAnswer);
            final List<String> _tmpAnswer;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAnswer);
            // The answer text is parsed back into a list by the same Converters instance used on
            // insert.
            _tmpAnswer = __converters.fromStringToList(_tmp);
            // Question is built through its constructor, whose arguments must follow the order id,
            // video_youtube_id, video_id, question, key_answer, answer used here.
            _item = new Question(_tmpId,_tmpVideoYoutubeId,_tmpVideoId,_tmpQuestion,_tmpKeyAnswer,_tmpAnswer);
            _result.add(_item);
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
  public Single<List<Question>> getQuestionByVideoYoutubeId(final String videoYoutubeId) {
    // Only video_youtube_id is matched, so questions stored with NULL there never come back from
    // this lookup.
    final String _sql = "SELECT * FROM question WHERE video_youtube_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, videoYoutubeId);
    return RxRoom.createSingle(new Callable<List<Question>>() {
      @Override
      @NonNull
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfKeyAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "key_answer");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Question _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final int _tmpKeyAnswer;
            _tmpKeyAnswer = _cursor.getInt(_cursorIndexOfKeyAnswer);
            final List<String> _tmpAnswer;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAnswer);
            _tmpAnswer = __converters.fromStringToList(_tmp);
            _item = new Question(_tmpId,_tmpVideoYoutubeId,_tmpVideoId,_tmpQuestion,_tmpKeyAnswer,_tmpAnswer);
            _result.add(_item);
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
   * The quiz table has no isDone column, so a quiz counts as played once a learning history row
   * exists for its id.
   */
  @Override
  public Single<List<Quiz>> getAllQuizPlayed() {
    // IN tests membership only, so a quiz with three history rows still appears once, and a quiz
    // with no history row is left out.
    final String _sql = "SELECT * FROM quiz WHERE id IN (SELECT quiz_id FROM quiz_learning_history)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Quiz>>() {
      @Override
      @NonNull
      public List<Quiz> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // With an empty history table the result is an empty list, not an error.
          final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Quiz _item;
            _item = new Quiz();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpVideoYoutubeId;
            _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            _item.setVideoYoutubeId(_tmpVideoYoutubeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            _item.setDateUpdate(_tmpDateUpdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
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
   * Converters has a no-argument constructor and is created in a field above, so nothing has to be
   * supplied from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
