/*
 * Wraps the shared AsyncHttpClient for GET requests, handing the response to the caller's
 * AsyncHttpHandler as text or to a JsonHttpHandler as a JSONObject. On failure each wrapper writes
 * the caller's application context into that handler type's static context field, then calls
 * onFailure. By default onFailure passes the error to exceptionHandler, which may show a toast.
 * With a null handler the request is still sent and its result is dropped. The context field is
 * static and shared, so it holds whichever request failed last.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;

import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.fentara.android.framework.http.client.AsyncHttpClient;
import cn.com.fentara.android.framework.http.client.AsyncHttpResponseHandler;
import cn.com.fentara.android.framework.http.client.CacheParams;
import cn.com.fentara.android.framework.http.client.JsonHttpResponseHandler;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncDownloadUtils {
	/**
	 * 获取网络数据（String）
	 * 
	 * @param url
	 * @param handler
	 */
	public static void getString(final Context context, String url, CacheParams cacheParams, final AsyncHttpHandler handler) {
		AsyncHttpClient.getHttpClientInstance().get(context,url,cacheParams,new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, String result) {
				if (handler != null) {
					handler.onSuccess(status, result);
				}
			}

			@Override
			public void onFailure(Throwable e, String response) {
				if (handler != null) {
					// The application context is written to a static field just before the callback, so
					// the default onFailure toasts through it and no screen is held after it closes.
					AsyncHttpHandler.context = context.getApplicationContext();
					handler.onFailure(e, response);
				}
			}

		});
	}
	
	// 获取网络数据（JSON）
	public static void  getJson(final Context context, String url, String sessionId, CacheParams cacheParams, final JsonHttpHandler handler) {
		Map<String, String> headers = new HashMap<String, String>();
		
		if (sessionId != null && sessionId.length() > 0) {
			// The session id goes only into a Cookie header, after Env's prefix; a null or empty
			// id leaves the header map empty.
			headers.put("Cookie", Env.COMMON_SESSION_ID_IN_COOKIE + sessionId);
		}
		
		AsyncHttpClient.getHttpClientInstance().get(context,url,headers,null,cacheParams,new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int status, JSONObject data) {
				if (handler != null) {
					handler.onSuccess(status, data);
				}
			}

			@Override
			public void onFailure(Throwable e, String response) {
				if (handler != null) {
					JsonHttpHandler.context = context.getApplicationContext();
					handler.onFailure(e, response);
				}
			}
			
		});
	}
	
	/**
	 * Works like the session overload but sends no header map, using the client's shorter get.
	 */
	public static void  getJson(final Context context, String url, CacheParams cacheParams, final JsonHttpHandler handler) {

		AsyncHttpClient httpClient = AsyncHttpClient.getHttpClientInstance();
		httpClient.get(context,url,cacheParams,new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int status, JSONObject data) {
				if (handler != null) {
					handler.onSuccess(status, data);
				}
			}

			@Override
			public void onFailure(Throwable e, String response) {
				if (handler != null) {
					JsonHttpHandler.context = context.getApplicationContext();
					handler.onFailure(e, response);
				}
			}
			
		});
	}

	/**
	 * 异常处理 （直接在页面进行提示即可）
	 * 
	 * @param e
	 */
	public static void exceptionHandler(Context context, Throwable e) {

		// The branches are tested in order and the first match decides. Anything not listed,
		// including a null e, reaches the final toast.
		if (e instanceof JSONException) { // json解析错误
			ToastUtils.show(context, "加载失败");
		} else if (e instanceof NullPointerException) {
			ToastUtils.show(context, "数据异常");
		} else if (e instanceof UnknownHostException
				|| e instanceof SocketException) { // 网络异常
		} else if (e instanceof SocketTimeoutException) {
			e.printStackTrace();
		} else if (e instanceof SSLPeerUnverifiedException) {
			e.printStackTrace();
		} else if (e instanceof HttpResponseException) {
			e.printStackTrace();
		} else {
			ToastUtils.show(context, "加载失败");
		}
	}
	
	/**
	 * 异步网络请求的回调处理器
	 * 
	 */
	public static abstract class AsyncHttpHandler {
		/**
		 * Null until a wrapper has handled a failure, so a handler invoked directly passes null to
		 * exceptionHandler.
		 */
		public static Context context;
		/**
		 * 请求成功的响应码
		 * 
		 * @param status
		 *            响应码
		 * @param result
		 *            响应数据
		 */
		public abstract void onSuccess(int status, String result);

		/**
		 * 请求失败的异常处理
		 * 
		 * 当使用者需要在请求错误时进行更详细的处理时，子类可重写此方法实现
		 * 
		 * @param e
		 *            错误异常
		 */
		public void onFailure(Throwable e, String response) {
			exceptionHandler(context, e);
		}

	}

	/**
	 * JSON化通讯的异步处理器
	 * 
	 */
	public static abstract class JsonHttpHandler {
		/**
		 * Filled the same way as AsyncHttpHandler.context, and it holds the context of the last
		 * JSON request that failed.
		 */
		public static Context context;
		/**
		 * 请求成功的响应码
		 * @param status 响应码
		 * @param data JSON格式响应数据
		 */
		public abstract void onSuccess(int status, JSONObject data);

		/**
		 * 请求失败的异常处理
		 * 
		 * 当使用者需要在请求错误时进行更详细的处理时，子类可重写此方法实现
		 * 
		 * @param e
		 *            错误异常
		 */
		public void onFailure(Throwable e, String response) {
			exceptionHandler(context, e);
		}

	}
}
