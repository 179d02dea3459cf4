/*
 * Shows a two-row menu for special practice. Row 0 opens KnowledgeExerciseActivity and row 1 opens
 * QuestionTypeExerciseActivity, each given the row's name as its title plus the current subjectId.
 * names, img and counts are parallel arrays indexed by row position, and getCount follows
 * names.length. init fills counts before setting the adapter, so the subtitles are ready when rows
 * are first drawn.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.SpecialExercise;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

/**
 * 专项练习：按知识点（KnowledgeExerciseActivity）和按题型（QuestionTypeExerciseActivity）两类
 */
public class SpecialExerciseListActivity extends BaseActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title;
	private ListView practise_title_listview;

	private long subjectId;
	private String[] names = new String[] { "按知识点练习", "按题型练习" };
	private int[] img = new int[] { R.mipmap.signs1, R.mipmap.signs2 };
	/**
	 * These row subtitles are filled in by init.
	 */
	private String[] counts = new String[2];

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.practise_list_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		practise_title_listview = (ListView) findViewById(R.id.practise_title_listview);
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
		practise_title_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("title", names[position]);
				bundle.putLong("subjectId", subjectId);
				// Row 0 goes to the knowledge-point list and row 1 to the question-type list.
				IntentUtils.startActivity(SpecialExerciseListActivity.this,
						position == 0 ? KnowledgeExerciseActivity.class : QuestionTypeExerciseActivity.class, bundle);
			}
		});
	}

	@Override
	protected void init() {
		common_tv_title.setText(getIntent().getStringExtra("title"));
		// Defaults to subject 1 when the extra is missing.
		subjectId = getIntent().getLongExtra("subjectId", 1);
		// 与两个列表页一致：科目一取下标0，其余取下标1
		counts[0] = Config.getSubjectAssortmentBeans().get(subjectId == 1 ? 0 : 1).getKnowledgePoints().size() + "个知识点";
		// The question-type count is a fixed number: 4 for subject one and 6 for any other
		// subject.
		counts[1] = (subjectId == 1 ? 4 : 6) + "种题型";
		practise_title_listview.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return names.length;
			}

			@Override
			public Object getItem(int position) {
				return names[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when there is one; every field is reset below, so no
				// stale text remains.
				if (convertView == null) {
					convertView = View.inflate(SpecialExerciseListActivity.this, R.layout.practise_list_item, null);
				}
				// Hides the divider line above the first row only.
				convertView.findViewById(R.id.lv_fengexian).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
				TextView num = (TextView) convertView.findViewById(R.id.practise_img_num);
				num.setBackgroundResource(img[position]);
				num.setText(String.valueOf(position + 1));
				((TextView) convertView.findViewById(R.id.practise_tv_title)).setText(names[position]);
				((TextView) convertView.findViewById(R.id.practise_tv_count)).setText(counts[position]);
				return convertView;
			}
		});
	}
}
