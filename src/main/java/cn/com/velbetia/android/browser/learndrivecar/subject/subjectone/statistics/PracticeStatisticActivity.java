/*
 * Shows practice counters for one subject. init reads subjectId (default 1), asks questionService
 * for the total, done, right and wrong counts, and writes them into five text views once. Nothing
 * refreshes them while the activity stays open.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;

/**
 * 练习统计：科目题库的题数、做过的题数、答对、答错（按每题最近一次作答）和正确率。
 * extras：title、subjectId
 */
public class PracticeStatisticActivity extends BaseActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title;
	private TextView statistic_tv_total, statistic_tv_done, statistic_tv_right, statistic_tv_wrong,
			statistic_tv_rate;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.practice_statistic_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		statistic_tv_total = (TextView) findViewById(R.id.statistic_tv_total);
		statistic_tv_done = (TextView) findViewById(R.id.statistic_tv_done);
		statistic_tv_right = (TextView) findViewById(R.id.statistic_tv_right);
		statistic_tv_wrong = (TextView) findViewById(R.id.statistic_tv_wrong);
		statistic_tv_rate = (TextView) findViewById(R.id.statistic_tv_rate);
	}

	@Override
	protected void setListener() {
		common_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
			}
		});
	}

	@Override
	protected void init() {
		common_tv_title.setText(getIntent().getStringExtra("title"));
		long subjectId = getIntent().getLongExtra("subjectId", 1);
		// Each count is a separate service query for the same subject.
		int total = questionService.countQuestions(subjectId);
		int done = questionService.countDoneQuestions(subjectId);
		int right = questionService.countRightQuestions(subjectId);
		int wrong = questionService.countWrongQuestions(subjectId);
		statistic_tv_total.setText("题库题数：" + total);
		statistic_tv_done.setText("已做题数：" + done);
		statistic_tv_right.setText("答对题数：" + right);
		// Worked example of the rate below: 37 right of 45 done gives 3700 / 45 = 82.2, which
		// rounds to 82%. The float math keeps the fraction until the rounding.
		statistic_tv_wrong.setText("答错题数：" + wrong);
		// 正确率 = 答对 / 做过，没做过为0%
		statistic_tv_rate.setText("正确率：" + (done == 0 ? 0 : Math.round(right * 100f / done)) + "%");
	}
}
