/*
 * Holds one mutable static switch, false by default, that marks the test environment.
 */
package cn.com.velbetia.android.browser.learndrivecar.autoprice.common.config;

/**
 * 环境开关：true为测试环境
 */
public class AutoPriceEnv {
	public static boolean isTest = false;
}
