/*
 * Lists fourteen knowledge-point categories and opens a web page for the tapped one in
 * CommonWebViewActivity. onCreate sets the shared strategy_main layout and calls initView.
 * initView binds the views, sets the title from the "title" extra, attaches the adapter over
 * datas, and installs the tap handler.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.specialpractice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.strategy.CommonWebViewActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.adapter.SpecialPracticeAdapter;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

/**
 * 按知识点类型------专项练习
 *
 */
public class KnowledgePointsActivity extends Activity {

    private ImageView common_back_btn;
    private TextView common_tv_title;
    private ListView strategy_listview;

    // 适配器
    private SpecialPracticeAdapter itemAdapter;
    /**
     * These are the row labels; the adapter and the tap handler both index this array by row
     * position.
     */
    private String[] datas = new String[]{"时间题", "速度题", "距离题", "罚款题", "标志题", "手势题", "信号灯",
            "记分题", "酒驾题", "标线题", "灯光题", "装置题", "路况题", "仪表题"};

    /**
     * Only six pages serve fourteen rows, so the tap handler wraps the position around this array.
     */
    private String[] htmUrls = new String[]{Config.bmxz, Config.xcfy, Config.tjsx, Config.xclc, Config.jxtf,
            Config.zbcf};

    private View.OnClickListener clickLister = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The back button closes the screen with the custom slide-out instead of the default
            // transition.
            finish();
            overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strategy_main);
        initView();
    }

    public void initView() {
        common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        strategy_listview = (ListView) findViewById(R.id.strategy_listview);
        common_back_btn.setOnClickListener(clickLister);
        common_tv_title.setText((String) getIntent().getExtras().get("title"));

        itemAdapter = new SpecialPracticeAdapter(datas, getLayoutInflater());
        strategy_listview.setAdapter(itemAdapter);

        strategy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("title", datas[position]);
                // Taking the position modulo 6 reuses the pages in turn. Rows 0 and 6 both get
                // htmUrls[0], and row 13 ("仪表题") gets htmUrls[1] because 13 % 6 = 1.
                bundle.putString("htmlUrl", htmUrls[position % htmUrls.length]);
                IntentUtils.startActivity(KnowledgePointsActivity.this, CommonWebViewActivity.class, bundle);

            }
        });
    }
}
