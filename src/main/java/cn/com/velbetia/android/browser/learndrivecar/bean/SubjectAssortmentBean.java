/*
 * Groups one subject's chapters and knowledge points as read from subject.json; Config keeps these
 * in a list where index 0 is subject one and index 1 is subject four.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import java.util.ArrayList;

/**
 * 一个科目的分类（subject.json）：章节和知识点
 */
public class SubjectAssortmentBean {
	/** 科目id：1科目一，4科目四 */
	private long subjectId;
	private ArrayList<Chapter> chapters;
	private ArrayList<KnowledgePoint> knowledgePoints;

	public long getSubjectId() {
		return subjectId;
	}

	public ArrayList<Chapter> getChapters() {
		return chapters;
	}

	public ArrayList<KnowledgePoint> getKnowledgePoints() {
		return knowledgePoints;
	}
}
