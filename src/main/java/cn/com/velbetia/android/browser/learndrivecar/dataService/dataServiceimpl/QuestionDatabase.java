/*
 * Keeps one process-wide SQLite handle for the question bank and the user's practice data,
 * creating eight tables and seeding the bank on first use. open is synchronized and rebuilds the
 * handle only when none exists, the application context has changed, or the handle was closed; get
 * just returns whatever open stored. After opening, an empty question table triggers loadBank.
 * loadBank parses the bundled json with Gson and inserts each question plus one knowledge-point
 * row, all in one transaction.
 */
package cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.fentara.database.DBHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * 题库数据库：用fentara的DBHelper建表，每个进程（Application）只打开一次；
 * 第一次建库时把assets/question_bank.json的题目写进去
 */
public class QuestionDatabase {
	public static final String DB_NAME = "question.db";
	public static final String BANK_FILE = "question_bank.json";

	/**
	 * Remembered so open can tell when it is called under a different application context and must
	 * rebuild the handle.
	 */
	private static Context appContext;
	private static SQLiteDatabase db;

	/** 打开（或取已打开的）题库 */
	public static synchronized SQLiteDatabase open(Context context) {
		// Prefers the application context so the handle is not tied to one activity, falling back
		// to the given context when that is null.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Reuses the stored handle only if it exists, belongs to this application context and is
		// still open.
		if (db == null || app != appContext || !db.isOpen()) {
			appContext = app;
			DBHelper helper = new DBHelper(app, 1, DB_NAME, null, null);
			// Every statement uses IF NOT EXISTS, so it does nothing against a file that already
			// has the table. Question ids are plain primary keys, so the bank's own ids are kept.
			// The explain text lives in the analysis column.
			helper.addSql("CREATE TABLE IF NOT EXISTS question (id INTEGER PRIMARY KEY, subject_id INTEGER, "
					+ "chapter_id INTEGER, question_type_id INTEGER, content_type_id INTEGER, content TEXT, "
					+ "option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, answer TEXT, analysis TEXT)", false);
			helper.addSql("CREATE TABLE IF NOT EXISTS question_knowledge_point (id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "question_id INTEGER, knowledge_point_id INTEGER)", false);
			helper.addSql("CREATE TABLE IF NOT EXISTS my_exercise (id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "create_time INTEGER, subject_id INTEGER, object_id INTEGER, exercise_type TEXT, total INTEGER, "
					+ "right_count INTEGER, wrong_count INTEGER, last_question_seq INTEGER)", false);
			helper.addSql("CREATE TABLE IF NOT EXISTS my_test_question (id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "my_exercise_id INTEGER, question_id INTEGER, seq INTEGER, done INTEGER, my_answer TEXT, "
					+ "is_right INTEGER)", false);
			// The composite keys give one row per subject and question, which the REPLACE and
			// IGNORE inserts in ExamingService rely on.
			helper.addSql("CREATE TABLE IF NOT EXISTS my_answer (subject_id INTEGER, question_id INTEGER, "
					+ "is_right INTEGER, PRIMARY KEY (subject_id, question_id))", false);
			helper.addSql("CREATE TABLE IF NOT EXISTS my_wrong_question (subject_id INTEGER, question_id INTEGER, "
					+ "create_time INTEGER, PRIMARY KEY (subject_id, question_id))", false);
			helper.addSql("CREATE TABLE IF NOT EXISTS my_favor_question (subject_id INTEGER, question_id INTEGER, "
					+ "create_time INTEGER, PRIMARY KEY (subject_id, question_id))", false);
			helper.addSql("CREATE TABLE IF NOT EXISTS exam_record (id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "subject_id INTEGER, score INTEGER, use_time INTEGER, create_time INTEGER)", false);
			db = helper.getWritableDatabase();
			// Seeds only when the question table has no rows; if loading fails the table stays
			// empty, and the next rebuild of the handle tries again.
			if (isEmpty(db)) {
				loadBank(app, db);
			}
		}
		return db;
	}

	/** 已打开的题库（应用启动时已打开） */
	public static SQLiteDatabase get() {
		return db;
	}

	private static boolean isEmpty(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM question", null);
		try {
			// If the count row cannot be read, the table is treated as not empty and no seeding
			// happens.
			return cursor.moveToFirst() && cursor.getInt(0) == 0;
		} finally {
			cursor.close();
		}
	}

	/** assets里的一道题 */
	private static class BankQuestion {
		/**
		 * Gson fills these fields by name from the json keys through reflection, so no setters are
		 * needed.
		 */
		long id;
		long subjectId;
		long chapterId;
		long knowledgePointId;
		long questionTypeId;
		long contentTypeId;
		String content;
		List<String> options;
		String answer;
		String explain;
	}

	private static void loadBank(Context context, SQLiteDatabase db) {
		List<BankQuestion> bank;
		try {
			// The json is decoded as UTF-8, so the question text survives whatever the platform
			// default charset is.
			Reader reader = new InputStreamReader(context.getAssets().open(BANK_FILE), "UTF-8");
			try {
				bank = new Gson().fromJson(reader, new TypeToken<List<BankQuestion>>() {}.getType());
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// Any read or parse failure is logged and nothing is inserted, leaving the bank empty.
			e.printStackTrace();
			return;
		}
		String[] optionColumns = { "option_a", "option_b", "option_c", "option_d" };
		db.beginTransaction();
		try {
			for (BankQuestion q : bank) {
				ContentValues values = new ContentValues();
				values.put("id", q.id);
				values.put("subject_id", q.subjectId);
				values.put("chapter_id", q.chapterId);
				values.put("question_type_id", q.questionTypeId);
				values.put("content_type_id", q.contentTypeId);
				values.put("content", q.content);
				// Options go into option_a onward in list order. Extra options beyond four are
				// dropped and missing ones leave their columns null, so a two-option judge
				// question sets only A and B.
				for (int i = 0; i < q.options.size() && i < optionColumns.length; i++) {
					values.put(optionColumns[i], q.options.get(i));
				}
				values.put("answer", q.answer);
				values.put("analysis", q.explain);
				// The json id is inserted explicitly, so MyTestQuestion.questionId and the
				// knowledge-point rows below refer to the bank's own ids.
				db.insert("question", null, values);
				ContentValues point = new ContentValues();
				point.put("question_id", q.id);
				point.put("knowledge_point_id", q.knowledgePointId);
				// Exactly one knowledge point row is written per question, taken from its
				// knowledgePointId.
				db.insert("question_knowledge_point", null, point);
			}
			// Committing only after every question is inserted means a failure midway leaves the
			// table empty, so the isEmpty check seeds again on the next rebuild.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
