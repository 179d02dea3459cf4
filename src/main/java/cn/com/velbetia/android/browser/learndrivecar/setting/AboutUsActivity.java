/*
 * Shows a title passed in the launching Intent and an embedded web page loaded from
 * Config.about_us, with a back button that closes the screen. setListener and init use the fields
 * that findViewById assigns, so findViewById must run before them.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;

/**
 * 
 * 类的功能描述：关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener{
    
    private WebView about_us_webview;
    private ImageView mBackTv ;
    private TextView mTitleTv ;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.aboutus_activity);   
    }
    
    @Override
    protected void findViewById() {
        //标题
        mBackTv = (ImageView) findViewById(R.id.common_back_btn);
        mTitleTv = (TextView) findViewById(R.id.common_tv_title);
        //关于我们-webview  
        about_us_webview = (WebView) findViewById(R.id.about_us_webview );
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
    }

    @Override
    protected void init() {
        //标题
        String title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
        
        // The settings and the load sit inside the try, so an exception there is only logged. The
        // title stays set and the client below is still installed.
        try {
            about_us_webview.getSettings().setJavaScriptEnabled(true);
            about_us_webview.getSettings().setDefaultTextEncodingName("UTF-8");
            about_us_webview.loadUrl(Config.about_us);
        } catch (Exception e) {
            e.printStackTrace();
        }
        about_us_webview.setWebViewClient(new WebViewClient(){
            // Loading the URL into this same view and returning true keeps followed links inside
            // this screen instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               view.loadUrl(url);
               return true ;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_back_btn: // 返回
            finish();
            // This is called right after finish so that the exit uses these animations rather than
            // the default transition.
            overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
            break;
        } 
    }
}
