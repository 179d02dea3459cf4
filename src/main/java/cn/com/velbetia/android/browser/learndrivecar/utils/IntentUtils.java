/*
 * Starts an activity by its class, with optional extras.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class IntentUtils {
	/** bundle为null时不带参数启动 */
	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			// putExtras copies the entries of the bundle into the intent.
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}
}
