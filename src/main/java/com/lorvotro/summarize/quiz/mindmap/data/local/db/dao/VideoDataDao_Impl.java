/*
 * Stores and reads rows of the video_data table as VideoData objects through a Room database,
 * turning each row into a seventeen-argument VideoData and back. Reads and most writes are wrapped
 * in RxJava Singles that do no work until subscribed, while removeVideo and the two lang updates
 * run at once on the caller's thread. Every write runs inside its own database transaction. The
 * transcription, mind-map, flash-card and quiz fields pass through one shared Converters instance
 * as strings on the way in and out. Writes use statement objects built in the constructor and
 * reads use pooled RoomSQLiteQuery objects; either way a statement is acquired, bound, run and
 * released in that order.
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
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.MindMapNode;
import com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz;
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData;
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard;
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class VideoDataDao_Impl implements VideoDataDao {
  // The database every query and transaction in this class runs against; the constructor passes it
  // to each statement helper so they all compile against the same database.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE used by insertVideoData; it holds its compiled
  // statement and reuses it across inserts.
  private final EntityInsertionAdapter<VideoData> __insertionAdapterOfVideoData;

  // One Converters instance is shared by the insert binding, every read and the per-field updates,
  // so writes use its from... methods and reads its to... methods on the same object.
  private final Converters __converters = new Converters();

  // Each of these seven fields holds one parameterised UPDATE or DELETE whose SQL is fixed in the
  // constructor; acquire hands out the cached compiled statement, and release must follow in a
  // finally block, or later calls fall back to compiling a fresh statement each time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLangByVideoYoutubeId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLangByVideoId;

  private final SharedSQLiteStatement __preparedStmtOfRemoveVideo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSummaryById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMindMapsById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFlashCardsById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQuizById;

  // Builds every write statement object up front, but none of them compiles SQL here; createQuery
  // is only asked for the text when a statement is first acquired.
  public VideoDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoData = new EntityInsertionAdapter<VideoData>(__db) {
      @Override
      public String createQuery() {
        // Columns and placeholders line up one to one, so placeholder n in bind below must hold
        // the value for the n-th listed column: 1 is id, 7 is video_youtube_id and 17 is quiz.
        // nullif(?, 0) turns an id of 0 into NULL, which for an integer primary key lets SQLite
        // pick the next rowid. An id of 12 is written as 12 and, through OR REPLACE, takes the
        // place of any row that already holds key 12 or repeats another unique value.
        return "INSERT OR REPLACE INTO `video_data` (`id`,`duration`,`lang`,`date_update`,`name`,`author`,`video_youtube_id`,`video_url`,`thumb_url`,`summary`,`summaryType`,`captions`,`rewarded`,`transcriptions`,`mindmap`,`flashcard`,`quiz`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoData value) {
        // id is a plain int bound with no null check; an id of 0 reaches the nullif above and
        // becomes NULL.
        stmt.bindLong(1, value.getId());
        // duration, lang and date_update are bound as strings without null checks, unlike the
        // later fields. The framework SQLite binding throws IllegalArgumentException for a null
        // string, so these three must be set before an insert.
        stmt.bindString(2, value.getDuration());
        stmt.bindString(3, value.getLang());
        stmt.bindString(4, value.getDateUpdate());
        // From here to the rewarded field, each nullable value takes one of two branches: null is
        // written as SQL NULL with bindNull, and anything else is bound by type, so a missing name
        // stores NULL rather than an empty string.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        if (value.getVideoYoutubeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoYoutubeId());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoUrl());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThumbUrl());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummary());
        }
        if (value.getSummaryType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSummaryType());
        }
        if (value.getCaptions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCaptions());
        }
        // rewarded is an Integer; a non-null value is unboxed and widened to long for bindLong, so
        // 3 is stored as the integer 3, while null keeps the column NULL.
        if (value.getRewarded() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRewarded());
        }
        // Converters turns the transcription list into a single string before binding; a null
        // result from the converter is stored as SQL NULL.
        final String _tmp = __converters.fromTranscriptionList(value.getTranscriptions());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        final String _tmp_1 = __converters.fromMindMapNodeList(value.getMindMaps());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2 = __converters.fromFlashCardList(value.getFlashCards());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // The quiz takes the same route as the three list fields, through fromQuiz, and fills the
        // last placeholder, 17. Adding a column means adding a placeholder to the INSERT text and
        // a bind at the matching index.
        final String _tmp_3 = __converters.fromQuiz(value.getQuizs());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
      }
    };
    // WHERE video_youtube_id = ? can match more than one row, so this update changes lang on every
    // row that shares the YouTube id, not just one.
    this.__preparedStmtOfUpdateLangByVideoYoutubeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update video_data Set lang = ?  WHERE video_youtube_id = ?";
        return _query;
      }
    };
    // Uses the same SET as above but matches on id; the new language fills the first placeholder
    // and the id the second, which is the order the calling code binds them in.
    this.__preparedStmtOfUpdateLangByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update video_data Set lang = ?  WHERE id = ?";
        return _query;
      }
    };
    // Deletes by id; removing an id that is not present deletes nothing and raises no error.
    this.__preparedStmtOfRemoveVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_data WHERE id =?";
        return _query;
      }
    };
    // Overwrites only the summary column; summaryType and every other column keep their values.
    this.__preparedStmtOfUpdateSummaryById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video_data SET summary = ? WHERE id = ?";
        return _query;
      }
    };
    // These three updates each replace one converter-encoded column (mindmap, flashcard, quiz) by
    // id and leave the rest of the row as it was. The value they bind comes from the same
    // Converters methods the insert uses, so the column holds the same encoding as after an
    // insert.
    this.__preparedStmtOfUpdateMindMapsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video_data SET mindmap = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFlashCardsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video_data SET flashcard = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuizById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video_data SET quiz = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list, so no converter instances have to be supplied to the database from
  // outside; Converters is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<VideoData>> getAllVideo() {
    // Rows come back with the highest id first; when ids are assigned in rising order, the last
    // inserted video is element 0 of the list.
    final String _sql = "SELECT * FROM video_data ORDER BY id DESC";
    // The second argument is the number of bind placeholders, 0 here since the SQL has none. The
    // query object comes from a shared pool and goes back to it in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle defers the work: nothing touches the database until a subscriber arrives. Each
    // subscription runs call again, so a Single that is held on to re-reads the table rather than
    // replaying old rows.
    return RxRoom.createSingle(new Callable<List<VideoData>>() {
      @Override
      public List<VideoData> call() throws Exception {
        // The query runs on the thread that subscribes, so the scheduler the caller subscribes on
        // decides where the disk read happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. If any of these seventeen
          // columns were missing, getColumnIndexOrThrow would throw IllegalArgumentException and
          // the Single would fail instead of building partial objects.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfSummaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryType");
          final int _cursorIndexOfCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "captions");
          final int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "rewarded");
          final int _cursorIndexOfTranscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptions");
          final int _cursorIndexOfMindMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "mindmap");
          final int _cursorIndexOfFlashCards = CursorUtil.getColumnIndexOrThrow(_cursor, "flashcard");
          final int _cursorIndexOfQuizs = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          // getCount sizes the list exactly to the returned rows, so the list never grows while it
          // is filled. An empty table gives an empty list, not an error, because the loop body
          // never runs.
          final List<VideoData> _result = new ArrayList<VideoData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoData _item;
            final int _tmpId;
            // id, duration, lang and date_update are read without isNull checks, matching the
            // insert that binds them without null handling. The remaining columns are guarded, so
            // a NULL column gives a Java null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpSummaryType;
            if (_cursor.isNull(_cursorIndexOfSummaryType)) {
              _tmpSummaryType = null;
            } else {
              _tmpSummaryType = _cursor.getString(_cursorIndexOfSummaryType);
            }
            final String _tmpCaptions;
            if (_cursor.isNull(_cursorIndexOfCaptions)) {
              _tmpCaptions = null;
            } else {
              _tmpCaptions = _cursor.getString(_cursorIndexOfCaptions);
            }
            // rewarded is checked with isNull first because Android's cursors return 0 from getInt
            // for a NULL, which would erase the difference between no value and zero; with the
            // check, NULL stays null and 0 stays 0.
            final Integer _tmpRewarded;
            if (_cursor.isNull(_cursorIndexOfRewarded)) {
              _tmpRewarded = null;
            } else {
              _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded);
            }
            // The four encoded columns are read as raw strings, with NULL becoming null, and only
            // then decoded through Converters; whatever toTranscriptionList returns for null is
            // what the VideoData receives.
            final List<TranscriptionModel> _tmpTranscriptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTranscriptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTranscriptions);
            }
            _tmpTranscriptions = __converters.toTranscriptionList(_tmp);
            final List<MindMapNode> _tmpMindMaps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMindMaps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMindMaps);
            }
            _tmpMindMaps = __converters.toMindMapNodeList(_tmp_1);
            final List<FlashCard> _tmpFlashCards;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFlashCards)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFlashCards);
            }
            _tmpFlashCards = __converters.toFlashCardList(_tmp_2);
            final Quiz _tmpQuizs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuizs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuizs);
            }
            _tmpQuizs = __converters.toQuiz(_tmp_3);
            // The constructor takes the columns in the same order as the INSERT lists them, id
            // through quiz. Eleven of the arguments are Strings, so two swapped String arguments
            // here would still compile but put values in the wrong fields.
            _item = new VideoData(_tmpId,_tmpDuration,_tmpLang,_tmpDateUpdate,_tmpName,_tmpAuthor,_tmpVideoYoutubeId,_tmpVideoUrl,_tmpThumbUrl,_tmpSummary,_tmpSummaryType,_tmpCaptions,_tmpRewarded,_tmpTranscriptions,_tmpMindMaps,_tmpFlashCards,_tmpQuizs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws,
          // so a bad row does not leave the cursor open.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, not after call
      // returns, because the Single may be subscribed again and must still find its SQL and
      // arguments bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<VideoData>> getLastFiveVideos() {
    // Uses the same mapping as getAllVideo but caps the result at five rows by id: with ids 1 to 8
    // stored, the list holds 8, 7, 6, 5 and 4 in that order, and with three rows it holds all
    // three.
    final String _sql = "SELECT * FROM video_data ORDER BY id DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<VideoData>>() {
      @Override
      public List<VideoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfSummaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryType");
          final int _cursorIndexOfCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "captions");
          final int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "rewarded");
          final int _cursorIndexOfTranscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptions");
          final int _cursorIndexOfMindMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "mindmap");
          final int _cursorIndexOfFlashCards = CursorUtil.getColumnIndexOrThrow(_cursor, "flashcard");
          final int _cursorIndexOfQuizs = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          // Reserves room for at most five entries, since LIMIT 5 caps getCount.
          final List<VideoData> _result = new ArrayList<VideoData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpSummaryType;
            if (_cursor.isNull(_cursorIndexOfSummaryType)) {
              _tmpSummaryType = null;
            } else {
              _tmpSummaryType = _cursor.getString(_cursorIndexOfSummaryType);
            }
            final String _tmpCaptions;
            if (_cursor.isNull(_cursorIndexOfCaptions)) {
              _tmpCaptions = null;
            } else {
              _tmpCaptions = _cursor.getString(_cursorIndexOfCaptions);
            }
            final Integer _tmpRewarded;
            if (_cursor.isNull(_cursorIndexOfRewarded)) {
              _tmpRewarded = null;
            } else {
              _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded);
            }
            final List<TranscriptionModel> _tmpTranscriptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTranscriptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTranscriptions);
            }
            _tmpTranscriptions = __converters.toTranscriptionList(_tmp);
            final List<MindMapNode> _tmpMindMaps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMindMaps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMindMaps);
            }
            _tmpMindMaps = __converters.toMindMapNodeList(_tmp_1);
            final List<FlashCard> _tmpFlashCards;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFlashCards)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFlashCards);
            }
            _tmpFlashCards = __converters.toFlashCardList(_tmp_2);
            final Quiz _tmpQuizs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuizs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuizs);
            }
            _tmpQuizs = __converters.toQuiz(_tmp_3);
            _item = new VideoData(_tmpId,_tmpDuration,_tmpLang,_tmpDateUpdate,_tmpName,_tmpAuthor,_tmpVideoYoutubeId,_tmpVideoUrl,_tmpThumbUrl,_tmpSummary,_tmpSummaryType,_tmpCaptions,_tmpRewarded,_tmpTranscriptions,_tmpMindMaps,_tmpFlashCards,_tmpQuizs);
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
  public Single<List<VideoData>> getRecentVideos() {
    // Sorting is on date_update as stored text, so "recent" follows the string order of that
    // column. Values written from the largest time unit down to the smallest sort in time order,
    // while day-first text would sort by day of month. Rows with equal values come back in no
    // fixed order.
    final String _sql = "SELECT * FROM video_data ORDER BY date_update DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<VideoData>>() {
      @Override
      public List<VideoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfSummaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryType");
          final int _cursorIndexOfCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "captions");
          final int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "rewarded");
          final int _cursorIndexOfTranscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptions");
          final int _cursorIndexOfMindMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "mindmap");
          final int _cursorIndexOfFlashCards = CursorUtil.getColumnIndexOrThrow(_cursor, "flashcard");
          final int _cursorIndexOfQuizs = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final List<VideoData> _result = new ArrayList<VideoData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpSummaryType;
            if (_cursor.isNull(_cursorIndexOfSummaryType)) {
              _tmpSummaryType = null;
            } else {
              _tmpSummaryType = _cursor.getString(_cursorIndexOfSummaryType);
            }
            final String _tmpCaptions;
            if (_cursor.isNull(_cursorIndexOfCaptions)) {
              _tmpCaptions = null;
            } else {
              _tmpCaptions = _cursor.getString(_cursorIndexOfCaptions);
            }
            final Integer _tmpRewarded;
            if (_cursor.isNull(_cursorIndexOfRewarded)) {
              _tmpRewarded = null;
            } else {
              _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded);
            }
            final List<TranscriptionModel> _tmpTranscriptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTranscriptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTranscriptions);
            }
            _tmpTranscriptions = __converters.toTranscriptionList(_tmp);
            final List<MindMapNode> _tmpMindMaps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMindMaps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMindMaps);
            }
            _tmpMindMaps = __converters.toMindMapNodeList(_tmp_1);
            final List<FlashCard> _tmpFlashCards;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFlashCards)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFlashCards);
            }
            _tmpFlashCards = __converters.toFlashCardList(_tmp_2);
            final Quiz _tmpQuizs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuizs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuizs);
            }
            _tmpQuizs = __converters.toQuiz(_tmp_3);
            _item = new VideoData(_tmpId,_tmpDuration,_tmpLang,_tmpDateUpdate,_tmpName,_tmpAuthor,_tmpVideoYoutubeId,_tmpVideoUrl,_tmpThumbUrl,_tmpSummary,_tmpSummaryType,_tmpCaptions,_tmpRewarded,_tmpTranscriptions,_tmpMindMaps,_tmpFlashCards,_tmpQuizs);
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
  public Single<VideoData> getVideoByVideoId(final int videoId) {
    // Looks up one row by id; the Single either yields that row or fails, and it never emits null.
    final String _sql = "SELECT * FROM video_data WHERE id = ?";
    // One placeholder is reserved and filled right below, before the Single exists, so the bound
    // id travels with the query into every later subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for bindLong; index 1 is the only placeholder.
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<VideoData>() {
      @Override
      public VideoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfSummaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryType");
          final int _cursorIndexOfCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "captions");
          final int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "rewarded");
          final int _cursorIndexOfTranscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptions");
          final int _cursorIndexOfMindMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "mindmap");
          final int _cursorIndexOfFlashCards = CursorUtil.getColumnIndexOrThrow(_cursor, "flashcard");
          final int _cursorIndexOfQuizs = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final VideoData _result;
          // moveToFirst reads only the first matching row; any further rows in the cursor are
          // ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpSummaryType;
            if (_cursor.isNull(_cursorIndexOfSummaryType)) {
              _tmpSummaryType = null;
            } else {
              _tmpSummaryType = _cursor.getString(_cursorIndexOfSummaryType);
            }
            final String _tmpCaptions;
            if (_cursor.isNull(_cursorIndexOfCaptions)) {
              _tmpCaptions = null;
            } else {
              _tmpCaptions = _cursor.getString(_cursorIndexOfCaptions);
            }
            final Integer _tmpRewarded;
            if (_cursor.isNull(_cursorIndexOfRewarded)) {
              _tmpRewarded = null;
            } else {
              _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded);
            }
            final List<TranscriptionModel> _tmpTranscriptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTranscriptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTranscriptions);
            }
            _tmpTranscriptions = __converters.toTranscriptionList(_tmp);
            final List<MindMapNode> _tmpMindMaps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMindMaps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMindMaps);
            }
            _tmpMindMaps = __converters.toMindMapNodeList(_tmp_1);
            final List<FlashCard> _tmpFlashCards;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFlashCards)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFlashCards);
            }
            _tmpFlashCards = __converters.toFlashCardList(_tmp_2);
            final Quiz _tmpQuizs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuizs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuizs);
            }
            _tmpQuizs = __converters.toQuiz(_tmp_3);
            _result = new VideoData(_tmpId,_tmpDuration,_tmpLang,_tmpDateUpdate,_tmpName,_tmpAuthor,_tmpVideoYoutubeId,_tmpVideoUrl,_tmpThumbUrl,_tmpSummary,_tmpSummaryType,_tmpCaptions,_tmpRewarded,_tmpTranscriptions,_tmpMindMaps,_tmpFlashCards,_tmpQuizs);
          } else {
            // No row matched, so _result is left null and is turned into an error just below.
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException carrying the SQL text, so
          // subscribers get onError rather than a null value. With no row for id 42, the message
          // ends in the SELECT with its question-mark placeholder, not the number 42.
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
  public Single<VideoData> getVideoByVideoLink(final String videoLink) {
    // Matches video_url exactly as stored. A link that differs in any character, such as a
    // trailing slash or different query parameters, finds no row, and the Single fails with
    // EmptyResultSetException.
    final String _sql = "SELECT * FROM video_data WHERE video_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The link is bound before the Single is built, so the value captured here is the one every
    // subscription searches for.
    _statement.bindString(_argIndex, videoLink);
    return RxRoom.createSingle(new Callable<VideoData>() {
      @Override
      public VideoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfSummaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryType");
          final int _cursorIndexOfCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "captions");
          final int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "rewarded");
          final int _cursorIndexOfTranscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptions");
          final int _cursorIndexOfMindMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "mindmap");
          final int _cursorIndexOfFlashCards = CursorUtil.getColumnIndexOrThrow(_cursor, "flashcard");
          final int _cursorIndexOfQuizs = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final VideoData _result;
          // The SELECT has no ORDER BY, so when several rows share the same video_url, which one
          // comes first, and is returned, is not fixed.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpSummaryType;
            if (_cursor.isNull(_cursorIndexOfSummaryType)) {
              _tmpSummaryType = null;
            } else {
              _tmpSummaryType = _cursor.getString(_cursorIndexOfSummaryType);
            }
            final String _tmpCaptions;
            if (_cursor.isNull(_cursorIndexOfCaptions)) {
              _tmpCaptions = null;
            } else {
              _tmpCaptions = _cursor.getString(_cursorIndexOfCaptions);
            }
            final Integer _tmpRewarded;
            if (_cursor.isNull(_cursorIndexOfRewarded)) {
              _tmpRewarded = null;
            } else {
              _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded);
            }
            final List<TranscriptionModel> _tmpTranscriptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTranscriptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTranscriptions);
            }
            _tmpTranscriptions = __converters.toTranscriptionList(_tmp);
            final List<MindMapNode> _tmpMindMaps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMindMaps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMindMaps);
            }
            _tmpMindMaps = __converters.toMindMapNodeList(_tmp_1);
            final List<FlashCard> _tmpFlashCards;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFlashCards)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFlashCards);
            }
            _tmpFlashCards = __converters.toFlashCardList(_tmp_2);
            final Quiz _tmpQuizs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuizs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuizs);
            }
            _tmpQuizs = __converters.toQuiz(_tmp_3);
            _result = new VideoData(_tmpId,_tmpDuration,_tmpLang,_tmpDateUpdate,_tmpName,_tmpAuthor,_tmpVideoYoutubeId,_tmpVideoUrl,_tmpThumbUrl,_tmpSummary,_tmpSummaryType,_tmpCaptions,_tmpRewarded,_tmpTranscriptions,_tmpMindMaps,_tmpFlashCards,_tmpQuizs);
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
  public Single<VideoData> getVideoByVideoYoutubeId(final String videoYoutubeId) {
    // Performs the same single-row lookup keyed on video_youtube_id. When several rows share that
    // id, only the first row the cursor gives back is returned, while updateLangByVideoYoutubeId
    // changes all of them.
    final String _sql = "SELECT * FROM video_data WHERE video_youtube_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, videoYoutubeId);
    return RxRoom.createSingle(new Callable<VideoData>() {
      @Override
      public VideoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_update");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfVideoYoutubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_youtube_id");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfSummaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryType");
          final int _cursorIndexOfCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "captions");
          final int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, "rewarded");
          final int _cursorIndexOfTranscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptions");
          final int _cursorIndexOfMindMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "mindmap");
          final int _cursorIndexOfFlashCards = CursorUtil.getColumnIndexOrThrow(_cursor, "flashcard");
          final int _cursorIndexOfQuizs = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final VideoData _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpDateUpdate;
            _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpVideoYoutubeId;
            if (_cursor.isNull(_cursorIndexOfVideoYoutubeId)) {
              _tmpVideoYoutubeId = null;
            } else {
              _tmpVideoYoutubeId = _cursor.getString(_cursorIndexOfVideoYoutubeId);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpSummaryType;
            if (_cursor.isNull(_cursorIndexOfSummaryType)) {
              _tmpSummaryType = null;
            } else {
              _tmpSummaryType = _cursor.getString(_cursorIndexOfSummaryType);
            }
            final String _tmpCaptions;
            if (_cursor.isNull(_cursorIndexOfCaptions)) {
              _tmpCaptions = null;
            } else {
              _tmpCaptions = _cursor.getString(_cursorIndexOfCaptions);
            }
            final Integer _tmpRewarded;
            if (_cursor.isNull(_cursorIndexOfRewarded)) {
              _tmpRewarded = null;
            } else {
              _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded);
            }
            final List<TranscriptionModel> _tmpTranscriptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTranscriptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTranscriptions);
            }
            _tmpTranscriptions = __converters.toTranscriptionList(_tmp);
            final List<MindMapNode> _tmpMindMaps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMindMaps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMindMaps);
            }
            _tmpMindMaps = __converters.toMindMapNodeList(_tmp_1);
            final List<FlashCard> _tmpFlashCards;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFlashCards)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFlashCards);
            }
            _tmpFlashCards = __converters.toFlashCardList(_tmp_2);
            final Quiz _tmpQuizs;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuizs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuizs);
            }
            _tmpQuizs = __converters.toQuiz(_tmp_3);
            _result = new VideoData(_tmpId,_tmpDuration,_tmpLang,_tmpDateUpdate,_tmpName,_tmpAuthor,_tmpVideoYoutubeId,_tmpVideoUrl,_tmpThumbUrl,_tmpSummary,_tmpSummaryType,_tmpCaptions,_tmpRewarded,_tmpTranscriptions,_tmpMindMaps,_tmpFlashCards,_tmpQuizs);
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
  public Single<Long> insertVideoData(final VideoData videoData) {
    // Unlike the reads, this uses Single.fromCallable directly. The insert runs once per
    // subscription and not at all until someone subscribes, so a caller that drops the Single
    // writes nothing.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction wraps a single insert so the write is committed as a unit.
        // beginTransaction also checks the thread and, unless the database allows main-thread
        // queries, throws if it is called on the main thread.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through bind above and returns, as a Long, the
          // rowid SQLite reports for the written row.
          final Long _result = __insertionAdapterOfVideoData.insertAndReturnId(videoData);
          // Marking success before endTransaction is what commits the write. If insertAndReturnId
          // throws, this line is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs whether the transaction committed or rolled back, so the database
          // is not left inside an open transaction after an error.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void removeVideo(final int id) {
    // Runs synchronously on the caller's thread, so this check and the main-thread check in
    // beginTransaction apply directly to the caller; the assertion throws if the method is called
    // from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled DELETE if no other caller holds it, or a new one
    // otherwise; the outer finally hands it back after the transaction closes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveVideo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is not kept, so the caller cannot tell from this method
        // whether the id existed; getVideoByVideoId can be used to check beforehand.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing last, after endTransaction, keeps the statement checked out for the whole
      // transaction; any other caller meanwhile gets a separate statement.
      __preparedStmtOfRemoveVideo.release(_stmt);
    }
  }

  @Override
  public Single<Integer> updateFlashCardsById(final int id, final List<FlashCard> flashCards) {
    // The flash-card update is deferred like the insert: the statement is acquired and bound only
    // inside call, so nothing is held between creating the Single and subscribing to it.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlashCardsById.acquire();
        int _argIndex = 1;
        // Encodes the list with the same converter the insert uses. When fromFlashCardList returns
        // null, the column is set to NULL rather than left unchanged.
        final String _tmp = __converters.fromFlashCardList(flashCards);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Placeholder 2 is the id in the WHERE clause. The SQL puts the SET value first, so the
        // binding order is the reverse of this method's parameter order (id, flashCards).
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows, boxed into the Single's
            // Integer: 1 for a single row with that id and 0 when none has it. The Single still
            // succeeds with 0.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement goes back to its shared holder whether the update committed, rolled back
          // or threw.
          __preparedStmtOfUpdateFlashCardsById.release(_stmt);
        }
      }
    });
  }

  @Override
  public void updateLangByVideoId(final String lang, final int videoId) {
    // Like removeVideo, this runs at once on the caller's thread and returns nothing, so the
    // number of changed rows is not reported.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLangByVideoId.acquire();
    int _argIndex = 1;
    // lang is bound first because it fills the SET placeholder; videoId fills the WHERE
    // placeholder at index 2 as a long.
    _stmt.bindString(_argIndex, lang);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLangByVideoId.release(_stmt);
    }
  }

  @Override
  public void updateLangByVideoYoutubeId(final String lang, final String videoId) {
    // This synchronous variant is keyed on the YouTube id string; the parameter named videoId here
    // carries that string, not the numeric id used by updateLangByVideoId.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLangByVideoYoutubeId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, lang);
    _argIndex = 2;
    // The second placeholder is bound as text to match the video_youtube_id comparison. Every row
    // with this value gets the new lang inside one transaction, so either all of them change or
    // none does.
    _stmt.bindString(_argIndex, videoId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLangByVideoYoutubeId.release(_stmt);
    }
  }

  @Override
  public Single<Integer> updateMindMapsById(final int id, final List<MindMapNode> mindMaps) {
    // Deferred Single: the mind-map nodes are encoded only when the Single is subscribed, so the
    // list's contents at subscription time are what get stored, including any changes made after
    // this call.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMindMapsById.acquire();
        int _argIndex = 1;
        // A null encoding clears the mindmap column to NULL.
        final String _tmp = __converters.fromMindMapNodeList(mindMaps);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMindMapsById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateQuizById(final int id, final Quiz quiz) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuizById.acquire();
        int _argIndex = 1;
        // The whole Quiz object is encoded into one string, so changing a single question still
        // rewrites the full quiz column.
        final String _tmp = __converters.fromQuiz(quiz);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateQuizById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateSummaryById(final String summary, final int id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSummaryById.acquire();
        int _argIndex = 1;
        // summary is bound with bindString and has no null branch, unlike the three
        // converter-backed updates. The framework binding throws IllegalArgumentException for null
        // inside call, so the Single fails rather than clearing the column.
        _stmt.bindString(_argIndex, summary);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // A result of 0 is the only sign that no row had this id; the Single still succeeds
            // and the summary is not stored anywhere.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSummaryById.release(_stmt);
        }
      }
    });
  }
}
