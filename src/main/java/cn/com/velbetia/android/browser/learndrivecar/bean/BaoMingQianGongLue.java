/*
 * Read-only article entry: a list title and an html file name that is appended to Config.xb.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 报名前攻略的一篇文章（vc_config.json）
 */
public class BaoMingQianGongLue {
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
