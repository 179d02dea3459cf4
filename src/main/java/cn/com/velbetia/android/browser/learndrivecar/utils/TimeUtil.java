/*
 * Debounces clicks across the app with one shared timestamp, guarded by the class lock.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

/**
 * 时间工具
 */
public class TimeUtil {
	private static long lastClickTime;

	/** 两次点击间隔不足500毫秒为快速点击 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		// A fast click does not move the timestamp, so the 500 ms window counts from the last
		// accepted click; clicks at 0, 300 and 600 ms give false, true, false.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
