/*
 * Shows a list of article entries taken from Config.vcConfig.getBiguomiji() and opens the tapped
 * one in CommonWebViewActivity. BaseActivity's hooks drive it: loadViewLayout sets the layout,
 * findViewById binds the views, setListener wires the taps, and init reads the intent and attaches
 * the adapter. init must run after findViewById because it writes into the bound title view. The
 * adapter and the click handler read the same list, so a row position indexes straight into it.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.mainpoint;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.base.CommonAdapter;
import cn.com.velbetia.android.browser.learndrivecar.bean.BiGuoMiJi;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.strategy.CommonWebViewActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

import com.imofan.android.basic.Mofang;

/**
 * 必过秘籍文章列表
 *
 */
public class MainPointActivity extends BaseActivity {

    private ImageView common_back_btn;
    private TextView common_tv_title;
    private ListView strategy_listview;

    // 适配器
    private CommonAdapter itemAdapter;

    /**
     * Read from the "subjectId" extra in init, with 1 when the extra is absent; it only decides
     * which analytics event a row tap records.
     */
    private long subjectId;

    private View.OnClickListener clickLister = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Calling overridePendingTransition right after finish replaces the default exit
            // animation with the slide-out pair.
            finish();
            overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.mainpoint_activity);

    }

    @Override
    protected void findViewById() {
        common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        strategy_listview = (ListView) findViewById(R.id.strategy_listview);
    }

    @Override
    protected void setListener() {
        common_back_btn.setOnClickListener(clickLister);
        strategy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position comes from a list bound to this same getBiguomiji() list, so the
                // lookup stays in range only while that list is not changed between binding and
                // tapping.
                bundle.putString("title", Config.vcConfig.getBiguomiji().get(position).getTitle());
                // The page address is built by putting the Config.xb prefix in front of the
                // entry's html value.
                bundle.putString("htmlUrl", Config.xb + Config.vcConfig.getBiguomiji().get(position).getHtml());
                // Only subject ids 1 and 4 record a reading event through Mofang.onEvent; any
                // other id opens the article without logging.
                if (subjectId == 1)
                    Mofang.onEvent(MainPointActivity.this, "subject_one", "阅读文章");
                else if (subjectId == 4)
                    Mofang.onEvent(MainPointActivity.this, "subject_four", "阅读文章");
                IntentUtils.startActivity(MainPointActivity.this, CommonWebViewActivity.class, bundle);
            }
        });

    }

    @Override
    protected void init() {
        // The title is read through getExtras(), so the launching intent must carry extras, or the
        // next line fails.
        subjectId = getIntent().getLongExtra("subjectId", 1);
        common_tv_title.setText((String) getIntent().getExtras().get("title"));

        itemAdapter = new CommonAdapter<BiGuoMiJi>(Config.vcConfig.getBiguomiji(), getLayoutInflater(), CommonAdapter.TYPE_BIGUOMIJI);
        strategy_listview.setAdapter(itemAdapter);
    }
}
