/*
 * Reads the links between questions and knowledge points from the question database. getService
 * opens that database through QuestionDatabase.open and returns one shared instance, so it has to
 * be called before findQuestionPointByKnowledgeId, which reads through QuestionDatabase.get(). The
 * instance keeps no state of its own.
 */
package cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl;

import android.content.Context;
import android.database.Cursor;

import cn.com.velbetia.android.browser.learndrivecar.bean.QuestionKnowledgePoint;
import cn.com.velbetia.android.browser.learndrivecar.dataService.IQuestionPointService;

import java.util.ArrayList;
import java.util.List;

public class QuestionPointService implements IQuestionPointService {
	private static final QuestionPointService service = new QuestionPointService();

	public static IQuestionPointService getService(Context context) {
		QuestionDatabase.open(context);
		return service;
	}

	@Override
	public List<QuestionKnowledgePoint> findQuestionPointByKnowledgeId(long knowledgePointId) {
		List<QuestionKnowledgePoint> list = new ArrayList<QuestionKnowledgePoint>();
		// The id is bound as a query argument, not spliced into the SQL. Rows come back sorted by
		// question id, and an id with no links gives an empty list, never null.
		Cursor cursor = QuestionDatabase.get().rawQuery("SELECT question_id, knowledge_point_id FROM "
				+ "question_knowledge_point WHERE knowledge_point_id = ? ORDER BY question_id",
				new String[] { String.valueOf(knowledgePointId) });
		try {
			while (cursor.moveToNext()) {
				QuestionKnowledgePoint point = new QuestionKnowledgePoint();
				point.setQuestionId(cursor.getLong(0));
				point.setKnowledgePointId(cursor.getLong(1));
				list.add(point);
			}
		} finally {
			// The cursor is closed even when reading a row throws, so a failed read leaves no open
			// cursor.
			cursor.close();
		}
		return list;
	}
}
