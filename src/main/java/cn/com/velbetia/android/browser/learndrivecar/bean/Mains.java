/*
 * One home-page entry from vc_config.json, carrying only its display name.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 首页的一个入口
 */
public class Mains {
	private String name;

	public String getName() {
		return name;
	}
}
