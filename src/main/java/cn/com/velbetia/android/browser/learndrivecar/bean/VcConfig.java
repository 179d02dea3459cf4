/*
 * Root of vc_config.json with four lists: home entries, pre-registration guides, beginner columns
 * that each hold their own articles, and exam-tip articles. CommonAdapter shows the guide, column
 * and tip lists with types 1, 16 and 4.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import java.util.List;

/**
 * vc_config.json
 */
public class VcConfig {
	/** 首页入口 */
	private List<Mains> mains;
	/** 报名前攻略 */
	private List<BaoMingQianGongLue> baomingqiangonglue;
	/** 新手上路 */
	private List<XinShouShangLu> xinshoushanglu;
	/** 考试要点 */
	private List<BiGuoMiJi> biguomiji;

	public List<Mains> getMains() {
		return mains;
	}

	public List<BaoMingQianGongLue> getBaomingqiangonglue() {
		return baomingqiangonglue;
	}

	public List<XinShouShangLu> getXinshoushanglu() {
		return xinshoushanglu;
	}

	public List<BiGuoMiJi> getBiguomiji() {
		return biguomiji;
	}
}
