/*
 * Keeps the count of read feedback replies as an int in the private SharedPreferences file
 * "setting".
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;

/**
 * 设置的本地保存
 */
public class SettingSaveUtil {
	private static final String PREFS = "setting";
	private static final String FEEDBACK_MESSAGE_COUNT = "feedback_message_count";

	/** 已读的客服回复条数 */
	public static int getFeedbackMessageCount(Context context) {
		// Returns 0 until a count has been saved.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(FEEDBACK_MESSAGE_COUNT, 0);
	}

	public static void setFeedbackMessageCount(Context context, int count) {
		// apply writes to disk asynchronously, but the in-memory preferences change at once, so a
		// get right after this sees the new count.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(FEEDBACK_MESSAGE_COUNT, count).apply();
	}
}
