/*
 * Entry menu for special practice: it shows four options and sends a tap on to the next list
 * screen. initView binds the views, sets the title from the "title" extra, and attaches the
 * adapter. Each tap packs the row label as "title" and forwards the incoming "state" extra as
 * "subjectState", the key ExamTypeActivity reads to choose its set of question types. Only rows 2
 * and 3 open another screen.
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
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.adapter.SpecialPracticeAdapter;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

/**
 * 专项练习主界面
 *
 */
public class SpecialPracticeActivity extends Activity {

    private ImageView common_back_btn;
    private TextView common_tv_title;
    private ListView strategy_listview;

    // 适配器
    private SpecialPracticeAdapter itemAdapter;

    /**
     * Row order matters, because the switch in the tap handler maps index 2 to
     * KnowledgePointsActivity and index 3 to ExamTypeActivity.
     */
    private String[] datas = new String[]{"未做题", "易错题", "按知识点类型", "按试题类型"};

    private String[] htmUrls = new String[]{Config.bmxz, Config.xcfy, Config.tjsx, Config.xclc, Config.jxtf,
            Config.zbcf};

    private View.OnClickListener clickLister = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes this menu and replaces the default exit animation with the slide-out pair.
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
                // The value is read from this activity's own launching intent on each tap and
                // stored under the new key "subjectState", which is where ExamTypeActivity looks
                // for it.
                bundle.putString("subjectState", (String) getIntent().getExtras().get("state"));

                switch (position) {
                    case 2:
                        IntentUtils.startActivity(SpecialPracticeActivity.this, KnowledgePointsActivity.class, bundle);
                        break;

                    case 3:
                        IntentUtils.startActivity(SpecialPracticeActivity.this, ExamTypeActivity.class, bundle);
                        break;
                    // Rows 0 and 1 fall through to here, so tapping them does nothing.
                    default:
                        break;
                }
            }
        });
    }
}
