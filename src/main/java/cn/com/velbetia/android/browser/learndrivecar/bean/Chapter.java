/*
 * Read-only chapter entry; CommonAdapter shows its title and its count followed by 题.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 章节（subject.json）
 */
public class Chapter {
	private long id;
	/** 章节名称 */
	private String title;
	/** 章节题数 */
	private int count;

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}
}
