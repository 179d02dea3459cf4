/*
 * Mutable link between a practice session and one bank question, mirroring a my_test_question row.
 * ExamingService.createMyTestQuestions writes these and sets id from the insert.
 * findMyTestQuestionsByExerciseId reads them back ordered by seq. answerQuestion sets done,
 * myAnswer and right together. In the database, done and right are stored as 1 or 0.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 练习（或考试）中的一道题：属于哪个练习、对应题库哪道题、顺序、是否做过及所选答案
 */
public class MyTestQuestion {
	private long id;
	/** 所属练习id */
	private long myExerciseId;
	/** 题库中的题目id */
	private long questionId;
	/** 题目在练习中的顺序，从0开始 */
	private int seq;
	/** 是否已做 */
	private boolean done;
	/** 所选答案（选项字母，如"A"、"AC"），未做为null */
	private String myAnswer;
	/** 是否答对 */
	private boolean right;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getMyExerciseId() {
		return myExerciseId;
	}

	public void setMyExerciseId(long myExerciseId) {
		this.myExerciseId = myExerciseId;
	}

	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	public boolean isRight() {
		return right;
	}

	public void setRight(boolean right) {
		this.right = right;
	}
}
