/*
 * Contract for reading the question bank and managing practice sessions, the wrong-question and
 * favourite lists, and per-subject statistics. Type and content ids differ per subject, so the
 * type and content lookups need the per-subject ids listed on Question. The second
 * createMyExercise overload also builds the test questions, in list order. The right and wrong
 * counts use only the latest answer per question, so a question answered wrong and then right
 * counts only as right.
 */
package cn.com.velbetia.android.browser.learndrivecar.dataService;

import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;

import java.util.List;

/**
 * 题库与练习服务
 */
public interface IQuestionService {
	/** 某对象（科目、章节、知识点）某类型的练习，新的在前；返回ArrayList */
	List<MyExercise> findMyExerciseByObjectIdAndPractiseType(long objectId, String practiseType);

	/** 某科目某类型的练习，新的在前；返回ArrayList */
	List<MyExercise> findMyExerciseBySubjectIdAndPractiseType(long subjectId, String practiseType);

	/** 按id取练习，没有为null */
	MyExercise findMyExerciseById(long exerciseId);

	/** 删除练习及其题目 */
	void deleteExercise(long exerciseId);

	/** 保存新练习，返回带id的练习 */
	MyExercise createMyExercise(MyExercise myExercise);

	/** 用给定题目（按列表顺序）新建科目的一次练习及其题目，返回带id的练习 */
	MyExercise createMyExercise(long subjectId, String exerciseType, List<Question> questions);

	/** 科目的全部题目，按题库顺序（id） */
	List<Question> findQuestionsBySubjectId(long subjectId);

	/** 某题型的全部题目（题型id各科目不同） */
	List<Question> findQuestionsByQuestionTypeId(long questionTypeId);

	/** 某内容类型的全部题目（内容类型id各科目不同） */
	List<Question> findQuestionsByContentTypeId(long contentTypeId);

	/** 按id取题目，没有为null */
	Question findQuestionById(long questionId);

	/** 我的错题：列表（新加的在前） */
	List<Question> findWrongQuestions(long subjectId);

	/** 我的收藏：加入（已在则不变）、移除、列表（新加的在前）、是否在内 */
	void addFavorQuestion(long subjectId, long questionId);

	/**
	 * Favourites are keyed by the pair of subject id and question id, so the same question can be
	 * a favourite in one subject and not another.
	 */
	void removeFavorQuestion(long subjectId, long questionId);

	List<Question> findFavorQuestions(long subjectId);

	boolean isFavorQuestion(long subjectId, long questionId);

	/** 统计：科目题库题数 */
	int countQuestions(long subjectId);

	/** 统计：科目做过的题数（不同题目，所有练习） */
	int countDoneQuestions(long subjectId);

	/** 统计：科目最近一次答对的题数 */
	int countRightQuestions(long subjectId);

	/** 统计：科目最近一次答错的题数 */
	int countWrongQuestions(long subjectId);
}
