/*
 * Lists the newbie sections from the loaded config, titles the screen from the "title" extra and
 * opens a detail screen for some rows. The rows and the click handling both read
 * Config.vcConfig.getXinshoushanglu(), so a tapped position maps to the same entry the adapter
 * showed. The back button finishes the screen with a custom exit animation.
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
import cn.com.velbetia.android.browser.learndrivecar.bean.XinShouShangLu;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

/**
 * 新手上路：列出vc_config.json的xinshoushanglu栏目
 */
public class NewbieActivity extends Activity {
    private ListView newbie_listview;
    private ImageView common_back_btn;
    private TextView common_tv_title;
    /**
     * Typed as XinShouShangLu rows when created in initView.
     */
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
    public void initView() {
        common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        newbie_listview = (ListView) findViewById(R.id.newbie_listview);
        common_back_btn.setOnClickListener(clickLister);
        // A missing "title" extra gives null, so the title shows as empty.
        common_tv_title.setText(getIntent().getStringExtra("title"));

        // Config.vcConfig must already be loaded before this screen opens, or this line throws.
        // TYPE_XINSHOUSHANGLU picks the row layout for these entries in CommonAdapter.
        itemAdapter = new CommonAdapter<XinShouShangLu>(Config.vcConfig.getXinshoushanglu(), getLayoutInflater(),
                CommonAdapter.TYPE_XINSHOUSHANGLU);
        newbie_listview.setAdapter(itemAdapter);
        newbie_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped entry's title goes on as "title", so the next screen is labelled with
                // it.
                bundle.putString("title", Config.vcConfig.getXinshoushanglu().get(position).getTitle());
                // 栏目2是法律法规，栏目3是开车技巧；其他栏目没有界面
                switch (position) {
                case 2:
                    IntentUtils.startActivity(NewbieActivity.this, LawsRegulationsActivity.class, bundle);
                    break;
                case 3:
                    IntentUtils.startActivity(NewbieActivity.this, DrivingSkillsActivity.class, bundle);
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Shared by the back button.
     */
    private View.OnClickListener clickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            // Called straight after finish so this screen leaves with these animations instead of
            // the default.
            overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
        }
    };
}
