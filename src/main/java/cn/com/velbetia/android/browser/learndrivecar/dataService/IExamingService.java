package cn.com.velbetia.android.browser.learndrivecar.dataService;

import cn.com.velbetia.android.browser.learndrivecar.bean.ExamRecord;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;

import java.util.List;

/**
 * 练习题目、答题与考试记录服务
 */
public interface IExamingService {
	/** 保存练习的题目（id写回各对象） */
	void createMyTestQuestions(List<MyTestQuestion> myTestQuestions);

	/** 章节的全部题目，按题库顺序 */
	List<Question> findQueetionsByChapterId(long chapterId);

	/** 练习的题目，按seq排序 */
	List<MyTestQuestion> findMyTestQuestionsByExerciseId(long exerciseId);

	/**
	 * 答题：题目记为已做、所选答案和对错；练习的rightCount或wrongCount加一，lastQuestionSeq设为该题seq；
	 * 答错的题加入该科目的我的错题；统计记下该题最近一次对错。两个对象同时更新。返回是否答对。
	 */
	boolean answerQuestion(MyExercise myExercise, MyTestQuestion myTestQuestion, Question question, String answer);

	/** 保存考试记录（id写回），返回它 */
	ExamRecord createExamRecord(ExamRecord examRecord);

	/** 科目的考试记录，新的在前 */
	List<ExamRecord> findExamRecordsBySubjectId(long subjectId);
}
