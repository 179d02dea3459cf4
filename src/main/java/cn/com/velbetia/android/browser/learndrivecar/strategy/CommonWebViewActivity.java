/*
 * Article screen: shows the "title" extra and loads the "htmlUrl" extra in a WebView. Links
 * clicked inside the page load in the same WebView.
 */
package cn.com.velbetia.android.browser.learndrivecar.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;

/**
 * 文章页：标题取"title"，WebView打开"htmlUrl"
 */
public class CommonWebViewActivity extends Activity {

	private ImageView common_back_btn;
	private TextView common_tv_title;
	private WebView common_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview_activity);
		initView();
	}

	public void initView() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		common_webview = (WebView) findViewById(R.id.common_webview);

		common_back_btn.setOnClickListener(clickLister);
		common_tv_title.setText(getIntent().getStringExtra("title"));

		// Pages that declare no encoding are read as UTF-8.
		common_webview.getSettings().setDefaultTextEncodingName("UTF-8");
		// 页面里的链接也在本页打开
		common_webview.setWebViewClient(new WebViewClient() {
			// Returning true after loadUrl keeps the navigation inside this WebView instead of
			// handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// A missing "htmlUrl" extra means loadUrl gets null.
		common_webview.loadUrl(getIntent().getStringExtra("htmlUrl"));
	}

	private View.OnClickListener clickLister = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
			// Sets the exit animation for this finish.
			overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
		}
	};
}
