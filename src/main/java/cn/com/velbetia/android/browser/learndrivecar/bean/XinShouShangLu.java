/*
 * One beginner column: a title and its nested Detail articles, the two levels CommonAdapter shows
 * with types 16 and 8.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import java.util.List;

/**
 * 新手上路的一个栏目（vc_config.json）
 */
public class XinShouShangLu {
	/** 栏目名 */
	private String title;
	/** 栏目下的文章 */
	private List<Detail> detail;

	public String getTitle() {
		return title;
	}

	public List<Detail> getDetail() {
		return detail;
	}
}
