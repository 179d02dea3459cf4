/*
 * Single data layer for the question bank and the user's own practice records, all read and
 * written through the database that getService opens. Question queries share one column list and
 * one row reader, so readQuestions reads fixed column positions. Practice records (my_exercise)
 * own rows in my_test_question, so creation and deletion run in a fixed order. Wrong-answer and
 * favourite marks are one table each with the same layout, so a single pair of helpers serves
 * both. The count methods read the one COUNT(*) value from their query.
 */
package cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.dataService.IQuestionService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionService implements IQuestionService {
	/**
	 * One eagerly built instance with no fields; all state lives in the database.
	 */
	private static final QuestionService service = new QuestionService();

	/**
	 * Column order here must match the indexes read in readQuestions. Any SQL that feeds
	 * readQuestions has to alias the question table as q.
	 */
	static final String QUESTION_COLUMNS = "q.id, q.subject_id, q.chapter_id, q.question_type_id, q.content_type_id, "
			+ "q.content, q.option_a, q.option_b, q.option_c, q.option_d, q.answer, q.analysis";
	/**
	 * Column order here must match the indexes read in queryExercises.
	 */
	private static final String EXERCISE_COLUMNS = "id, create_time, subject_id, object_id, exercise_type, total, "
			+ "right_count, wrong_count, last_question_seq";

	/** 取服务，同时打开题库（应用启动时调用一次即建库） */
	public static IQuestionService getService(Context context) {
		QuestionDatabase.open(context);
		return service;
	}

	private SQLiteDatabase db() {
		return QuestionDatabase.get();
	}

	/**
	 * Each value becomes its String.valueOf text, so args(3L, "sxlx") gives {"3", "sxlx"} and a
	 * null value becomes the text "null".
	 */
	private static String[] args(Object... values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return args;
	}

	/** 用QUESTION_COLUMNS查出的题目 */
	static List<Question> readQuestions(Cursor cursor) {
		// The cursor is always closed here, so callers pass a fresh cursor and must not use it
		// afterwards.
		List<Question> list = new ArrayList<Question>();
		try {
			while (cursor.moveToNext()) {
				Question q = new Question();
				q.setId(cursor.getLong(0));
				q.setSubjectId(cursor.getLong(1));
				q.setChapterId(cursor.getLong(2));
				q.setQuestionTypeId(cursor.getLong(3));
				q.setContentTypeId(cursor.getLong(4));
				q.setContent(cursor.getString(5));
				q.setOptionA(cursor.getString(6));
				q.setOptionB(cursor.getString(7));
				q.setOptionC(cursor.getString(8));
				q.setOptionD(cursor.getString(9));
				q.setAnswer(cursor.getString(10));
				// The analysis column is stored through setExplain.
				q.setExplain(cursor.getString(11));
				list.add(q);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private List<Question> queryQuestions(String where, String[] args) {
		// The caller's fragment is appended after the alias, so it can hold a JOIN, a WHERE and an
		// ORDER BY. Values still go in through the ? arguments.
		return readQuestions(db().rawQuery("SELECT " + QUESTION_COLUMNS + " FROM question q " + where, args));
	}

	private ArrayList<MyExercise> queryExercises(String where, String[] args) {
		ArrayList<MyExercise> list = new ArrayList<MyExercise>();
		Cursor cursor = db().rawQuery("SELECT " + EXERCISE_COLUMNS + " FROM my_exercise " + where, args);
		try {
			while (cursor.moveToNext()) {
				MyExercise e = new MyExercise();
				e.setId(cursor.getLong(0));
				// create_time is stored as epoch milliseconds and turned back into a Date here.
				e.setCreateTime(new Date(cursor.getLong(1)));
				e.setSubjectId(cursor.getLong(2));
				e.setObjectId(cursor.getInt(3));
				e.setExerciseType(cursor.getString(4));
				e.setTotal(cursor.getInt(5));
				e.setRightCount(cursor.getInt(6));
				e.setWrongCount(cursor.getInt(7));
				// A NULL last_question_seq stays null rather than reading as 0, which getInt would
				// return.
				e.setLastQuestionSeq(cursor.isNull(8) ? null : cursor.getInt(8));
				list.add(e);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private int count(String sql, String[] args) {
		Cursor cursor = db().rawQuery(sql, args);
		try {
			// COUNT(*) yields one row. The moveToFirst guard still returns 0 if the cursor has no
			// row.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	@Override
	public List<MyExercise> findMyExerciseByObjectIdAndPractiseType(long objectId, String practiseType) {
		// Newest record first, because ids grow with each insert.
		return queryExercises("WHERE object_id = ? AND exercise_type = ? ORDER BY id DESC", args(objectId, practiseType));
	}

	@Override
	public List<MyExercise> findMyExerciseBySubjectIdAndPractiseType(long subjectId, String practiseType) {
		return queryExercises("WHERE subject_id = ? AND exercise_type = ? ORDER BY id DESC", args(subjectId, practiseType));
	}

	@Override
	public MyExercise findMyExerciseById(long exerciseId) {
		ArrayList<MyExercise> list = queryExercises("WHERE id = ?", args(exerciseId));
		// Gives null when no record has this id.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public void deleteExercise(long exerciseId) {
		// Question rows that point at the exercise are removed before the exercise row itself, so
		// none are left referring to a deleted id.
		db().delete("my_test_question", "my_exercise_id = ?", args(exerciseId));
		db().delete("my_exercise", "id = ?", args(exerciseId));
	}

	@Override
	public MyExercise createMyExercise(MyExercise myExercise) {
		ContentValues values = new ContentValues();
		// A missing create time falls back to the current time in epoch milliseconds.
		values.put("create_time", myExercise.getCreateTime() == null ? System.currentTimeMillis()
				: myExercise.getCreateTime().getTime());
		values.put("subject_id", myExercise.getSubjectId());
		values.put("object_id", myExercise.getObjectId());
		values.put("exercise_type", myExercise.getExerciseType());
		values.put("total", myExercise.getTotal());
		values.put("right_count", myExercise.getRightCount());
		values.put("wrong_count", myExercise.getWrongCount());
		values.put("last_question_seq", myExercise.getLastQuestionSeq());
		// The new row id becomes the exercise id. SQLiteDatabase.insert returns -1 if the insert
		// fails.
		myExercise.setId(db().insert("my_exercise", null, values));
		myExercise.resetMyTestQuestions();
		return myExercise;
	}

	@Override
	public MyExercise createMyExercise(long subjectId, String exerciseType, List<Question> questions) {
		MyExercise myExercise = new MyExercise();
		myExercise.setCreateTime(new Date());
		myExercise.setSubjectId(subjectId);
		// The object id is the subject id narrowed to int, so records made here can be found by
		// either id.
		myExercise.setObjectId((int) subjectId);
		myExercise.setExerciseType(exerciseType);
		myExercise.setTotal(questions.size());
		// The exercise row is inserted first because every question row below needs its id.
		myExercise = createMyExercise(myExercise);
		List<MyTestQuestion> testQuestions = new ArrayList<MyTestQuestion>();
		for (int i = 0; i < questions.size(); i++) {
			MyTestQuestion myTestQuestion = new MyTestQuestion();
			myTestQuestion.setMyExerciseId(myExercise.getId());
			// seq is the 0-based index in the given list, so seq 0 is questions.get(0). List order
			// therefore fixes the practice order.
			myTestQuestion.setSeq(i);
			myTestQuestion.setQuestionId(questions.get(i).getId());
			testQuestions.add(myTestQuestion);
		}
		// The question rows are written in one call after they have all been built.
		ExamingService.getService().createMyTestQuestions(testQuestions);
		return myExercise;
	}

	@Override
	public List<Question> findQuestionsBySubjectId(long subjectId) {
		return queryQuestions("WHERE q.subject_id = ? ORDER BY q.id", args(subjectId));
	}

	@Override
	public List<Question> findQuestionsByQuestionTypeId(long questionTypeId) {
		return queryQuestions("WHERE q.question_type_id = ? ORDER BY q.id", args(questionTypeId));
	}

	@Override
	public List<Question> findQuestionsByContentTypeId(long contentTypeId) {
		return queryQuestions("WHERE q.content_type_id = ? ORDER BY q.id", args(contentTypeId));
	}

	@Override
	public Question findQuestionById(long questionId) {
		List<Question> list = queryQuestions("WHERE q.id = ?", args(questionId));
		// Gives null for an unknown id.
		return list.isEmpty() ? null : list.get(0);
	}

	private void addMark(String table, long subjectId, long questionId) {
		ContentValues values = new ContentValues();
		values.put("subject_id", subjectId);
		values.put("question_id", questionId);
		values.put("create_time", System.currentTimeMillis());
		// If the table's constraints reject the row, the insert is skipped without an error. That
		// makes adding a mark that already exists a no-op wherever such a constraint is defined.
		db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	private List<Question> findMarked(String table, long subjectId) {
		// Newest mark first. rowid breaks ties between marks made in the same millisecond.
		return queryQuestions("JOIN " + table + " m ON m.question_id = q.id WHERE m.subject_id = ? "
				+ "ORDER BY m.create_time DESC, m.rowid DESC", args(subjectId));
	}

	@Override
	public List<Question> findWrongQuestions(long subjectId) {
		return findMarked("my_wrong_question", subjectId);
	}

	@Override
	public void addFavorQuestion(long subjectId, long questionId) {
		addMark("my_favor_question", subjectId, questionId);
	}

	@Override
	public void removeFavorQuestion(long subjectId, long questionId) {
		db().delete("my_favor_question", "subject_id = ? AND question_id = ?", args(subjectId, questionId));
	}

	@Override
	public List<Question> findFavorQuestions(long subjectId) {
		return findMarked("my_favor_question", subjectId);
	}

	@Override
	public boolean isFavorQuestion(long subjectId, long questionId) {
		// True when at least one matching favourite row exists.
		return count("SELECT COUNT(*) FROM my_favor_question WHERE subject_id = ? AND question_id = ?",
				args(subjectId, questionId)) > 0;
	}

	@Override
	public int countQuestions(long subjectId) {
		return count("SELECT COUNT(*) FROM question WHERE subject_id = ?", args(subjectId));
	}

	@Override
	public int countDoneQuestions(long subjectId) {
		// Counts rows in my_answer for the subject. The right and wrong counts below split these
		// rows by is_right 1 and 0.
		return count("SELECT COUNT(*) FROM my_answer WHERE subject_id = ?", args(subjectId));
	}

	@Override
	public int countRightQuestions(long subjectId) {
		return count("SELECT COUNT(*) FROM my_answer WHERE subject_id = ? AND is_right = 1", args(subjectId));
	}

	@Override
	public int countWrongQuestions(long subjectId) {
		return count("SELECT COUNT(*) FROM my_answer WHERE subject_id = ? AND is_right = 0", args(subjectId));
	}
}
