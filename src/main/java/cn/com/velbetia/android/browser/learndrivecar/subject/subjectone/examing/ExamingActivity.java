/*
 * Runs a timed mock exam: init shuffles the subject's question bank, keeps up to examSize
 * questions, shows the first one and starts the countdown, which reposts itself every second on
 * mHandler. While the exam is open, answers live only in the answers array. The shared
 * QuestionViewHolder reports picks through answer(), and the prev/next buttons move position.
 * handIn runs once, from the submit button or when time runs out: it stops the countdown, replays
 * the stored answers into a new exam exercise, scores it, saves an ExamRecord and shows the result
 * dialog. After that, handedIn makes every redraw show results and ignore new picks.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.examing;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.bean.ExamRecord;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.enums.PractiseType;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.QuestionViewHolder;
import cn.com.velbetia.android.browser.learndrivecar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 模拟考试：科目一随机100题、45分钟，科目四随机50题、30分钟（题库不够时考全部题目）。
 * 逐题作答（交卷前可改），交卷或时间到时判分：每题 100/本卷题数 分（满分100），90分及格，并保存考试记录。
 * extras：title、subjectId
 */
public class ExamingActivity extends BaseActivity {
	/** 及格分 */
	public static final int PASS_SCORE = 90;

	private ImageView common_back_btn;
	private TextView common_tv_title, exam_tv_time;
	private Button exam_btn_prev, exam_btn_submit, exam_btn_next;
	private QuestionViewHolder questionView;

	/**
	 * A value of 4 selects 50 questions and 30 minutes; any other value, including the default 1,
	 * selects 100 questions and 45 minutes.
	 */
	private long subjectId;
	/** 试卷题数：科目一100，科目四50 */
	private int examSize;
	/** 考试时长（毫秒） */
	private long limitMillis;
	/** 开考时刻（SystemClock.elapsedRealtime） */
	private long startTime;
	/** 本次考试的题目 */
	private List<Question> questions = new ArrayList<Question>();
	/** 各题所选答案，未答为null */
	private String[] answers;
	/** 当前题目下标 */
	private int position;
	/** 是否已交卷 */
	private boolean handedIn;
	/**
	 * Both handIn and onDestroy remove countdown from this handler, so no tick can run after
	 * scoring or after the activity is gone.
	 */
	private Handler mHandler = new Handler();

	/** 每秒刷新剩余时间，时间到自动交卷 */
	private Runnable countdown = new Runnable() {
		@Override
		public void run() {
			// Elapsed time is measured with elapsedRealtime against startTime, so changing the
			// wall clock does not shorten or stretch the exam.
			long left = limitMillis - (SystemClock.elapsedRealtime() - startTime);
			if (left <= 0) {
				handIn();
				return;
			}
			// Rounds up to whole seconds so the last partial second still shows 00:01; for
			// example, left = 1500 ms gives (1500 + 999) / 1000 = 2.
			long seconds = (left + 999) / 1000;
			// For example, 2700 seconds is shown as 45:00.
			exam_tv_time.setText(String.format("剩余时间 %02d:%02d", seconds / 60, seconds % 60));
			mHandler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.examing_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		exam_tv_time = (TextView) findViewById(R.id.exam_tv_time);
		exam_btn_prev = (Button) findViewById(R.id.exam_btn_prev);
		exam_btn_submit = (Button) findViewById(R.id.exam_btn_submit);
		exam_btn_next = (Button) findViewById(R.id.exam_btn_next);
		// The decor view is passed so the holder can find the shared question view ids inside this
		// activity's layout.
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
		exam_btn_prev.setOnClickListener(click);
		exam_btn_submit.setOnClickListener(click);
		exam_btn_next.setOnClickListener(click);
	}

	@Override
	protected void init() {
		common_tv_title.setText(getIntent().getStringExtra("title"));
		subjectId = getIntent().getLongExtra("subjectId", 1);
		examSize = subjectId == 4 ? 50 : 100;
		// 45 * 60 * 1000L = 2,700,000 ms; the L suffix makes the product a long.
		limitMillis = (subjectId == 4 ? 30 : 45) * 60 * 1000L;

		List<Question> bank = questionService.findQuestionsBySubjectId(subjectId);
		Collections.shuffle(bank);
		// With a bank of 80 subject-one questions, min(100, 80) = 80, so the exam has all 80
		// questions in shuffled order.
		questions = new ArrayList<Question>(bank.subList(0, Math.min(examSize, bank.size())));
		// Every slot starts as null, which means unanswered.
		answers = new String[questions.size()];
		// With an empty bank, init returns before the timer starts, so startTime stays 0; handIn
		// and the navigation buttons check for an empty list and return early.
		if (questions.isEmpty()) {
			ToastUtils.show(this, "没有题目");
			return;
		}
		showQuestion();
		startTime = SystemClock.elapsedRealtime();
		// Calling run directly paints the remaining time at once; after that the runnable
		// schedules itself.
		countdown.run();
	}

	private void showQuestion() {
		// 交卷后显示对错和解析
		questionView.show(questions.get(position), position, questions.size(), answers[position], handedIn);
	}

	/** 选定答案：记下（交卷前可改），不是最后一题就进入下一题 */
	private void answer(String answer) {
		if (handedIn) {
			return;
		}
		// Answers can be overwritten until hand-in; on the last question position stays put, so
		// the same question is redrawn with the new pick.
		answers[position] = answer;
		if (position < questions.size() - 1) {
			position++;
		}
		showQuestion();
	}

	/** 交卷：保存本次考试的作答（计入统计和错题），判分，保存考试记录并显示结果 */
	private void handIn() {
		// Makes hand-in happen only once even if both the timer and the submit button reach it.
		if (handedIn || questions.isEmpty()) {
			return;
		}
		handedIn = true;
		mHandler.removeCallbacks(countdown);
		// Capped at the limit, so a tick that runs a little late still records at most 2700
		// seconds for a 45-minute exam.
		long useTime = Math.min(SystemClock.elapsedRealtime() - startTime, limitMillis) / 1000;

		MyExercise exam = questionService.createMyExercise(subjectId, PractiseType.EXAM.getKey(), questions);
		// The loop pairs testQuestions.get(i) with questions.get(i), so this list must follow the
		// order of questions.
		List<MyTestQuestion> testQuestions = exam.getMyTestQuestions();
		for (int i = 0; i < questions.size(); i++) {
			// Skipped questions are never sent to answerQuestion, so they count as neither right
			// nor wrong.
			if (answers[i] != null) {
				exmaingService.answerQuestion(exam, testQuestions.get(i), questions.get(i), answers[i]);
			}
		}

		// 每题 100/本卷题数 分：题库足够时科目一1分、科目四2分，题库不够时全对仍为100分
		int score = exam.getRightCount() * 100 / questions.size();
		ExamRecord record = new ExamRecord();
		record.setSubjectId(subjectId);
		// The integer division truncates: 79 right out of 80 gives 7900 / 80 = 98.
		record.setScore(score);
		record.setUseTime(useTime);
		exmaingService.createExamRecord(record);

		exam_tv_time.setText("已交卷");
		exam_btn_submit.setEnabled(false);
		// Redraws the current question with handedIn true, so it now shows right/wrong marks and
		// the explanation.
		showQuestion();
		// A score of exactly 90 passes. The unanswered count in the message is the exam size minus
		// the right count minus the wrong count.
		String result = score >= PASS_SCORE ? "<font color='#2E7D32'>合格</font>" : "<font color='#C62828'>不合格</font>";
		showNormalDialog("本次得分：" + score + "分，" + result + "<br/>答对" + exam.getRightCount() + "题，答错"
				+ exam.getWrongCount() + "题，未答" + (questions.size() - exam.getRightCount() - exam.getWrongCount())
				+ "题<br/>用时：" + useTime / 60 + "分" + useTime % 60 + "秒", "查看试卷", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The view-paper button only closes the dialog, so the activity stays open
						// in review mode.
						dialog.dismiss();
					}
				}, "退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
	}

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == common_back_btn) {
				finish();
				overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
				return;
			}
			// Without questions, navigation would index into an empty list, so only the back
			// button stays active.
			if (questions.isEmpty()) {
				return;
			}
			if (v == exam_btn_prev) {
				if (position == 0) {
					ToastUtils.show(ExamingActivity.this, "已经是第一题了");
				} else {
					position--;
					showQuestion();
				}
			} else if (v == exam_btn_next) {
				if (position == questions.size() - 1) {
					ToastUtils.show(ExamingActivity.this, "已经是最后一题了");
				} else {
					position++;
					showQuestion();
				}
			} else if (v == exam_btn_submit) {
				handIn();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removes a pending tick so handIn cannot run after the activity is destroyed.
		mHandler.removeCallbacks(countdown);
		super.onDestroy();
	}
}
