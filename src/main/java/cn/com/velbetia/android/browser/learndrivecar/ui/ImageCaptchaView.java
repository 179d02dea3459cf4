/*
 * Shows an image captcha and reports the user's answer to a CaptchaListener. getCaptcha fetches
 * the image on a background thread, joins the Set-Cookie values from the response, and posts the
 * bitmap and cookie to the main thread. The submit button sends the typed text with that cookie as
 * a form POST; a JSON reply whose code is 0 counts as right. On a right answer the view hides
 * itself, and on a wrong one it loads a new image, and in both cases it calls onCheck. Messages go
 * to messageView, or to onException after setToastMode. Every listener call first checks that the
 * listener is not null.
 */
package cn.com.velbetia.android.browser.learndrivecar.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pc.framwork.module.http.HttpManager;
import cn.com.pc.framwork.module.http.RequestCallBackHandler;
import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片验证码：getCaptcha()从验证码服务器(URLConfig.GET_CAPTCHA)取一张图片和它的cookie，用户输入图中字符，
 * 确定后带着cookie提交到URLConfig.CAPTCHA_CHECK(回答code为0即正确)，结果经onCheck(是否正确, cookie)告知，
 * 错了换一张；关闭时onClose。出错提示显示在本控件中，setToastMode()后改为交给onException(提示)。
 */
public class ImageCaptchaView extends LinearLayout implements View.OnClickListener {

	public interface CaptchaListener {
		void onCheck(boolean right, String cookie);

		void onClose();

		void onException(String msg);
	}

	private ImageView captchaImage;
	private EditText captchaInput;
	private TextView messageView;
	private CaptchaListener captchaListener;
	private boolean toastMode;
	/** 取图时服务器给的cookie，校验时带上 */
	private String cookie;
	/**
	 * Bound to the main looper so that results from the fetch thread change views and cookie on
	 * the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageCaptchaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Attaches the layout as children of this view; the findViewById calls below depend on ids
		// in that layout.
		LayoutInflater.from(context).inflate(R.layout.image_captcha_view, this, true);
		captchaImage = (ImageView) findViewById(R.id.image_captcha_img);
		captchaInput = (EditText) findViewById(R.id.image_captcha_input);
		messageView = (TextView) findViewById(R.id.image_captcha_message);
		findViewById(R.id.image_captcha_submit).setOnClickListener(this);
		findViewById(R.id.image_captcha_close).setOnClickListener(this);
	}

	/** 出错提示交给CaptchaListener.onException */
	public void setToastMode() {
		toastMode = true;
	}

	public void setCaptchaListener(CaptchaListener captchaListener) {
		this.captchaListener = captchaListener;
	}

	/** 在后台取一张验证码图片 */
	public void getCaptcha() {
		// Each call starts its own thread, so two fetches in flight may finish in either order,
		// and the last one to post sets both the image and the cookie.
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(URLConfig.GET_CAPTCHA).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					// A response other than 200 is thrown into the catch below, so the user sees
					// the failure message instead of a blank image.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + conn.getResponseCode());
					}
					StringBuilder cookies = new StringBuilder();
					// Starts at index 1 because index 0 is the status line, whose key is null;
					// starting at 0 would end the loop at once.
					for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
						if ("Set-Cookie".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
							// Keeps only the name=value before the first semicolon and drops
							// attributes; for example "a=1; Path=/" and "b=2; HttpOnly" give "a=1;
							// b=2".
							cookies.append(cookies.length() > 0 ? "; " : "")
									.append(conn.getHeaderField(i).split(";")[0]);
						}
					}
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					try (InputStream in = conn.getInputStream()) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1;) {
							bytes.write(buffer, 0, n);
						}
					}
					// decodeByteArray returns null for bytes that are not an image; that case
					// takes the same failure path as a network error.
					final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
					if (bitmap == null) {
						throw new IOException("not an image");
					}
					final String newCookie = cookies.toString();
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The cookie and the cleared input change together with the image on
							// the main thread, so a later check sends the cookie that belongs to
							// the picture shown.
							cookie = newCookie;
							captchaImage.setImageBitmap(bitmap);
							captchaInput.setText("");
						}
					});
				} catch (IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							showMessage("验证码获取失败");
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.image_captcha_submit) {
			check();
		} else if (v.getId() == R.id.image_captcha_close) {
			setVisibility(GONE);
			if (captchaListener != null) {
				captchaListener.onClose();
			}
		}
	}

	/** 提交输入的字符校验 */
	private void check() {
		// Surrounding spaces are trimmed, so input made only of spaces counts as empty and no
		// request is sent.
		String code = captchaInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showMessage("请输入图中的字符");
			return;
		}
		messageView.setText("");
		Map<String, String> headers = new HashMap<String, String>();
		// No Cookie header is sent until a fetch has succeeded and set the cookie.
		if (!TextUtils.isEmpty(cookie)) {
			headers.put("Cookie", cookie);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("captcha", code);
		HttpUtils.post(URLConfig.CAPTCHA_CHECK, "", headers, params, new RequestCallBackHandler() {
			@Override
			public void onFailure(int errorCode, Exception e) {
				showMessage("网络异常");
			}

			@Override
			public Object doInBackground(HttpManager.PCResponse pcResponse) {
				// Returns null; onResponse parses pcResponse itself and ignores result.
				return null;
			}

			@Override
			public void onResponse(Object result, HttpManager.PCResponse pcResponse) {
				boolean right;
				try {
					// A reply without code defaults to -1 and counts as wrong; a reply that is not
					// JSON goes to the catch and also counts as wrong.
					right = new JSONObject(pcResponse.getResponse()).optInt("code", -1) == 0;
				} catch (JSONException e) {
					right = false;
				}
				if (right) {
					setVisibility(GONE);
				} else {
					showMessage("验证码错误");
					// The new fetch is asynchronous, so onCheck(false, ...) below still gets the
					// cookie of the image that was just rejected.
					getCaptcha();
				}
				if (captchaListener != null) {
					captchaListener.onCheck(right, cookie);
				}
			}
		});
	}

	private void showMessage(String msg) {
		// In toast mode with no listener set, the message is dropped.
		if (toastMode) {
			if (captchaListener != null) {
				captchaListener.onException(msg);
			}
		} else {
			messageView.setText(msg);
		}
	}
}
