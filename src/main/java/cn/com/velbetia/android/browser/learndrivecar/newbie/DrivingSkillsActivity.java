/*
 * Shows a list of articles taken from entry index 3 of Config.vcConfig.getXinshoushanglu(), under
 * a title passed in the launching intent. Tapping a row logs a Mofang "new_license" event and
 * opens CommonWebViewActivity with the row's title and an htmlUrl built as Config.xb plus the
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
 * 开车技巧
 */
public class DrivingSkillsActivity extends Activity{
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
        // The caller must start this activity with extras that hold "title"; with no extras at
        // all, getExtras() returns null and this line throws.
        common_tv_title.setText((String) getIntent().getExtras().get("title"));
        //可以通过id来判断是谁显示的
        itemAdapter = new CommonAdapter(Config.vcConfig.getXinshoushanglu().get(3).getDetail(),getLayoutInflater(),CommonAdapter.TYPE_DETAIL);
        // The adapter reads the detail list of entry index 3, and the click handler reads the same
        // index again, so the two must stay in step or taps would open the wrong article.
        newbie_listview.setAdapter(itemAdapter);
        newbie_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Mofang.onEvent(DrivingSkillsActivity.this, "new_license", "阅读文章");
                Bundle bundle = new Bundle();
                // Position indexes the same detail list the adapter shows, so row n opens item n.
                bundle.putString("title", Config.vcConfig.getXinshoushanglu().get(3).getDetail().get(position).getTitle());
                // The URL is a plain string join of the Config.xb prefix and the item's html
                // value, with no separator added.
                bundle.putString("htmlUrl", Config.xb+Config.vcConfig.getXinshoushanglu().get(3).getDetail().get(position).getHtml());
                IntentUtils.startActivity(DrivingSkillsActivity.this, CommonWebViewActivity.class, bundle);
            }
        });
    }
    private View.OnClickListener clickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            // Called right after finish() so that this pair of animations replaces the default
            // close transition.
            DrivingSkillsActivity.this.overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
        }
    };
}
