/*
 * Reports an app share to the server. shareDriverApp posts to URLConfig.UPLOAD_APP_SHARE and adds
 * the logged-in user's session cookie and user id when an account exists.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;

import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.personal.login.Account;
import cn.com.velbetia.android.browser.learndrivecar.personal.login.AccountUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareAppPostUtils {
	private static ShareAppPostUtils shareAppUtils = null;
	
	public static ShareAppPostUtils getShareAppUtilsIntance(){
		// Creates one shared instance on the first call and returns it afterwards. shareDriverApp
		// is static and does not use it.
		if(shareAppUtils == null){
			shareAppUtils = new ShareAppPostUtils();
		}
		return shareAppUtils;
	}
	
	public static void shareDriverApp(Context context){
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> headers = new HashMap<String, String>();
		 Account account = AccountUtils.getLoginAccount(context);
		 // Without a logged-in account the post is still sent, with empty headers and params.
		 if (account != null) {
	            String sUserId = account.getUserId();
	            String sSessionId = account.getSessionId();
	            headers.put("Cookie", Env.COMMON_SESSION_ID_IN_COOKIE
	                    + sSessionId);
	            params.put("appCode", "driver");
	            params.put("userId", sUserId);
		 }
		 HttpUtils.post(URLConfig.UPLOAD_APP_SHARE, "", headers, params, null);
	}
	
}
