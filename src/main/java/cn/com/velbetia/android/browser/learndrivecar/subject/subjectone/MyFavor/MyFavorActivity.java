/*
 * Shows a subject's wrong-answer questions (mode 0) or favourite questions (mode 1) and starts a
 * practice over them from the tapped row. The BaseActivity hooks fill the views, wire the
 * listeners and read the extras. init uses the views, so findViewById has to run before it.
 * onResume reloads the list each time the screen shows. A tap replaces this subject's earlier
 * record of the same mode with a new one over the current list and opens ExerciseActivity at that
 * position. The position lines up with the record's 0-based question seq.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.MyFavor;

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
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.enums.PractiseType;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题（mode 0）/ 我的收藏（mode 1）：列出科目的这些题目，点一题从它开始练习这些题目。
 * extras：title、subjectId、mode
 */
public class MyFavorActivity extends BaseActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title;
	private ListView myfavor_listview;
	private TextView myfavor_empty;

	private String title;
	private long subjectId;
	/** 0 我的错题，1 我的收藏 */
	private int mode;
	/**
	 * Replaced wholesale in onResume. The adapter reads this field each time, so it always sees
	 * the newest list.
	 */
	private List<Question> questions = new ArrayList<Question>();
	private QuestionAdapter adapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.myfavor_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		myfavor_listview = (ListView) findViewById(R.id.myfavor_listview);
		myfavor_empty = (TextView) findViewById(R.id.myfavor_empty);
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
		myfavor_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putLong("subjectId", subjectId);
				// A new practice record is made on every tap from the list as shown right now.
				bundle.putLong("exerciseId", initExercise().getId());
				// The list position equals the question's seq in the new record, because the
				// record keeps the list order.
				bundle.putInt("position", position);
				IntentUtils.startActivity(MyFavorActivity.this, ExerciseActivity.class, bundle);
			}
		});
	}

	@Override
	protected void init() {
		title = getIntent().getStringExtra("title");
		// Subject id defaults to 1 and mode to 0 (wrong questions) when the extras are missing.
		subjectId = getIntent().getLongExtra("subjectId", 1);
		mode = getIntent().getIntExtra("mode", 0);
		common_tv_title.setText(title);
		// The empty view shows this text whenever the list has no rows.
		myfavor_empty.setText(mode == 0 ? "还没有错题" : "还没有收藏的题目");
		myfavor_listview.setEmptyView(myfavor_empty);
		adapter = new QuestionAdapter();
		myfavor_listview.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 练习回来后错题、收藏可能变了，重新读取
		questions = mode == 0 ? questionService.findWrongQuestions(subjectId) : questionService
				.findFavorQuestions(subjectId);
		adapter.notifyDataSetChanged();
	}

	/** 用列表中的题目（按列表顺序）新建一次练习，替换这个科目上一次的错题/收藏练习 */
	private MyExercise initExercise() {
		// The key picks which earlier records belong to this mode.
		String practiseMode = (mode == 0 ? PractiseType.WRONG : PractiseType.FAVOR).getKey();
		// Only one record per subject and mode is kept, so every earlier one is deleted, together
		// with its question rows.
		for (MyExercise old : questionService.findMyExerciseBySubjectIdAndPractiseType(subjectId, practiseMode)) {
			questionService.deleteExercise(old.getId());
		}
		// Questions are stored in list order, newest mark first, as the list was loaded.
		return questionService.createMyExercise(subjectId, practiseMode, questions);
	}

	private class QuestionAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public Object getItem(int position) {
			return questions.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the question id, so ids stay tied to questions rather than positions.
			return questions.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.myfavor_item, parent, false);
			}
			((TextView) convertView).setText((position + 1) + ". " + questions.get(position).getContent());
			return convertView;
		}
	}
}
