/*
 * Lists the chapters of subject one or four and starts or resumes a chapter practice session in
 * ExerciseActivity. init reads the title and subjectId from the intent, picks that subject's
 * chapters from Config and binds them to the list. Tapping a chapter looks up the saved exercises
 * for that chapter and practice mode. If there are none, or the saved one counts as finished,
 * initExercise stores a new MyExercise and one MyTestQuestion per chapter question. Otherwise a
 * dialog offers to restart or to continue. The click handler and initExercise share the chapterId
 * and myExercise fields, so chapterId must be set before initExercise runs.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.base.CommonAdapter;
import cn.com.velbetia.android.browser.learndrivecar.bean.Chapter;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.bean.SubjectAssortmentBean;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.enums.PractiseType;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChapterPractiseListActivity extends BaseActivity {

	private ImageView common_back_btn;
	private TextView common_tv_title;
	private ListView practise_title_listview;

	private String title;
	private long subjectId;
	private long chapterId;
	/**
	 * This field is static, so every instance shares it; it holds the question count of the most
	 * recently created exercise.
	 */
	private static int size;

	private CommonAdapter adapter;
	private String practiseMode;
	private ArrayList<Chapter> chapters;
	private List<MyTestQuestion> testQuestions;
	private List<Question> exerciseQuestions;
	private MyExercise myExercise;

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the back button is handled; the screen closes with the slide-out animation.
			if (v == common_back_btn) {
				finish();
				overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.practise_list_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) this.findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) this.findViewById(R.id.common_tv_title);
		practise_title_listview = (ListView) findViewById(R.id.practise_title_listview);
	}

	@Override
	protected void setListener() {
		common_back_btn.setOnClickListener(click);

		practise_title_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				Bundle bundle;
				// The chapterId is stored before anything else because initExercise reads it.
				chapterId = chapters.get(position).getId();
				ArrayList<MyExercise> exercises = (ArrayList<MyExercise>) questionService
						.findMyExerciseByObjectIdAndPractiseType(chapterId, practiseMode);

				// With no saved exercise for this chapter, a new one is created and opened at
				// question index 0.
				if (exercises.size() == 0) {
					bundle = new Bundle();
					initExercise();
					bundle.putString("title", "第" + (position + 1) + "章");
					bundle.putLong("subjectId", subjectId);
					bundle.putLong("exerciseId", myExercise.getId());
					bundle.putInt("position", 0);
					IntentUtils.startActivity(ChapterPractiseListActivity.this, ExerciseActivity.class, bundle);
				} else {
					myExercise = exercises.get(0);
					final long exercise_id = myExercise.getId();
					// A missing last sequence counts as 0. For example, a saved sequence of 4
					// makes the dialog say question 5 (currentPage + 1), and choosing to continue
					// opens at position 4.
					final int currentPage = myExercise.getLastQuestionSeq() == null ? 0
							: myExercise.getLastQuestionSeq();
					// A finished exercise is deleted and replaced by a fresh one starting at index
					// 0, without asking the user.
					if (isDoneQuestion(myExercise)) {
						bundle = new Bundle();
						questionService.deleteExercise(exercise_id);
						initExercise();
						bundle.putString("title", "第" + (position + 1) + "章");
						bundle.putLong("subject_id", subjectId);
						bundle.putLong("exerciseId", myExercise.getId());
						bundle.putInt("position", 0);
						IntentUtils.startActivity(ChapterPractiseListActivity.this, ExerciseActivity.class, bundle);
					} else if (!isDoneQuestion(myExercise)) {

						// The "不了" button discards the saved exercise and starts over at 0. The
						// "继续" button keeps it and reopens at currentPage.
						showNormalDialog("<font color='#121212'>上一次练习到第" + (currentPage + 1) + "题，是否继续？</font>", "不了",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										questionService.deleteExercise(exercise_id);
										initExercise();
										bundle.putString("title", "第" + (position + 1) + "章");
										bundle.putLong("subject_id", subjectId);
										bundle.putLong("exerciseId", myExercise.getId());
										bundle.putInt("position", 0);
										IntentUtils.startActivity(ChapterPractiseListActivity.this,
												ExerciseActivity.class, bundle);
										dialog.dismiss();
									}
								}, "继续", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Bundle bundle = new Bundle();
										bundle.putString("title", "第" + (position + 1) + "章");
										bundle.putLong("subject_id", subjectId);
										bundle.putLong("exerciseId", myExercise.getId());
										bundle.putInt("position", currentPage);
										IntentUtils.startActivity(ChapterPractiseListActivity.this,
												ExerciseActivity.class, bundle);
										dialog.dismiss();
									}
								});
					} else {
						bundle = new Bundle();
						bundle.putString("title", "第" + (position + 1) + "章");
						bundle.putLong("subject_id", subjectId);
						bundle.putLong("exerciseId", myExercise.getId());
						bundle.putInt("position", 0);
						IntentUtils.startActivity(ChapterPractiseListActivity.this, ExerciseActivity.class, bundle);
					}
				}
			}
		});
	}

	@Override
	protected void init() {
		title = getIntent().getStringExtra("title");
		// When the extra is missing, subjectId defaults to 1. Any value other than 1 or 4 leaves
		// chapters unassigned.
		subjectId = getIntent().getLongExtra("subjectId", 1);
		common_tv_title.setText(title);
		practiseMode = PractiseType.ZJLX.getKey();

		if (subjectId == 1) {// 科一
			// Subject one uses the first assortment entry, and subject four uses the second.
			chapters = Config.getSubjectAssortmentBeans().get(0).getChapters();
		}
		if (subjectId == 4) {// 科四
			chapters = Config.getSubjectAssortmentBeans().get(1).getChapters();
		}

		adapter = new CommonAdapter<Chapter>(chapters, getLayoutInflater(), CommonAdapter.TYPE_CHAPTER);
		practise_title_listview.setAdapter(adapter);
	}

	private void initExercise() {
		myExercise = new MyExercise();
		myExercise.setCreateTime(new Date());
		myExercise.setSubjectId(subjectId);
		myExercise.setExerciseType(practiseMode);
		// The chapter id is narrowed to int for the object id.
		myExercise.setObjectId((int) chapterId);
		initExerciseQuestions();
		size = exerciseQuestions.size();
		myExercise.setTotal(size);
		myExercise.setWrongCount(0);
		myExercise.setRightCount(0);
		// The object returned by createMyExercise replaces myExercise, and its id is what
		// initExerciseQuestion writes into every test question. The exercise must therefore be
		// created before its questions.
		myExercise = questionService.createMyExercise(myExercise);
		initExerciseQuestion(size);
	}

	// 获取题目
	private void initExerciseQuestions() {
		exerciseQuestions = new ArrayList<Question>();
		exerciseQuestions.addAll(exmaingService.findQueetionsByChapterId(chapterId));
	}

	// 创建测试题目
	private void initExerciseQuestion(int num) {
		MyTestQuestion myTestQuestion;
		testQuestions = new ArrayList<MyTestQuestion>();
		// One undone test question is made per fetched question, with seq equal to the list index.
		// Three chapter questions give seqs 0, 1 and 2.
		for (int i = 0; i < num; i++) {
			myTestQuestion = new MyTestQuestion();
			myTestQuestion.setMyExerciseId(myExercise.getId());
			myTestQuestion.setDone(false);
			myTestQuestion.setSeq(i);
			myTestQuestion.setQuestionId(exerciseQuestions.get(i).getId());
			testQuestions.add(myTestQuestion);
		}
		exmaingService.createMyTestQuestions(testQuestions);
	}

	/**
	 * The result is false only when some but not all questions are answered. For example, with
	 * total 10, right 3 and wrong 2, done is 5, so the result is false and the resume dialog
	 * appears. With 0 answered, or with done of at least total, or with null, the result is true.
	 */
	public boolean isDoneQuestion(MyExercise myExercise) {
		boolean isDone = true;
		if (myExercise != null) {
			// The test question list is reset before its size is read, so total reflects the list
			// after the reset.
			myExercise.resetMyTestQuestions();
			int total = myExercise.getMyTestQuestions().size();// 全部题数
			int rightNum = myExercise.getRightCount();// 正确数
			int errorNum = myExercise.getWrongCount();// 错误数
			int done = rightNum + errorNum;
			if (done > 0 && done < total) {
				isDone = false;
			}
		}
		return isDone;
	}
}
