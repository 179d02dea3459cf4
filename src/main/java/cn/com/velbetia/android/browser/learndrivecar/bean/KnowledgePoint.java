/*
 * Read-only knowledge point with its id, display name and question total; question_knowledge_point
 * rows refer to it by this id.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 知识点（subject.json）
 */
public class KnowledgePoint {
	private long id;
	/** 知识点名称 */
	private String name;
	/** 知识点题数 */
	private int total;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getTotal() {
		return total;
	}
}
