/*
 * Mutable state of one practice session, mirroring a my_exercise row.
 * ExamingService.answerQuestion bumps its counters and records the last answered position. Its
 * question list loads lazily through the no-argument ExamingService.getService, so the database
 * must already be open before the first getMyTestQuestions call. resetMyTestQuestions drops the
 * cache so the next call rereads it.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.ExamingService;

import java.util.Date;
import java.util.List;

/**
 * 一次练习（顺序、随机、章节、专项、考试等）
 */
public class MyExercise {
	private long id;
	/** 创建时间 */
	private Date createTime;
	/** 科目id */
	private long subjectId;
	/** 对象id：科目id、章节id或知识点id，视练习类型而定 */
	private int objectId;
	/** 练习类型，PractiseType的key */
	private String exerciseType;
	/** 题目总数 */
	private int total;
	/**
	 * Both counters start at 0 rather than null so answerQuestion can unbox and add one on a fresh
	 * exercise; setting either to null would make that throw.
	 */
	private Integer rightCount = 0;
	private Integer wrongCount = 0;
	/** 上一次做到的题目顺序（seq），没有做过为null */
	private Integer lastQuestionSeq;

	/** 练习的题目（按seq排序），第一次调用时从数据库读取 */
	private List<MyTestQuestion> myTestQuestions;

	public List<MyTestQuestion> getMyTestQuestions() {
		if (myTestQuestions == null) {
			// Reads by the current id, so the exercise must be saved first. The result is cached
			// even when empty: a list read before the questions were inserted stays empty until
			// resetMyTestQuestions is called.
			myTestQuestions = ExamingService.getService().findMyTestQuestionsByExerciseId(id);
		}
		return myTestQuestions;
	}

	/** 丢掉缓存的题目，下次getMyTestQuestions重新读取 */
	public void resetMyTestQuestions() {
		myTestQuestions = null;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public int getObjectId() {
		return objectId;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public String getExerciseType() {
		return exerciseType;
	}

	public void setExerciseType(String exerciseType) {
		this.exerciseType = exerciseType;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Integer getRightCount() {
		return rightCount;
	}

	public void setRightCount(Integer rightCount) {
		this.rightCount = rightCount;
	}

	public Integer getWrongCount() {
		return wrongCount;
	}

	public void setWrongCount(Integer wrongCount) {
		this.wrongCount = wrongCount;
	}

	public Integer getLastQuestionSeq() {
		return lastQuestionSeq;
	}

	public void setLastQuestionSeq(Integer lastQuestionSeq) {
		this.lastQuestionSeq = lastQuestionSeq;
	}
}
