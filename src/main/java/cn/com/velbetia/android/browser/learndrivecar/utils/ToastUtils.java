/*
 * Shows toasts with a short or a chosen duration; showNetworkException shows a short network-error
 * toast.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {
	public static void show(Context context, String text) {
		show(context, Toast.LENGTH_SHORT, text);
	}

	/** duration：Toast.LENGTH_SHORT或Toast.LENGTH_LONG */
	public static void show(Context context, int duration, String text) {
		// Toast.makeText needs a thread with a Looper, usually the main thread.
		Toast.makeText(context, text, duration).show();
	}

	public static void showNetworkException(Context context) {
		show(context, "网络异常");
	}
}
