package cn.com.velbetia.android.browser.learndrivecar.config;

import cn.com.velbetia.android.browser.learndrivecar.bean.KeMuData;
import cn.com.velbetia.android.browser.learndrivecar.bean.SubjectAssortmentBean;
import cn.com.velbetia.android.browser.learndrivecar.bean.TrafficSignsType;
import cn.com.velbetia.android.browser.learndrivecar.bean.VcConfig;

import java.util.ArrayList;

/**
 * 全局配置：启动时从assets读取的数据，以及本地html页面的地址
 */
public class Config {
	/** 本地html页面的根目录 */
	public static final String xb = "file:///android_asset/html/";
	/** 关于我们 */
	public static final String about_us = xb + "about_us.html";
	/** 专项练习（旧版）的页面 */
	public static final String bmxz = xb + "bmxz.html";
	/**
	 * Like bmxz above, each of these page addresses is the asset html root followed by a file
	 * name.
	 */
	public static final String xcfy = xb + "xcfy.html";
	public static final String tjsx = xb + "tjsx.html";
	public static final String xclc = xb + "xclc.html";
	public static final String jxtf = xb + "jxtf.html";
	public static final String zbcf = xb + "zbcf.html";
	/** 计数器：科目一(CountUtils.incCounterAsyn) */
	public static final int subjectOneCount = 1;

	/** vc_config.json */
	public static VcConfig vcConfig;
	/** video_config.json */
	public static KeMuData keMuData;
	/** traffic_flag.json */
	private static TrafficSignsType trafficSignsType;
	/** subject.json：下标0为科目一，下标1为科目四 */
	private static ArrayList<SubjectAssortmentBean> subjectAssortmentBeans;

	/**
	 * vcConfig and keMuData are public and can also be read directly, while traffic signs and
	 * subject data are reachable only through their getters.
	 */
	public static void setVcConfig(VcConfig vcConfig) {
		Config.vcConfig = vcConfig;
	}

	public static void setKeMuData(KeMuData keMuData) {
		Config.keMuData = keMuData;
	}

	public static TrafficSignsType getTrafficSignsType() {
		return trafficSignsType;
	}

	public static void setTrafficSignsType(TrafficSignsType trafficSignsType) {
		Config.trafficSignsType = trafficSignsType;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller are seen by every other reader.
	 */
	public static ArrayList<SubjectAssortmentBean> getSubjectAssortmentBeans() {
		return subjectAssortmentBeans;
	}

	/**
	 * Callers must supply subject one at index 0 and subject four at index 1, since the list is
	 * indexed by position.
	 */
	public static void setSubjectAssortmentBeans(ArrayList<SubjectAssortmentBean> subjectAssortmentBeans) {
		Config.subjectAssortmentBeans = subjectAssortmentBeans;
	}
}
