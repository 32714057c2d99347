/*
 * Implements the app's Room database with eight tables at schema version 6. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and validates those tables.
 * createInvalidationTracker watches the same eight table names so DAO queries can be told when
 * data changes. Each DAO accessor builds its DAO once, passing this database, and caches it in a
 * volatile field for later calls. clearAllTables empties every table in one transaction, then
 * compacts the file.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.CaptionResponseDao;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.CaptionResponseDao_Impl;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.MindMapDao;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.MindMapDao_Impl;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.QuizDao;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.QuizDao_Impl;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.QuizLearningHistoryDao;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.QuizLearningHistoryDao_Impl;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.SummarizeResponseDao;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.SummarizeResponseDao_Impl;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.VideoDataDao;
import com.lorvotro.summarize.quiz.mindmap.data.local.db.dao.VideoDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class whose DAO fields start null and are filled on first request by
 * double-checked locking on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a thread reading outside the lock sees a fully built DAO once another thread
  // has assigned it; stays null until captionDao() first runs.
  private volatile CaptionResponseDao _captionResponseDao;

  // Cached by mindMapDao() with the same lazy, locked initialisation as the caption DAO.
  private volatile MindMapDao _mindMapDao;

  // Cached by quizDao(); null until its first call.
  private volatile QuizDao _quizDao;

  // Cached by quizLearningHistoryDao(); null until its first call.
  private volatile QuizLearningHistoryDao _quizLearningHistoryDao;

  // Cached by summaryDao(), despite the differing field name.
  private volatile SummarizeResponseDao _summarizeResponseDao;

  // Cached by videoDataDao(); null until its first call.
  private volatile VideoDataDao _videoDataDao;

  // Returns the single caption DAO, building it on first use; every later call returns the same
  // object.
  @Override
  public CaptionResponseDao captionDao() {
    // Fast path without taking the lock once the DAO exists.
    if (_captionResponseDao != null) {
      return _captionResponseDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads which both saw null build only one
        // instance; the second thread finds it already set.
        if(_captionResponseDao == null) {
          _captionResponseDao = new CaptionResponseDao_Impl(this);
        }
        return _captionResponseDao;
      }
    }
  }

  // Deletes every row from all eight tables and then shrinks the database file;
  // assertNotMainThread makes a call from the main thread fail before anything is deleted.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db directly, so Room's own
      // transaction handling applies to the deletes.
      super.beginTransaction();
      // Delete order does not matter, because none of these tables declares a foreign key; the
      // validation code below expects empty foreign key sets for all of them.
      _db.execSQL("DELETE FROM `video_data`");
      _db.execSQL("DELETE FROM `caption`");
      _db.execSQL("DELETE FROM `summary`");
      _db.execSQL("DELETE FROM `segment`");
      _db.execSQL("DELETE FROM `quiz`");
      _db.execSQL("DELETE FROM `question`");
      _db.execSQL("DELETE FROM `quiz_learning_history`");
      _db.execSQL("DELETE FROM `mind_map`");
      // Reached only if all eight deletes succeeded; if any of them throws, the transaction ends
      // unmarked and every delete is rolled back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed before the
      // checkpoint and vacuum.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies logged changes into the main database file; only
      // the side effect matters, so the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when clearAllTables is called while an
      // outer transaction is still open the vacuum is skipped and the rows are only deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Both maps are empty because there are no FTS shadow tables and no views; the table list must
  // name exactly the tables built in createAllTables, or changes to a missing table would notify
  // no observer.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_data","caption","summary","segment","quiz","question","quiz_learning_history","mind_map");
  }

  // Builds the helper that opens the database file and runs the delegate below for creation,
  // migration and validation. The two strings passed after the delegate are identity values that
  // RoomOpenHelper compares with the one stored in room_master_table; the first must equal the
  // value written by createAllTables.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 6 is the schema version; a file opened at a different version goes through the
    // migrations or fallback set up in the configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement harmless if the table is already there. AUTOINCREMENT
        // keys are never reused, so after clearAllTables new rows get ids above the highest one
        // ever issued rather than starting again at 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` TEXT NOT NULL, `lang` TEXT NOT NULL, `date_update` TEXT NOT NULL, `name` TEXT, `author` TEXT, `video_youtube_id` TEXT, `video_url` TEXT, `thumb_url` TEXT, `summary` TEXT, `summaryType` TEXT, `captions` TEXT, `rewarded` INTEGER, `transcriptions` TEXT, `mindmap` TEXT, `flashcard` TEXT, `quiz` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `caption` (`caption_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_youtube_id` TEXT NOT NULL, `video_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_youtube_id` TEXT, `video_id` INTEGER NOT NULL, `summarize` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `segment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT NOT NULL, `caption_id` INTEGER NOT NULL, `dur` TEXT NOT NULL, `text` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_youtube_id` TEXT NOT NULL, `video_id` INTEGER NOT NULL, `date_update` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `time` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_youtube_id` TEXT, `video_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `key_answer` INTEGER NOT NULL, `answer` TEXT NOT NULL)");
        // quiz_id is the whole primary key with no AUTOINCREMENT, so there is at most one history
        // row per quiz and the caller must supply the id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_learning_history` (`quiz_id` INTEGER NOT NULL, `time_used` TEXT NOT NULL, `date_update` TEXT NOT NULL, `num_of_correct` INTEGER NOT NULL, `answers` TEXT NOT NULL, PRIMARY KEY(`quiz_id`))");
        // Keyed by video_id, so each video has at most one stored mind map row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mind_map` (`video_id` INTEGER NOT NULL, `mind_map` TEXT NOT NULL, PRIMARY KEY(`video_id`))");
        // room_master_table holds a single fixed-id row; INSERT OR REPLACE overwrites that row
        // rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored value must match the identity string given to RoomOpenHelper, otherwise the
        // next open treats the schema as mismatched.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd8aae226a68668b97b00c0f89bc4d3f')");
      }

      // Used when the database is rebuilt destructively; registered callbacks are told only after
      // all eight tables are gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `video_data`");
        _db.execSQL("DROP TABLE IF EXISTS `caption`");
        _db.execSQL("DROP TABLE IF EXISTS `summary`");
        _db.execSQL("DROP TABLE IF EXISTS `segment`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `question`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_learning_history`");
        _db.execSQL("DROP TABLE IF EXISTS `mind_map`");
        // mCallbacks is null when no callbacks were registered; the indexed loop calls them in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand new file, forwarding the event to each registered
      // callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker and callbacks run, so both can reach the
        // open database through this instance.
        mDatabase = _db;
        // The invalidation tracker is set up on this connection before user callbacks get the
        // database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs rebuilding after a migration, so this hook is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each of the eight real tables with its expected shape in creation order and stops
      // at the first mismatch. Each Column takes its name, SQL type, not-null flag, primary key
      // position and default. For example, ("id", "INTEGER", true, 1, null) means a non-null first
      // primary key column, while position 0 means the column is not part of the key.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 17 matches the seventeen columns of video_data.
        final HashMap<String, TableInfo.Column> _columnsVideoData = new HashMap<String, TableInfo.Column>(17);
        _columnsVideoData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("date_update", new TableInfo.Column("date_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches a TEXT column declared without NOT NULL; the nullable columns here
        // run from name through quiz.
        _columnsVideoData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("video_youtube_id", new TableInfo.Column("video_youtube_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("summaryType", new TableInfo.Column("summaryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("captions", new TableInfo.Column("captions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("rewarded", new TableInfo.Column("rewarded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("transcriptions", new TableInfo.Column("transcriptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("mindmap", new TableInfo.Column("mindmap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("flashcard", new TableInfo.Column("flashcard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoData.put("quiz", new TableInfo.Column("quiz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Equality also covers foreign keys and indices, so both sets are empty to match the plain
        // CREATE TABLE statement; a table carrying an extra index would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoData = new TableInfo("video_data", _columnsVideoData, _foreignKeysVideoData, _indicesVideoData);
        // Reads the actual columns from the open file; if the table is missing, the result has no
        // columns and the comparison fails.
        final TableInfo _existingVideoData = TableInfo.read(_db, "video_data");
        // The message names the expected entity class and prints the expected and found shapes
        // side by side, so a mismatch can be traced to a single column.
        if (!_infoVideoData.equals(_existingVideoData)) {
          return new RoomOpenHelper.ValidationResult(false, "video_data(com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData).\n"
                  + " Expected:\n" + _infoVideoData + "\n"
                  + " Found:\n" + _existingVideoData);
        }
        // In caption, video_youtube_id is NOT NULL, unlike in summary and question, where it may
        // be null.
        final HashMap<String, TableInfo.Column> _columnsCaption = new HashMap<String, TableInfo.Column>(3);
        _columnsCaption.put("caption_id", new TableInfo.Column("caption_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaption.put("video_youtube_id", new TableInfo.Column("video_youtube_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaption.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCaption = new TableInfo("caption", _columnsCaption, _foreignKeysCaption, _indicesCaption);
        final TableInfo _existingCaption = TableInfo.read(_db, "caption");
        if (!_infoCaption.equals(_existingCaption)) {
          return new RoomOpenHelper.ValidationResult(false, "caption(com.lorvotro.summarize.quiz.mindmap.data.model.api.response.CaptionsResponse).\n"
                  + " Expected:\n" + _infoCaption + "\n"
                  + " Found:\n" + _existingCaption);
        }
        // In summary only id and video_id are required; summarize may be null.
        final HashMap<String, TableInfo.Column> _columnsSummary = new HashMap<String, TableInfo.Column>(4);
        _columnsSummary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("video_youtube_id", new TableInfo.Column("video_youtube_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("summarize", new TableInfo.Column("summarize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSummary = new TableInfo("summary", _columnsSummary, _foreignKeysSummary, _indicesSummary);
        final TableInfo _existingSummary = TableInfo.read(_db, "summary");
        if (!_infoSummary.equals(_existingSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "summary(com.lorvotro.summarize.quiz.mindmap.data.model.api.response.SummarizeResponse).\n"
                  + " Expected:\n" + _infoSummary + "\n"
                  + " Found:\n" + _existingSummary);
        }
        // Segment rows refer to captions only through the plain caption_id column, with no
        // declared foreign key, so deleting a caption leaves its segments in place.
        final HashMap<String, TableInfo.Column> _columnsSegment = new HashMap<String, TableInfo.Column>(5);
        _columnsSegment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("caption_id", new TableInfo.Column("caption_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("dur", new TableInfo.Column("dur", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSegment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSegment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSegment = new TableInfo("segment", _columnsSegment, _foreignKeysSegment, _indicesSegment);
        final TableInfo _existingSegment = TableInfo.read(_db, "segment");
        if (!_infoSegment.equals(_existingSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "segment(com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Caption).\n"
                  + " Expected:\n" + _infoSegment + "\n"
                  + " Found:\n" + _existingSegment);
        }
        // Every quiz column is non-null, so stored quizzes always have a title, content and time.
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(7);
        _columnsQuiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("video_youtube_id", new TableInfo.Column("video_youtube_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("date_update", new TableInfo.Column("date_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuiz = new TableInfo("quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        final TableInfo _existingQuiz = TableInfo.read(_db, "quiz");
        if (!_infoQuiz.equals(_existingQuiz)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz(com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Quiz).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        // key_answer is a non-null INTEGER, while the answer text is stored separately as TEXT.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(6);
        _columnsQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("video_youtube_id", new TableInfo.Column("video_youtube_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("key_answer", new TableInfo.Column("key_answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "question(com.lorvotro.summarize.quiz.mindmap.data.model.api.response.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Only quiz_id is in the primary key, at position 1, matching PRIMARY KEY(`quiz_id`) with
        // no AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsQuizLearningHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsQuizLearningHistory.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLearningHistory.put("time_used", new TableInfo.Column("time_used", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLearningHistory.put("date_update", new TableInfo.Column("date_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLearningHistory.put("num_of_correct", new TableInfo.Column("num_of_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLearningHistory.put("answers", new TableInfo.Column("answers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizLearningHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizLearningHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizLearningHistory = new TableInfo("quiz_learning_history", _columnsQuizLearningHistory, _foreignKeysQuizLearningHistory, _indicesQuizLearningHistory);
        final TableInfo _existingQuizLearningHistory = TableInfo.read(_db, "quiz_learning_history");
        if (!_infoQuizLearningHistory.equals(_existingQuizLearningHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_learning_history(com.lorvotro.summarize.quiz.mindmap.data.model.db.QuizLearningHistory).\n"
                  + " Expected:\n" + _infoQuizLearningHistory + "\n"
                  + " Found:\n" + _existingQuizLearningHistory);
        }
        // Two columns only, with video_id as the primary key.
        final HashMap<String, TableInfo.Column> _columnsMindMap = new HashMap<String, TableInfo.Column>(2);
        _columnsMindMap.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMindMap.put("mind_map", new TableInfo.Column("mind_map", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMindMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMindMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMindMap = new TableInfo("mind_map", _columnsMindMap, _foreignKeysMindMap, _indicesMindMap);
        final TableInfo _existingMindMap = TableInfo.read(_db, "mind_map");
        if (!_infoMindMap.equals(_existingMindMap)) {
          return new RoomOpenHelper.ValidationResult(false, "mind_map(com.lorvotro.summarize.quiz.mindmap.data.model.db.MindMapEntity).\n"
                  + " Expected:\n" + _infoMindMap + "\n"
                  + " Found:\n" + _existingMindMap);
        }
        // Reached only when all eight tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd8aae226a68668b97b00c0f89bc4d3f", "fdfb56daabc86cd0f3c4102fcf6eca8a");
    // The name and context come from the configuration, and the delegate-backed callback is
    // attached here so that creation and validation run when the file is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory chooses the concrete helper; the database itself opens only when a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No automatic migrations are declared, so upgrades rely only on what the configuration
  // provides.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Empty because no automatic migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can check
  // that the required converters were supplied to the database.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoDataDao.class, VideoDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CaptionResponseDao.class, CaptionResponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SummarizeResponseDao.class, SummarizeResponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizLearningHistoryDao.class, QuizLearningHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MindMapDao.class, MindMapDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Same lazy, double-checked creation as captionDao(), for the mind map DAO.
  @Override
  public MindMapDao mindMapDao() {
    if (_mindMapDao != null) {
      return _mindMapDao;
    } else {
      synchronized(this) {
        if(_mindMapDao == null) {
          _mindMapDao = new MindMapDao_Impl(this);
        }
        return _mindMapDao;
      }
    }
  }

  // Builds the quiz DAO once under the lock and returns the cached instance afterwards.
  @Override
  public QuizDao quizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new QuizDao_Impl(this);
        }
        return _quizDao;
      }
    }
  }

  // Same double-checked pattern; the DAO shares this database for its queries and transactions.
  @Override
  public QuizLearningHistoryDao quizLearningHistoryDao() {
    if (_quizLearningHistoryDao != null) {
      return _quizLearningHistoryDao;
    } else {
      synchronized(this) {
        if(_quizLearningHistoryDao == null) {
          _quizLearningHistoryDao = new QuizLearningHistoryDao_Impl(this);
        }
        return _quizLearningHistoryDao;
      }
    }
  }

  // Returns the summary DAO, creating it on first call with the same locked check.
  @Override
  public SummarizeResponseDao summaryDao() {
    if (_summarizeResponseDao != null) {
      return _summarizeResponseDao;
    } else {
      synchronized(this) {
        if(_summarizeResponseDao == null) {
          _summarizeResponseDao = new SummarizeResponseDao_Impl(this);
        }
        return _summarizeResponseDao;
      }
    }
  }

  // Lazily creates and caches the video data DAO using the same double-checked locking.
  @Override
  public VideoDataDao videoDataDao() {
    if (_videoDataDao != null) {
      return _videoDataDao;
    } else {
      synchronized(this) {
        if(_videoDataDao == null) {
          _videoDataDao = new VideoDataDao_Impl(this);
        }
        return _videoDataDao;
      }
    }
  }
}
