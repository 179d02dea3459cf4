/*
 * Reads the bundled JSON files in assets at startup. Three methods each turn one file into a bean
 * and store it in a static Config field, and a fourth passes subject.json to PraseLocalService.
 * Code that reads Config.vcConfig, such as the home and newbie screens, needs getVcConfig to have
 * run first.
 */
package cn.com.velbetia.android.browser.learndrivecar.main;

import android.content.Context;

import cn.com.velbetia.android.browser.learndrivecar.bean.KeMuData;
import cn.com.velbetia.android.browser.learndrivecar.bean.TrafficSignsType;
import cn.com.velbetia.android.browser.learndrivecar.bean.VcConfig;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.utils.FileUtils;

/**
 * 启动的时候获取asserts文件夹里的本地数据
 */
public class ReadFromAssert {

	public void getSubjectJson(Context context) {
		// The parse result is not kept here; anything stored happens inside PraseLocalService.
		PraseLocalService praseLocalService = new PraseLocalService();
		praseLocalService.readJsonFromAssets(context, "subject.json");
	}

	/**
	 * 获取交通标志maps
	 */
	public void getTrafficSignsType(Context context) {
		// FileUtils.getObject is given the target class and the asset name, and the result is cast
		// back to that class.
		TrafficSignsType object = (TrafficSignsType) FileUtils.getObject(context, TrafficSignsType.class,
				"traffic_flag.json");
		Config.setTrafficSignsType(object);
	}
	
	/**
	 * 获取本地全部科目
	 */
	public void getKeMuData(Context context) {
		KeMuData keMuData = (KeMuData) FileUtils.getObject(context, KeMuData.class, "video_config.json");
		Config.setKeMuData(keMuData);
	}
	
	/**
	 * 获取配置文件
	 */
	public void getVcConfig(Context context) {
		VcConfig vcConfig = (VcConfig) FileUtils.getObject(context, VcConfig.class, "vc_config.json");
		Config.setVcConfig(vcConfig);
	}
}
