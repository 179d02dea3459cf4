/*
 * Asks the activity's window to show the soft keyboard when the window gets focus.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 软键盘
 */
public class SoftInputUtils {

	/** 页面显示时弹出软键盘 */
	public static void openSoftInput(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
}
