/*
 * Shows one news article in a WebView, opened either with a topicId or with a direct http/https
 * "url" extra. init reads the extras and configures the WebView, then picks a path. A usable url
 * is loaded directly, and the page can follow only http/https links. Otherwise loadData() fetches
 * the article HTML for topicId and renders it with loadDataWithBaseURL. loadView swaps between the
 * WebView and a no-network panel, and tapping that panel refetches. Back navigation from a
 * notification opens MainActivity when the app was not running, and onResume/onPause report page
 * names to Mofang unless the page came from a banner.
 */
package cn.com.velbetia.android.browser.learndrivecar.personal.carnews;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pc.framwork.module.http.HttpManager;
import cn.com.pc.framwork.module.http.RequestCallBackHandler;
import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseStartActivity;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.main.MainActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.CountUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.HttpUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.ToastUtils;

import com.imofan.android.basic.Mofang;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻详细页面.
 */
public class CarNewsDetailActivity extends BaseStartActivity {

	/** The news detail. */
	private WebView newsDetail;

	/** The topic id. */
	private String topicId;

	/** The url. */
	private String url;

	/** The no internet. */
	private RelativeLayout noInternetView;

	/** The title view. */
	private TextView titleView;

	/** The back view. */
	private ImageView backView;

	/** The is banner. */
	private boolean isBanner;

	/** 是否来自通知. */
	private boolean fromNotify;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.car_news_detail_activity);
	}

	@Override
	protected void findViewById() {
		titleView = (TextView) findViewById(R.id.common_tv_title);
		backView = (ImageView) findViewById(R.id.common_back_btn);
		newsDetail = (WebView) findViewById(R.id.car_news_detail_webview);
		noInternetView = (RelativeLayout) findViewById(R.id.carnews_detail_no_internet);
	}

	@Override
	protected void setListener() {
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When launched from a notification while Env.appRunning is false, MainActivity is
				// started before finishing, so leaving this page opens the main screen.
				if (!Env.appRunning && fromNotify) {
					Intent intent = new Intent(mContext,
							MainActivity.class);
					startActivity(intent);
				}
				finish();
			}
		});

		noInternetView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A retry always goes through the topicId request, whichever path init chose.
				loadData();
			}
		});
	}

	@Override
	protected void init() {
		// Requires the intent to carry extras: bundle is used directly by setMyTitle and
		// getString.
		Bundle bundle = getIntent().getExtras();
		setMyTitle(bundle);
		topicId = bundle.getString("topicId");
		// isBanner is true only when the int extra equals exactly 261. It turns off Mofang page
		// tracking in onResume and onPause.
		isBanner = bundle.getInt("isBanner", 0) == 261;
		fromNotify = getIntent()
				.getBooleanExtra("fromNotify", false);
		String notifyId = getIntent().getStringExtra("notifyId");
		getIntent().getStringExtra("push_id");
		// The notification click is reported only when both the flag and an id are present.
		if (fromNotify && notifyId != null) {
			Mofang.onNotificationClick(this, notifyId);
		}
		loadView(true);
		// 拦截内部wb
		newsDetail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url2) {
				if (url2.contains("pcdrive://info-articles/")
						|| url2.contains("pcautodrive://info-articles/")) {
					Intent intent = new Intent(CarNewsDetailActivity.this,
							CarNewsDetailActivity.class);
					String topicid = null;
					if (url2.contains("?")) {
						String[] segments = url2.split("\\?");
						segments = segments[0].split("/");
						topicid = segments[segments.length - 1];
					} else {
						String[] segments = url2.split("/");
						topicid = segments[segments.length - 1];
					}
					intent.putExtra("topicId", topicid);
					startActivity(intent);
				}
				return true;
			}
		});
		newsDetail.getSettings().setJavaScriptEnabled(true);// 支持JS
		newsDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
		newsDetail.getSettings().setDatabaseEnabled(true);// 启用数据库
		newsDetail.getSettings().setLoadWithOverviewMode(true);// 适应屏幕
		newsDetail.getSettings().setDomStorageEnabled(true);// 启用DOM存储
		newsDetail.getSettings().setUseWideViewPort(true);
		newsDetail.getSettings().setAllowFileAccess(false);
		newsDetail.setVerticalScrollBarEnabled(false);
		newsDetail.setHorizontalScrollBarEnabled(false);
		String extraUrl = getIntent().getStringExtra("url");
		// The direct path needs a non-empty http/https URL whose text does not contain either
		// article deep-link prefix. Anything else falls back to the topicId request.
		if (!(TextUtils.isEmpty(extraUrl)) && isWebUrl(extraUrl)
				&& !extraUrl.contains("pcautodrive://info-articles/")
				&& !extraUrl.contains("pcdrive://info-articles/")) {
			// From KitKat on, the whole user-agent string is replaced by this fixed value, not
			// appended to.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				newsDetail.getSettings().setUserAgentString(
						"AppleWebKit/534.30");
			}
			loadData(extraUrl);
			if (getIntent().getIntExtra("isBanner", 0) == 261) {
				CountUtils.incCounterAsyn(Config.subjectOneCount, extraUrl, 261);
			}
		} else {
			loadData();
			if (getIntent().getIntExtra("isBanner", 0) == 261) {
				// this.url is already set here, because loadData() assigns it before starting the
				// asynchronous request.
				CountUtils.incCounterAsyn(Config.subjectOneCount, this.url, 261);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Uses the same notification rule as the on-screen back button.
		if (!Env.appRunning && fromNotify) {
			Intent intent = new Intent(mContext,
					MainActivity.class);
			startActivity(intent);
		}
		super.onBackPressed();
	}

	/**
	 * 设置Title.
	 * 
	 * @param bundle
	 *            the new my title
	 */
	private void setMyTitle(Bundle bundle) {
		// Without a "title" extra the default heading is used.
		if (bundle.containsKey("title")) {
			titleView.setText(bundle.getString("title"));
		} else {
			titleView.setText("资讯详情");
		}
	}

	/**
	 * 获取数据.
	 */
	private void loadData() {
		Map<String, String> header = new HashMap<String, String>();
		header.put("App", Env.App);
		header.put("Version", Env.versionName);
		header.put("User-Agent", Env.USER_AGENT);
		header.put("Appsession", Env.Appsession);
		Map<String, String> params = new HashMap<String, String>();
		params.put("articleTemplate", "4.5.0");
		params.put("size", "18");
		params.put("app", "pcautobrowser");
		params.put("picRule", "2");
		params.put("channelId", "");
		params.put("serialId", "0");
		params.put("pageNo", "1");
		// Only topicId goes before "?", and the query string repeats the params map below. This
		// address serves as the base URL for rendering and as the banner counter key.
		url = URLConfig.PERSONAL_CAR_NEWS_DETAIL
				+ topicId
				+ "?articleTemplate=4.5.0&size=18&app=pcautobrowser&picRule=2&channelId=&serialId=0&pageNo=1";
		// The request itself uses the bare topicId address with params passed separately, so the
		// cache key differs from this.url.
		HttpUtils.getNetworkFirst(URLConfig.PERSONAL_CAR_NEWS_DETAIL
				+ topicId, "", header, params, new RequestCallBackHandler() {

			@Override
			public void onFailure(int errorCode, Exception e) {
				loadView(false);
				ToastUtils.show(CarNewsDetailActivity.this, "网络异常");
			}

			@Override
			public Object doInBackground(HttpManager.PCResponse pcResponse) {
				// No background parsing: onResponse reads the raw body from pcResponse.
				return null;
			}

			@Override
			public void onResponse(Object result, HttpManager.PCResponse pcResponse) {
				loadView(true);
				// Passing url as the base lets relative links and resources in the HTML resolve
				// against the article address.
				newsDetail.loadDataWithBaseURL(url, pcResponse.getResponse(),
						"text/html", "UTF-8", null);
			}
		});
	}

	/**
	 * 获取数据.
	 * 
	 * @param url
	 *            the url
	 */
	private void loadData(String url) {
		// The client set here replaces the one from init, so deep-link interception does not apply
		// on this path. Links are followed in place only when isWebUrl accepts them, and all
		// others are dropped.
		newsDetail.loadUrl(url);
		newsDetail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webview, String weburl) {
				if (isWebUrl(weburl)) {
					webview.loadUrl(weburl);
				}
		        return true;
		    }
		});
	}

	private static boolean isWebUrl(String value) {
		if (value == null) {
			return false;
		}
		String scheme = Uri.parse(value.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * 加载数据的界面.
	 * 
	 * @param availNet
	 *            the avail net
	 */
	private void loadView(boolean availNet) {
		if (availNet) {
			newsDetail.setVisibility(View.VISIBLE);
			noInternetView.setVisibility(View.GONE);
		} else {
			newsDetail.setVisibility(View.GONE);
			noInternetView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle bundle = getIntent().getExtras();
		// Banner pages skip both onResume and onPause tracking, so the two calls stay paired.
		if (!isBanner) {
			if (bundle.containsKey("type")) {
				String type = getIntent().getStringExtra("type");
				// The "type" extra must be a numeric string. Codes other than 1, 7, 3 and 4 report
				// nothing.
				int typeCode = Integer.valueOf(type);
				switch (typeCode) {
				case 1:
					Mofang.onResume(this, "学车头条文章页");
					break;
				case 7:
					Mofang.onResume(this, "学车技巧文章页");
					break;
				case 3:
					Mofang.onResume(this, "学车头条专题页");
					break;
				case 4:
					Mofang.onResume(this, "学车头条游戏页");
					break;
				}
			} else {
				Mofang.onResume(this, "资讯详情页");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!isBanner) {
			Mofang.onPause(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (newsDetail != null) {
			// Releases the WebView once the activity is gone.
			newsDetail.destroy();
		}
	}
}
