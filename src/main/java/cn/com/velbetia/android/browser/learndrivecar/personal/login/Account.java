/*
 * Holds one logged-in user's id and session id, both fixed when it is built.
 */
package cn.com.velbetia.android.browser.learndrivecar.personal.login;

/**
 * 登录账号
 */
public class Account {
	private final String userId;
	private final String sessionId;

	public Account(String userId, String sessionId) {
		this.userId = userId;
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	/** 通行证session，放在cookie中 */
	public String getSessionId() {
		return sessionId;
	}
}
