/*
 * Mutable static runtime values filled in at startup: screen height, version, request header
 * strings, and a flag saying whether the main page is running. It also holds the cookie name of
 * the shared session, copied from EnvUtil when the class loads.
 */
package cn.com.velbetia.android.browser.learndrivecar.config;

import cn.com.velbetia.android.browser.learndrivecar.utils.EnvUtil;

/**
 * 运行环境：启动时由LearnDriveApplication填写
 */
public class Env {
	/** 屏幕高 */
	public static int screenHeight;
	/** 版本 */
	public static String versionName = "";
	/** 请求头 */
	public static String App = "";
	public static String USER_AGENT = "";
	public static String Appsession = "";
	/** 主页是否在运行 */
	public static boolean appRunning = false;
	/** 通行证session在cookie中的名字 */
	public static String COMMON_SESSION_ID_IN_COOKIE = EnvUtil.COMMON_SESSION_ID_IN_COOKIE;
}
