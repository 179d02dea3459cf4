/*
 * Pairs a bank question id with a knowledge point id, as one row of question_knowledge_point;
 * QuestionDatabase writes one such row per bank question when it seeds the bank.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 题目与知识点的对应
 */
public class QuestionKnowledgePoint {
	private long questionId;
	private long knowledgePointId;

	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public long getKnowledgePointId() {
		return knowledgePointId;
	}

	public void setKnowledgePointId(long knowledgePointId) {
		this.knowledgePointId = knowledgePointId;
	}
}
