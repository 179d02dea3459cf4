/*
 * Rebuilds the logged-in account from the private "account" preferences.
 */
package cn.com.velbetia.android.browser.learndrivecar.personal.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录账号：登录后保存在SharedPreferences "account"中(userId, sessionId)
 */
public class AccountUtils {

	/** 已登录的账号，未登录为null */
	public static Account getLoginAccount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		String userId = preferences.getString("userId", null);
		// A missing or empty userId means not logged in.
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		// A missing sessionId becomes an empty string, so a returned account never has a null
		// session id.
		return new Account(userId, preferences.getString("sessionId", ""));
	}
}
