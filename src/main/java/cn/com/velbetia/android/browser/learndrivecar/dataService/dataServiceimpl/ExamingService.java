/*
 * Implements practice questions, answering and exam records directly on the shared SQLite database
 * held by QuestionDatabase. Callers share one service instance. The Context overload opens the
 * database first; the no-argument overload and every method assume it is already open, since db()
 * only returns the stored handle. Each multi-row write runs in its own transaction, so a failure
 * leaves no partial batch. answerQuestion updates the in-memory objects first, then up to four
 * tables in one transaction.
 */
package cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.velbetia.android.browser.learndrivecar.bean.ExamRecord;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.dataService.IExamingService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamingService implements IExamingService {
	/**
	 * Created once when the class loads; it holds no state of its own, so sharing it costs
	 * nothing.
	 */
	private static final ExamingService service = new ExamingService();

	public static IExamingService getService(Context context) {
		// Opens or reuses the database on every call; the returned service is the same instance
		// whatever context is passed.
		QuestionDatabase.open(context);
		return service;
	}

	/** 已打开题库时取服务（bean用） */
	public static IExamingService getService() {
		// Does not open anything; until some getService(Context) or QuestionDatabase.open call has
		// run, db() returns null.
		return service;
	}

	/**
	 * The handle is fetched on each call, so a handle reopened by QuestionDatabase.open is picked
	 * up.
	 */
	private SQLiteDatabase db() {
		return QuestionDatabase.get();
	}

	@Override
	public void createMyTestQuestions(List<MyTestQuestion> myTestQuestions) {
		SQLiteDatabase db = db();
		// One transaction for the whole list: either every row is committed or, if an insert
		// throws, none are.
		db.beginTransaction();
		try {
			for (MyTestQuestion t : myTestQuestions) {
				ContentValues values = new ContentValues();
				values.put("my_exercise_id", t.getMyExerciseId());
				values.put("question_id", t.getQuestionId());
				values.put("seq", t.getSeq());
				values.put("done", t.isDone() ? 1 : 0);
				values.put("my_answer", t.getMyAnswer());
				values.put("is_right", t.isRight() ? 1 : 0);
				// insert returns the new row id, or -1 when the row is not written, and that value
				// becomes the object's id.
				t.setId(db.insert("my_test_question", null, values));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public List<Question> findQueetionsByChapterId(long chapterId) {
		// Uses the same column list and cursor reader as QuestionService, so both build Question
		// objects the same way; rows come back in id order.
		return QuestionService.readQuestions(db().rawQuery("SELECT " + QuestionService.QUESTION_COLUMNS
				+ " FROM question q WHERE q.chapter_id = ? ORDER BY q.id", new String[] { String.valueOf(chapterId) }));
	}

	@Override
	public List<MyTestQuestion> findMyTestQuestionsByExerciseId(long exerciseId) {
		List<MyTestQuestion> list = new ArrayList<MyTestQuestion>();
		// Ordered by seq so the list follows the practice order; MyExercise caches this result.
		Cursor cursor = db().rawQuery("SELECT id, my_exercise_id, question_id, seq, done, my_answer, is_right "
				+ "FROM my_test_question WHERE my_exercise_id = ? ORDER BY seq", new String[] { String.valueOf(exerciseId) });
		try {
			while (cursor.moveToNext()) {
				MyTestQuestion t = new MyTestQuestion();
				t.setId(cursor.getLong(0));
				t.setMyExerciseId(cursor.getLong(1));
				t.setQuestionId(cursor.getLong(2));
				t.setSeq(cursor.getInt(3));
				// Only a stored 1 reads as true; any other value reads as false.
				t.setDone(cursor.getInt(4) == 1);
				t.setMyAnswer(cursor.getString(5));
				t.setRight(cursor.getInt(6) == 1);
				list.add(t);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	@Override
	public boolean answerQuestion(MyExercise myExercise, MyTestQuestion myTestQuestion, Question question, String answer) {
		// Correctness is decided once here and reused for every write below; a null answer counts
		// as wrong.
		boolean right = question.isRightAnswer(answer);
		myTestQuestion.setDone(true);
		myTestQuestion.setMyAnswer(answer);
		myTestQuestion.setRight(right);
		// An exercise at 3 right and 1 wrong becomes 4 and 1 after a right answer. lastQuestionSeq
		// then holds this question's seq even if earlier questions are unanswered.
		if (right) {
			myExercise.setRightCount(myExercise.getRightCount() + 1);
		} else {
			myExercise.setWrongCount(myExercise.getWrongCount() + 1);
		}
		myExercise.setLastQuestionSeq(myTestQuestion.getSeq());

		// The objects are already updated when the writes start; if a write throws, the
		// transaction rolls back but the objects keep their new values.
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			ContentValues testQuestionValues = new ContentValues();
			testQuestionValues.put("done", 1);
			testQuestionValues.put("my_answer", answer);
			testQuestionValues.put("is_right", right ? 1 : 0);
			// Rows are matched by id, so both objects must already carry ids from earlier inserts;
			// an unknown id updates nothing.
			db.update("my_test_question", testQuestionValues, "id = ?", new String[] { String.valueOf(myTestQuestion.getId()) });
			ContentValues exerciseValues = new ContentValues();
			exerciseValues.put("right_count", myExercise.getRightCount());
			exerciseValues.put("wrong_count", myExercise.getWrongCount());
			exerciseValues.put("last_question_seq", myExercise.getLastQuestionSeq());
			db.update("my_exercise", exerciseValues, "id = ?", new String[] { String.valueOf(myExercise.getId()) });
			ContentValues answerValues = new ContentValues();
			answerValues.put("subject_id", myExercise.getSubjectId());
			answerValues.put("question_id", question.getId());
			answerValues.put("is_right", right ? 1 : 0);
			// my_answer has one row per subject and question, and REPLACE overwrites the earlier
			// result, so the statistics see only the latest answer.
			db.insertWithOnConflict("my_answer", null, answerValues, SQLiteDatabase.CONFLICT_REPLACE);
			// A wrong answer adds the question to the wrong list. IGNORE keeps the first
			// create_time when the question is already there, and a later right answer does not
			// remove it.
			if (!right) {
				ContentValues wrongValues = new ContentValues();
				wrongValues.put("subject_id", myExercise.getSubjectId());
				wrongValues.put("question_id", question.getId());
				// Stored as epoch milliseconds, the same unit exam_record uses.
				wrongValues.put("create_time", System.currentTimeMillis());
				db.insertWithOnConflict("my_wrong_question", null, wrongValues, SQLiteDatabase.CONFLICT_IGNORE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return right;
	}

	@Override
	public ExamRecord createExamRecord(ExamRecord examRecord) {
		// A caller-supplied time is kept; otherwise the record is stamped with the save time.
		if (examRecord.getCreateTime() == null) {
			examRecord.setCreateTime(new Date());
		}
		ContentValues values = new ContentValues();
		values.put("subject_id", examRecord.getSubjectId());
		values.put("score", examRecord.getScore());
		values.put("use_time", examRecord.getUseTime());
		// The Date is stored as epoch milliseconds and rebuilt with new Date when read back.
		values.put("create_time", examRecord.getCreateTime().getTime());
		// A single insert needs no explicit transaction; the new row id, or -1 on failure, is
		// written back.
		examRecord.setId(db().insert("exam_record", null, values));
		return examRecord;
	}

	@Override
	public List<ExamRecord> findExamRecordsBySubjectId(long subjectId) {
		List<ExamRecord> list = new ArrayList<ExamRecord>();
		// Newest first; id DESC puts the later insert first when two records share a millisecond.
		Cursor cursor = db().rawQuery("SELECT id, subject_id, score, use_time, create_time FROM exam_record "
				+ "WHERE subject_id = ? ORDER BY create_time DESC, id DESC", new String[] { String.valueOf(subjectId) });
		try {
			while (cursor.moveToNext()) {
				ExamRecord r = new ExamRecord();
				r.setId(cursor.getLong(0));
				r.setSubjectId(cursor.getLong(1));
				r.setScore(cursor.getInt(2));
				r.setUseTime(cursor.getLong(3));
				r.setCreateTime(new Date(cursor.getLong(4)));
				list.add(r);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
