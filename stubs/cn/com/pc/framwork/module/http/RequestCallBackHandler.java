/*
 * Stand-in for RequestCallBackHandler of an outside Android HTTP framework (package
 * cn.com.pc.framwork.module.http) that no registry serves. It is the callback of
 * HttpManager.asyncRequest: doInBackground runs on the request's background thread with the answer,
 * its result goes to onResponse on the main thread; onFailure (main thread) reports a failed request
 * with the HTTP status, or -1 when no answer came.
 */
package cn.com.pc.framwork.module.http;

public abstract class RequestCallBackHandler {

	public abstract void onFailure(int errorCode, Exception e);

	public abstract Object doInBackground(HttpManager.PCResponse pcResponse);

	public abstract void onResponse(Object result, HttpManager.PCResponse pcResponse);
}
