/*
 * Sends registration checks to the server and reports the outcome through RegisterListener. The
 * HTTP helper calls back, and the JSON body is read in onResponse. There it is sorted into
 * success, a server message, or a body that could not be read.
 */
package cn.com.velbetia.android.browser.learndrivecar.personal.regist;

import cn.com.pc.framwork.module.http.HttpManager;
import cn.com.pc.framwork.module.http.RequestCallBackHandler;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册相关请求
 */
public class RegisterService {

	public interface RegisterListener {
		void onSuccess(JSONObject jsonObject);

		/** errorCode为0：content是服务器的提示；其他：网络失败 */
		void onFailure(int errorCode, String content);
	}

	/**
	 * 向服务器确认手机号可以使用：回答code为0时onSuccess，否则onFailure(0, message)
	 */
	public static void confirmMobileNum(String mobile, final RegisterListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		// Only the mobile number is posted, as a form parameter.
		HttpUtils.post(URLConfig.CONFIRM_PHONE_NUM, "", null, params, new RequestCallBackHandler() {
			@Override
			public void onFailure(int errorCode, Exception e) {
				// Network failures pass the helper's error code on with the exception message.
				listener.onFailure(errorCode, e.getMessage());
			}

			@Override
			public Object doInBackground(HttpManager.PCResponse pcResponse) {
				// No work is done in this step. The body is read in onResponse from the raw
				// response.
				return null;
			}

			@Override
			public void onResponse(Object result, HttpManager.PCResponse pcResponse) {
				try {
					JSONObject json = new JSONObject(pcResponse.getResponse());
					// A missing code counts as -1, so only an explicit 0 is success.
					if (json.optInt("code", -1) == 0) {
						listener.onSuccess(json);
					} else {
						listener.onFailure(0, json.optString("message"));
					}
				} catch (JSONException e) {
					// A body that is not JSON gives errorCode -1 and the raw body as content,
					// apart from 0, which marks a server message.
					listener.onFailure(-1, pcResponse.getResponse());
				}
			}
		});
	}
}
