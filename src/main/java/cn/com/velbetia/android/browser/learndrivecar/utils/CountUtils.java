/*
 * Sends one counter hit as a form POST of id, url and source, and does not wait for a result.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 计数：在后台把一次计数发给计数服务器(URLConfig.APP_COUNTER)
 */
public class CountUtils {

	/**
	 * counterId：计数器(如Config.subjectOneCount)；url：被计数的页面；source：来源(如261为banner)
	 */
	public static void incCounterAsyn(int counterId, String url, int source) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(counterId));
		params.put("url", url);
		params.put("source", String.valueOf(source));
		// The null handler makes HttpUtils.post use its IGNORE callback, so failures are silent
		// and no callback reaches the caller.
		HttpUtils.post(URLConfig.APP_COUNTER, "", null, params, null);
	}
}
