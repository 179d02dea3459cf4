/*
 * Shows the pre-registration guide entries from the global config as a list and opens a tapped
 * entry in CommonWebViewActivity. onCreate sets the layout and then calls initView, which wires
 * the back button, sets the title from the launching intent's "title" extra and binds the adapter
 * to Config.vcConfig's guide list. Item clicks read that same list by position, so the adapter
 * data and the click lookup must refer to the same list. Page visits are reported to Mofang in
 * onResume and onPause.
 */
package cn.com.velbetia.android.browser.learndrivecar.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.CommonAdapter;
import cn.com.velbetia.android.browser.learndrivecar.bean.BaoMingQianGongLue;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.TimeUtil;

import com.imofan.android.basic.Mofang;

public class StrategyActivity extends Activity {
	
	private ImageView common_back_btn;
	private TextView common_tv_title;
	private ListView strategy_listview;
	private CommonAdapter itemAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strategy_main);
		initView();
	};
	@Override
	protected void onResume() {
		super.onResume();
		Mofang.onResume(this, "报名前攻略");
	}
	
	public void initView(){
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		strategy_listview = (ListView) findViewById(R.id.strategy_listview);
		
		common_back_btn.setOnClickListener(clickLister);
		// The title comes only from the intent extra, so a launcher that omits "title" gets no
		// title text.
		common_tv_title.setText(getIntent().getStringExtra("title"));
		
		itemAdapter = new CommonAdapter<BaoMingQianGongLue>(Config.vcConfig.getBaomingqiangonglue(),getLayoutInflater(),
				CommonAdapter.TYPE_BAOMINGQIANGONGLUE);
		strategy_listview.setAdapter(itemAdapter);
		strategy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A rapid repeat tap, as judged by TimeUtil.isFastClick, makes the list
				// unclickable instead of opening a second page.
				if (TimeUtil.isFastClick()) {
					strategy_listview.setClickable(false);
				}else {
					Mofang.onEvent(StrategyActivity.this, "registration_guides", "阅读文章");
					Bundle bundle = new Bundle();
					bundle.putString("title", Config.vcConfig.getBaomingqiangonglue().get(position).getTitle());
					// The page address is Config.xb with the entry's html path appended.
					bundle.putString("htmlUrl", Config.xb+Config.vcConfig.getBaomingqiangonglue().get(position).getHtml());
					IntentUtils.startActivity(StrategyActivity.this,
							CommonWebViewActivity.class, bundle);
				}
			}
			
		});
		
	}
	
	private View.OnClickListener clickLister = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The screen is finished first, and then the slide-out animation replaces the default
			// exit transition.
			finish();
			overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		Mofang.onPause(this);
	}
}
