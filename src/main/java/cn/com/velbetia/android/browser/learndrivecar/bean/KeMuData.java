/*
 * Holds the two video lists read from video_config.json: kumu2 for subject two and kumu3 for
 * subject three.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import java.util.List;

/**
 * video_config.json：科目二、科目三的视频
 */
public class KeMuData {
	/** 科目二视频 */
	private List<KeMuTwoAndThree> kumu2;
	/** 科目三视频 */
	private List<KeMuTwoAndThree> kumu3;

	public List<KeMuTwoAndThree> getKumu2() {
		return kumu2;
	}

	public List<KeMuTwoAndThree> getKumu3() {
		return kumu3;
	}
}
