/*
 * Lists the knowledge points of one subject and starts or resumes a practice exercise for
 * whichever point the user taps. init picks the point list from Config by subjectId and binds it
 * to SpecialAdapter. The item click looks up saved exercises for that point in knowledge mode. If
 * there are none, or the saved one counts as done, initExercise builds and stores a fresh exercise
 * with its question rows and ExerciseActivity opens at position 0; if it is partly answered, a
 * dialog offers to restart or continue. objectId, myExercise and exerciseQuestions carry state
 * from the click handler into the creation helpers, so objectId must be set before initExercise
 * runs.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.SpecialExercise;

import android.content.DialogInterface;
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
import cn.com.velbetia.android.browser.learndrivecar.bean.KnowledgePoint;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.QuestionKnowledgePoint;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.dataService.IQuestionPointService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionPointService;
import cn.com.velbetia.android.browser.learndrivecar.enums.PractiseType;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * @描述: 科目一考试重难点
 * 
 */
public class KnowledgeExerciseActivity extends BaseActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title;
	/** 重难点Listview */
	private ListView practise_title_listview;
	/** 重难点 */
	private ArrayList<KnowledgePoint> knowledgePoints;
	/** 页面标题 */
	private String title;

	/** 当前练习 */
	private MyExercise myExercise;
	/** 当前知识点下的题目 */
	private List<QuestionKnowledgePoint> exerciseQuestions;
	/** 我的练习题 */
	private List<MyTestQuestion> testQuestions;

	/** 练习模块类型 */
	private String practiseMode;
	/** 知识点ID */
	private long objectId;
	/** 科目ID */
	private long subjectId;

	/** 练习题目总数 */
	private static int size;

	private SpecialAdapter adapter;
	/**
	 * Assigned in init and read only by initExerciseQuestions, to get the question links of a
	 * knowledge point.
	 */
	private IQuestionPointService questionPointService;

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
		// The shared click listener reacts only to the back button.
		common_back_btn.setOnClickListener(click);
		practise_title_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id) {
						// Set first because initExercise and initExerciseQuestions read this field
						// rather than taking a parameter.
						objectId = knowledgePoints.get(position).getId();

						// Saved exercises for this point in knowledge mode; only the first one is
						// ever used.
						ArrayList<MyExercise> exercises = (ArrayList<MyExercise>) questionService
								.findMyExerciseByObjectIdAndPractiseType(
										objectId, practiseMode);
						// No saved exercise: create one and open it at the first question.
						if (exercises.size() == 0) {
							initExercise();
							Bundle bundle = new Bundle();
							// Same label as the list row: the point name with the 题 suffix.
							bundle.putString("title", knowledgePoints.get(
									position).getName()
									+ "题");
							bundle.putLong("subjectId", subjectId);
							// Read after initExercise, which replaced myExercise with the stored
							// record returned by createMyExercise.
							bundle.putLong("exerciseId", myExercise.getId());
							bundle.putInt("position", 0);
							IntentUtils.startActivity(
									KnowledgeExerciseActivity.this,
									ExerciseActivity.class, bundle);

						} else {
							myExercise = exercises.get(0);
							final long exercise_id = myExercise.getId();
							final int currentPage;
							// A null sequence means no stored progress and is treated as 0; a
							// stored sequence of 4 gives currentPage 4, shown in the dialog as
							// question 5.
							if (myExercise.getLastQuestionSeq() == null) {
								currentPage = 0;
							} else {

								currentPage = myExercise.getLastQuestionSeq();
							}
							// Counted as done, which also covers not started: the old exercise is
							// deleted and a fresh one is created in its place.
							if (isDoneQuestion(myExercise)) {
								Bundle bundle = new Bundle();
								questionService.deleteExercise(exercise_id);
								initExercise();
								bundle.putString("title", knowledgePoints.get(
										position).getName()
										+ "题");
								bundle.putLong("subjectId", subjectId);
								bundle.putLong("exerciseId", myExercise.getId());
								bundle.putInt("position", 0);
								IntentUtils.startActivity(
										KnowledgeExerciseActivity.this,
										ExerciseActivity.class, bundle);
							} else if (!isDoneQuestion(myExercise)) {
								// Partly answered: the negative button (不了) restarts from scratch,
								// and the positive button (继续) resumes at currentPage.
								showNormalDialog(
										"<font color='#121212'>上一次练习到第"
												+ (currentPage + 1)
												+ "题，是否继续？</font>",
										"不了",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Bundle bundle = new Bundle();
												// Same restart path as the done case: delete,
												// rebuild, then open at position 0.
												questionService
														.deleteExercise(exercise_id);
												initExercise();
												bundle.putString(
														"title",
														knowledgePoints.get(
																position)
																.getName()
																+ "题");
												bundle.putLong("subjectId",
														subjectId);
												bundle.putLong("exerciseId",
														myExercise.getId());
												bundle.putInt("position", 0);
												IntentUtils
														.startActivity(
																KnowledgeExerciseActivity.this,
																ExerciseActivity.class,
																bundle);
												// The dialog is dismissed only after the next
												// activity has been started.
												dialog.dismiss();
											}
										},
										"继续",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Bundle bundle = new Bundle();
												bundle.putString(
														"title",
														knowledgePoints.get(
																position)
																.getName()
																+ "题");
												bundle.putLong("subjectId",
														subjectId);
												// myExercise still holds the saved exercise here,
												// because the continue path never calls
												// initExercise.
												bundle.putLong("exerciseId",
														myExercise.getId());
												// Resumes at the stored sequence, which matches the
												// seq values written by initExerciseQuestion.
												bundle.putInt("position",
														currentPage);
												IntentUtils
														.startActivity(
																KnowledgeExerciseActivity.this,
																ExerciseActivity.class,
																bundle);
												dialog.dismiss();
											}
										});
							} else {
								Bundle bundle = new Bundle();
								bundle.putString("title", knowledgePoints.get(
										position).getName()
										+ "题");
								bundle.putLong("subjectId", subjectId);
								bundle.putLong("exerciseId", myExercise.getId());
								bundle.putInt("position", 0);
								IntentUtils.startActivity(
										KnowledgeExerciseActivity.this,
										ExerciseActivity.class, bundle);
							}
						}

					}
				});

	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == common_back_btn) {
				// The activity closes first, then the custom exit animation replaces the default
				// one.
				finish();
				overridePendingTransition(R.anim.sham_translate,
						R.anim.right_fade_out);

			}
		}
	};

	@Override
	protected void init() {
		questionPointService = QuestionPointService.getService(mContext);
		title = getIntent().getStringExtra("title");
		// Defaults to 1 when the extra is absent, which selects the first assortment below.
		subjectId = getIntent().getLongExtra("subjectId", 1);

		common_tv_title.setText(title);

		practiseMode = PractiseType.KNOWLEDGE.getKey();
		// Subject 1 uses assortment index 0, and any other id uses index 1.
		if (subjectId == 1) {
			knowledgePoints = Config.getSubjectAssortmentBeans().get(0)
					.getKnowledgePoints();
		} else {
			knowledgePoints = Config.getSubjectAssortmentBeans().get(1)
					.getKnowledgePoints();
		}

		adapter = new SpecialAdapter();
		practise_title_listview.setAdapter(adapter);

	}

	/**
	 * 创建Exercise
	 */
	private void initExercise() {
		// A fresh record is filled in memory first and is only persisted by createMyExercise
		// further down.
		myExercise = new MyExercise();
		myExercise.setCreateTime(new Date());
		myExercise.setSubjectId(subjectId);
		myExercise.setExerciseType(practiseMode);
		// The object id is stored as an int, so the long point id is narrowed here.
		myExercise.setObjectId((int) objectId);
		initExerciseQuestions();
		// The total equals the number of questions linked to the point; with no linked questions,
		// total is 0 and the loop in initExerciseQuestion creates no rows.
		size = exerciseQuestions.size();
		myExercise.setTotal(size);
		myExercise.setWrongCount(0);
		myExercise.setRightCount(0);
		// The returned record replaces the local one so that getId yields the stored id, which
		// every question row then references.
		myExercise = questionService.createMyExercise(myExercise);
		initExerciseQuestion(size);

	}

	/**
	 * 初始化试卷题目
	 */
	private void initExerciseQuestions() {
		// A new list on every call, so questions from a previously tapped point are not carried
		// over.
		exerciseQuestions = new ArrayList<QuestionKnowledgePoint>();
		// 查询当前知识点下的所有题目
		List<QuestionKnowledgePoint> questionPoints = questionPointService
				.findQuestionPointByKnowledgeId(objectId);
		exerciseQuestions.addAll(questionPoints);
	}

	/**
	 * 创建该试卷的题目
	 */
	private void initExerciseQuestion(int num) {
		testQuestions = new ArrayList<MyTestQuestion>();
		// One row per linked question in query order; for 3 questions the rows get seq 0, 1 and 2,
		// all marked not done.
		for (int i = 0; i < num; i++) {
			MyTestQuestion myTestQuestion = new MyTestQuestion();
			myTestQuestion.setMyExerciseId(myExercise.getId());
			myTestQuestion.setDone(false);
			myTestQuestion.setSeq(i);
			myTestQuestion.setQuestionId(exerciseQuestions.get(i)
					.getQuestionId());
			testQuestions.add(myTestQuestion);
		}

		// All rows are written in a single call after the loop.
		exmaingService.createMyTestQuestions(testQuestions);
	}

	/**
	 * 当前试卷是否做完：已答题数大于0且少于题目总数时返回false，否则（未开始或已做完）返回true
	 */
	public boolean isDoneQuestion(MyExercise myExercise) {
		// A null exercise is reported as done.
		boolean done = true;
		if (myExercise != null) {
			// The question list is refreshed before it is counted, so num reflects the current
			// rows.
			myExercise.resetMyTestQuestions();
			int num = myExercise.getMyTestQuestions().size();
			int right = myExercise.getRightCount();
			int wrong = myExercise.getWrongCount();
			int count = right + wrong;
			// Example: 10 questions with 3 right and 2 wrong gives count 5, which is less than 10,
			// so false; a count of 0 or of 10 leaves true.
			if (count > 0) {
				if (count < num) {
					done = false;
				}
			}
		}
		return done;
	}

	/**
	 * Eleven row badge backgrounds, reused cyclically by position.
	 */
	private int img[] = new int[] { R.mipmap.signs1, R.mipmap.signs2,
			R.mipmap.signs3, R.mipmap.signs4, R.mipmap.signs5,
			R.mipmap.signs6, R.mipmap.signs7, R.mipmap.signs8,
			R.mipmap.signs9, R.mipmap.signs10, R.mipmap.signs11 };

	private class SpecialAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return knowledgePoints.size();
		}

		@Override
		public Object getItem(int position) {

			return knowledgePoints.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Ids are always 0; the click handler works from position, not from id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the child views only when no recycled row is supplied.
			if (convertView == null) {
				convertView = View.inflate(KnowledgeExerciseActivity.this,
						R.layout.practise_list_item, null);
				holder = new ViewHolder();

				holder.practise_tv_title = (TextView) convertView
						.findViewById(R.id.practise_tv_title);
				holder.practise_tv_count = (TextView) convertView
						.findViewById(R.id.practise_tv_count);
				holder.practise_img_num = (TextView) convertView
						.findViewById(R.id.practise_img_num);
				holder.fenge = convertView.findViewById(R.id.lv_fengexian);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The divider is hidden on the first row and shown on every other row, which matters
			// because recycled rows keep their previous visibility.
			if (position == 0) {
				holder.fenge.setVisibility(View.GONE);
			} else {
				holder.fenge.setVisibility(View.VISIBLE);
			}

			KnowledgePoint knowledgePoint = (KnowledgePoint) getItem(position);

			// Cycles through the badges; for example, position 12 gives 12 % 11 = 1, which is
			// signs2.
			holder.practise_img_num.setBackgroundResource(img[position
					% img.length]);
			// The visible number starts at 1 while positions start at 0.
			holder.practise_img_num.setText(String.valueOf(position + 1));
			holder.practise_tv_title.setText(knowledgePoint.getName() + "题");

			// Shows the point's own total, not a count taken from the stored exercise rows.
			holder.practise_tv_count.setText(knowledgePoint.getTotal() + "题");

			return convertView;
		}

		/**
		 * Holds the looked-up child views in the row's tag so that findViewById is not repeated on
		 * recycled rows.
		 */
		class ViewHolder {

			TextView practise_tv_title;

			TextView practise_tv_count;
			TextView practise_img_num;
			View fenge;
		}

	}

}
