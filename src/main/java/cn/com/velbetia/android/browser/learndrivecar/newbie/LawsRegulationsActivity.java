/*
 * Lists articles from entry index 2 of Config.vcConfig.getXinshoushanglu(), under a title passed
 * in the launching intent. Tapping a row logs a Mofang "new_license" event and opens
 * CommonWebViewActivity with the row's title and an htmlUrl made by joining Config.xb and the
 * row's html value. The back button finishes the activity with a custom exit animation.
 */
package cn.com.velbetia.android.browser.learndrivecar.newbie;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.CommonAdapter;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.strategy.CommonWebViewActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

import com.imofan.android.basic.Mofang;

/**
 * 法律法规界面，与车型图片介绍和考试流程使用的都是一个commonAdapter和一个界面的layouts(包括标题头)
 */
public class LawsRegulationsActivity extends Activity {
    private ListView newbie_listview;
    private ImageView common_back_btn;
    private TextView common_tv_title;
    private CommonAdapter itemAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newbie_main_activity);
        initView();
    }
    /**
     * initView
     */
    public void initView(){
        common_back_btn = (ImageView)findViewById(R.id.common_back_btn);
        common_tv_title = (TextView)findViewById(R.id.common_tv_title);
        newbie_listview = (ListView)findViewById(R.id.newbie_listview);
        common_back_btn.setOnClickListener(clickLister);
        // The launching intent must carry extras with "title"; getExtras() is null when no extras
        // were passed, and this call would then throw.
        common_tv_title.setText((String) getIntent().getExtras().get("title"));

        //可以通过id来判断是谁显示的
        itemAdapter = new CommonAdapter(Config.vcConfig.getXinshoushanglu().get(2).getDetail(),getLayoutInflater(),CommonAdapter.TYPE_DETAIL);
        // The displayed list comes from entry index 2; the click handler below reads the same
        // index, so changing one without the other would make taps open the wrong article.
        newbie_listview.setAdapter(itemAdapter);
        newbie_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Mofang.onEvent(LawsRegulationsActivity.this, "new_license", "阅读文章");
                Bundle bundle = new Bundle();
                // The click position is used as an index into the same detail list the adapter
                // shows, so each row maps to its own item.
                bundle.putString("title", Config.vcConfig.getXinshoushanglu().get(2).getDetail().get(position).getTitle());
                // htmlUrl is Config.xb joined directly to the item's html value; no separator is
                // inserted between them.
                bundle.putString("htmlUrl", Config.xb+Config.vcConfig.getXinshoushanglu().get(2).getDetail().get(position).getHtml());
                IntentUtils.startActivity(LawsRegulationsActivity.this, CommonWebViewActivity.class, bundle);
            }
            
        });
    }
    private View.OnClickListener clickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            // This runs after finish() so that this pair of animations replaces the default
            // transition when the screen closes.
            LawsRegulationsActivity.this.overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
        }
    };
}
