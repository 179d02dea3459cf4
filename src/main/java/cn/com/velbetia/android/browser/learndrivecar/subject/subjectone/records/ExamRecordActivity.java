/*
 * Lists saved mock exam results for one subject. init fetches the records from exmaingService once
 * and hands them to RecordAdapter, which reads the records field directly. The empty view appears
 * when the list has no rows. Pass or fail is judged with ExamingActivity.PASS_SCORE, the same
 * threshold the exam screen uses.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.records;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.bean.ExamRecord;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.examing.ExamingActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 考试记录：科目的模拟考试记录，新的在前，显示得分、用时和交卷时间。
 * extras：title、subjectId
 */
public class ExamRecordActivity extends BaseActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title;
	private ListView exam_record_listview;
	private TextView exam_record_empty;

	/**
	 * Loaded once in init; a record saved later is not shown until the activity is created again.
	 */
	private List<ExamRecord> records;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.exam_record_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		exam_record_listview = (ListView) findViewById(R.id.exam_record_listview);
		exam_record_empty = (TextView) findViewById(R.id.exam_record_empty);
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
		records = exmaingService.findExamRecordsBySubjectId(subjectId);
		// The empty view takes the list's place whenever the adapter reports zero rows.
		exam_record_listview.setEmptyView(exam_record_empty);
		exam_record_listview.setAdapter(new RecordAdapter());
	}

	private class RecordAdapter extends BaseAdapter {
		/**
		 * One formatter is created per adapter and reused for every row.
		 */
		private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the stored record id as the row id.
			return records.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.exam_record_item, parent, false);
			}
			ExamRecord record = records.get(position);
			// The comparison is inclusive, so a score of exactly 90 counts as passing.
			boolean pass = record.getScore() >= ExamingActivity.PASS_SCORE;
			TextView score = (TextView) convertView.findViewById(R.id.exam_record_tv_score);
			score.setText(record.getScore() + "分");
			// The next view splits useTime in seconds: 2075 shows as 34 minutes 35 seconds,
			// followed by the pass/fail label.
			score.setTextColor(getResources().getColor(pass ? R.color.exam_pass_text : R.color.exam_fail_text));
			((TextView) convertView.findViewById(R.id.exam_record_tv_usetime)).setText("用时" + record.getUseTime()
					/ 60 + "分" + record.getUseTime() % 60 + "秒" + (pass ? "  合格" : "  不合格"));
			((TextView) convertView.findViewById(R.id.exam_record_tv_date)).setText(format.format(record
					.getCreateTime()));
			return convertView;
		}
	}
}
