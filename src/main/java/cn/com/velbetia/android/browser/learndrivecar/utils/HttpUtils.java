/*
 * Thin wrappers over the HttpManager singleton. post always goes to the network as a POST, and
 * getNetworkFirst sends a GET with the NETWORK_FIRST type. Both pass the tag, headers and params
 * through unchanged.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import cn.com.pc.framwork.module.http.HttpManager;
import cn.com.pc.framwork.module.http.RequestCallBackHandler;

import java.util.Map;

/**
 * 网络请求：经HttpManager在后台发送，回调在主线程
 */
public class HttpUtils {

	/** POST表单；handler为null时只发送，不理会结果 */
	public static void post(String url, String tag, Map<String, String> headers, Map<String, String> params,
			RequestCallBackHandler handler) {
		// A null handler is replaced by IGNORE, so callers such as CountUtils can send without a
		// callback.
		HttpManager.getInstance().asyncRequest(url, handler == null ? IGNORE : handler,
				HttpManager.RequestType.FORCE_NETWORK, HttpManager.RequestMode.POST, tag, headers, params);
	}

	/** GET，网络优先：网络失败时用这个请求上次得到的结果 */
	public static void getNetworkFirst(String url, String tag, Map<String, String> headers,
			Map<String, String> params, RequestCallBackHandler handler) {
		// Unlike post, this passes the handler as given and does not replace a null one.
		HttpManager.getInstance().asyncRequest(url, handler, HttpManager.RequestType.NETWORK_FIRST,
				HttpManager.RequestMode.GET, tag, headers, params);
	}

	/** 不理会结果 */
	private static final RequestCallBackHandler IGNORE = new RequestCallBackHandler() {
		@Override
		public void onFailure(int errorCode, Exception e) {
		}

		@Override
		public Object doInBackground(HttpManager.PCResponse pcResponse) {
			return null;
		}

		@Override
		public void onResponse(Object result, HttpManager.PCResponse pcResponse) {
		}
	};
}
