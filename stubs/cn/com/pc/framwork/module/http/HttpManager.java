/*
 * Stand-in for HttpManager of an outside Android HTTP framework (package
 * cn.com.pc.framwork.module.http) that no registry serves. It does real HTTP with
 * java.net.HttpURLConnection on a background thread: the given headers, GET parameters appended to
 * the url, POST parameters sent as a form body (UTF-8). A 2xx answer goes to the handler's
 * doInBackground (background thread) and then onResponse (main thread); anything else to onFailure
 * (main thread). NETWORK_FIRST keeps each request's last good answer in memory (by key, or by
 * method and url when the key is empty) and answers with it when the network fails.
 * Only the members the app calls are here.
 */
package cn.com.pc.framwork.module.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {

	/** FORCE_NETWORK: always the network; NETWORK_FIRST: the network, the kept answer when it fails */
	public enum RequestType {
		FORCE_NETWORK, NETWORK_FIRST
	}

	public enum RequestMode {
		GET, POST
	}

	/** The answer of a request */
	public static class PCResponse {
		private final String response;

		PCResponse(String response) {
			this.response = response;
		}

		public String getResponse() {
			return response;
		}
	}

	private static HttpManager instance;

	private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "HttpManager");
		thread.setDaemon(true);
		return thread;
	});

	/** NETWORK_FIRST: the last good answer of each request */
	private final Map<String, String> kept = new ConcurrentHashMap<>();

	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public void asyncRequest(String url, final RequestCallBackHandler handler, final RequestType type,
			final RequestMode mode, String key, final Map<String, String> headers, Map<String, String> params) {
		final String form = encode(params);
		final String target = mode == RequestMode.GET && form.length() > 0
				? url + (url.contains("?") ? "&" : "?") + form : url;
		final String keptKey = TextUtils.isEmpty(key) ? mode + " " + target : key;
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			String answer;
			try {
				answer = request(target, mode, headers, form);
				if (type == RequestType.NETWORK_FIRST) {
					kept.put(keptKey, answer);
				}
			} catch (IOException e) {
				answer = type == RequestType.NETWORK_FIRST ? kept.get(keptKey) : null;
				if (answer == null) {
					int code = e instanceof StatusException ? ((StatusException) e).status : -1;
					main.post(() -> handler.onFailure(code, e));
					return;
				}
			}
			PCResponse response = new PCResponse(answer);
			Object result = handler.doInBackground(response);
			main.post(() -> handler.onResponse(result, response));
		});
	}

	private static String request(String target, RequestMode mode, Map<String, String> headers, String form)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (mode == RequestMode.POST) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new StatusException(status);
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			}
		} finally {
			conn.disconnect();
		}
	}

	private static String encode(Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				String value = param.getValue() == null ? "" : param.getValue();
				form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
			}
		}
		return form.toString();
	}

	/** A non-2xx answer */
	private static class StatusException extends IOException {
		final int status;

		StatusException(int status) {
			super("HTTP " + status);
			this.status = status;
		}
	}
}
