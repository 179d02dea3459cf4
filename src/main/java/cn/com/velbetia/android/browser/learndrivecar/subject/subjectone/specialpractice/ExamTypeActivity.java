/*
 * Lists the question types for the subject named in the "subjectState" extra and opens a web page
 * for the tapped type. onCreate reads the extra and then calls initView. initView binds the views,
 * picks the label array for "科目一" or "科目四", and installs the tap handler. A tap sends the chosen
 * label as the title and the htmUrls entry at the same position as the page address to
 * CommonWebViewActivity.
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
 * 按试题类型------专项练习
 *
 */
public class ExamTypeActivity extends Activity {

    private ImageView common_back_btn;
    private TextView common_tv_title;
    private ListView strategy_listview;

    // 适配器
    private SpecialPracticeAdapter itemAdapter;

    // 科目一考试试题类型
    private String[] dataSubjectOne = new String[]{"单选题", "判断题", "文字题", "图片题"};
    // 科目四考试试题类型
    private String[] dataSubjectFour = new String[]{"单选题", "判断题", "多选题", "文字题", "图片题", "动画题"};

    /**
     * Holds the "subjectState" extra. It is compared with the two literal subject names in
     * initView and again on every tap, so only those two values select a label array.
     */
    private String subjectState; // 科目

    /**
     * Pages are indexed by row position. The array holds six addresses, one for each of the six
     * subject-four labels; subject one's four rows use only the first four.
     */
    private String[] htmUrls = new String[]{Config.bmxz, Config.xcfy, Config.tjsx, Config.xclc, Config.jxtf,
            Config.zbcf};

    private View.OnClickListener clickLister = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strategy_main);
        // This reads getExtras() before initView runs, so the launching intent must carry extras
        // and this key for the comparisons below to work.
        subjectState = (String) getIntent().getExtras().get("subjectState");
        initView();
    }

    public void initView() {
        common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        strategy_listview = (ListView) findViewById(R.id.strategy_listview);
        common_back_btn.setOnClickListener(clickLister);
        common_tv_title.setText((String) getIntent().getExtras().get("title"));

        // These are two independent checks. When subjectState matches neither name, itemAdapter
        // stays null and the list is given no rows.
        if (subjectState.equals("科目一")) {
            itemAdapter = new SpecialPracticeAdapter(dataSubjectOne, getLayoutInflater());
        }

        if (subjectState.equals("科目四")) {
            itemAdapter = new SpecialPracticeAdapter(dataSubjectFour, getLayoutInflater());
        }

        strategy_listview.setAdapter(itemAdapter);
        strategy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();

                if (subjectState.equals("科目一")) {
                    bundle.putString("title", dataSubjectOne[position]);
                }

                if (subjectState.equals("科目四")) {
                    bundle.putString("title", dataSubjectFour[position]);
                }

                // One position indexes both the label and the page. For example, tapping row 2 on
                // subject four sends "多选题" together with htmUrls[2].
                bundle.putString("htmlUrl", htmUrls[position]);
                IntentUtils.startActivity(ExamTypeActivity.this, CommonWebViewActivity.class, bundle);

            }
        });
    }
}
