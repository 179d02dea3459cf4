/*
 * Read-only exam-tip article: a list title and an html file name that is appended to Config.xb.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 考试要点（必过秘籍）的一篇文章（vc_config.json）
 */
public class BiGuoMiJi {
	/** 标题 */
	private String title;
	/** 页面文件名，拼在Config.xb后面 */
	private String html;

	public String getTitle() {
		return title;
	}

	public String getHtml() {
		return html;
	}
}
