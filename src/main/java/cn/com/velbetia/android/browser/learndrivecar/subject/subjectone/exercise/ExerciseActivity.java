/*
 * Steps through one saved practice exercise one question at a time. init loads the MyExercise by
 * id and clamps the start position. showQuestion then looks up the Question for the current
 * MyTestQuestion and hands it to the shared QuestionViewHolder. An answer is stored at once
 * through exmaingService and locks that question, and the screen is redrawn from the stored state.
 * The question field always holds the question on screen; answer() and the favorite button both
 * act on it, so showQuestion must have run before either is used.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页面：按seq顺序从position开始显示练习的题目，答题后显示对错、答案和解析，可上一题/下一题、收藏。
 * extras：title、exerciseId、position（科目从练习记录里取）
 */
public class ExerciseActivity extends BaseActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title;
	private Button exercise_btn_prev, exercise_btn_next;
	private TextView exercise_btn_favor;
	private QuestionViewHolder questionView;

	/**
	 * This stays null when no exercise matches the id; testQuestions then stays the empty list and
	 * init stops early.
	 */
	private MyExercise myExercise;
	private List<MyTestQuestion> testQuestions = new ArrayList<MyTestQuestion>();
	/** 当前题目在练习中的下标 */
	private int position;
	private Question question;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.exercise_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		exercise_btn_prev = (Button) findViewById(R.id.exercise_btn_prev);
		exercise_btn_next = (Button) findViewById(R.id.exercise_btn_next);
		exercise_btn_favor = (TextView) findViewById(R.id.exercise_btn_favor);
		questionView = new QuestionViewHolder(getWindow().getDecorView(), new QuestionViewHolder.OnAnswerListener() {
			@Override
			public void onAnswer(String answer) {
				answer(answer);
			}
		});
	}

	@Override
	protected void setListener() {
		common_back_btn.setOnClickListener(click);
		exercise_btn_prev.setOnClickListener(click);
		exercise_btn_next.setOnClickListener(click);
		exercise_btn_favor.setOnClickListener(click);
	}

	@Override
	protected void init() {
		common_tv_title.setText(getIntent().getStringExtra("title"));
		myExercise = questionService.findMyExerciseById(getIntent().getLongExtra("exerciseId", 0));
		if (myExercise != null) {
			testQuestions = myExercise.getMyTestQuestions();
		}
		if (testQuestions.isEmpty()) {
			ToastUtils.show(this, "没有题目");
			return;
		}
		// Clamps the requested start into range: a position of 120 with 100 questions gives 99,
		// and a negative position gives 0.
		position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), testQuestions.size() - 1));
		showQuestion();
	}

	private void showQuestion() {
		MyTestQuestion testQuestion = testQuestions.get(position);
		question = questionService.findQuestionById(testQuestion.getQuestionId());
		// For an unanswered question, null is passed and showResult is false, so no option is
		// marked and the analysis stays hidden.
		questionView.show(question, position, testQuestions.size(), testQuestion.isDone() ? testQuestion.getMyAnswer()
				: null, testQuestion.isDone());
		showFavor();
	}

	private void showFavor() {
		// Favorites are keyed by subject id and question id, so the same question is tracked per
		// subject.
		boolean favor = questionService.isFavorQuestion(myExercise.getSubjectId(), question.getId());
		exercise_btn_favor.setText(favor ? "★ 已收藏" : "☆ 收藏");
		exercise_btn_favor.setTextColor(getResources().getColor(favor ? R.color.practice_favor_on : R.color.common_text));
	}

	/** 答题：记下对错和计数，答错的进我的错题，然后显示答案解析 */
	private void answer(String answer) {
		MyTestQuestion testQuestion = testQuestions.get(position);
		// Only the first answer to a question counts; later taps are ignored.
		if (testQuestion.isDone()) {
			return;
		}
		exmaingService.answerQuestion(myExercise, testQuestion, question, answer);
		// The redraw reads isDone and getMyAnswer from the same MyTestQuestion, so the result only
		// appears if answerQuestion marked it done.
		showQuestion();
	}

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == common_back_btn) {
				finish();
				overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
				return;
			}
			// question stays null when init found no questions, so navigation and favorites are
			// ignored in that case.
			if (question == null) {
				return;
			}
			if (v == exercise_btn_prev) {
				if (position == 0) {
					ToastUtils.show(ExerciseActivity.this, "已经是第一题了");
				} else {
					position--;
					showQuestion();
				}
			} else if (v == exercise_btn_next) {
				if (position == testQuestions.size() - 1) {
					ToastUtils.show(ExerciseActivity.this, "已经是最后一题了");
				} else {
					position++;
					showQuestion();
				}
			} else if (v == exercise_btn_favor) {
				// The toggle reads the current state from storage rather than from the button
				// text.
				if (questionService.isFavorQuestion(myExercise.getSubjectId(), question.getId())) {
					questionService.removeFavorQuestion(myExercise.getSubjectId(), question.getId());
				} else {
					questionService.addFavorQuestion(myExercise.getSubjectId(), question.getId());
				}
				showFavor();
			}
		}
	};
}
